/*
 * Forwards each socket connect-timeout event to the manager's handler as type 4, where its
 * arguments are logged as a timeout.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class ConnectTimeoutListener implements Emitter.Listener {

    final LocationSocketManager manager;

    ConnectTimeoutListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(4, args);
    }
}
