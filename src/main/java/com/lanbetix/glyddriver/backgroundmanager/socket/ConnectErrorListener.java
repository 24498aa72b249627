/*
 * Forwards each socket connect-error event, with its arguments, to the manager's handler as type
 * 5, which logs them.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class ConnectErrorListener implements Emitter.Listener {

    final LocationSocketManager manager;

    ConnectErrorListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(5, args);
    }
}
