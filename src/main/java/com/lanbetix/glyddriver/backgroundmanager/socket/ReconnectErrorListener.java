/*
 * Forwards each reconnect-error event to the manager's handler as type 9, which falls to the
 * handler's default branch.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class ReconnectErrorListener implements Emitter.Listener {

    final LocationSocketManager manager;

    ReconnectErrorListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(9, args);
    }
}
