/*
 * Forwards each socket disconnect event to the manager's handler as type 2, for which the handler
 * writes no log line.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class DisconnectListener implements Emitter.Listener {

    final LocationSocketManager manager;

    DisconnectListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(2, args);
    }
}
