/*
 * Forwards each socket connect event, with its arguments, to the manager's handler as type 1,
 * which it does not log.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class ConnectListener implements Emitter.Listener {

    final LocationSocketManager manager;

    ConnectListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(1, args);
    }
}
