/*
 * Forwards each reconnect-failed event to the manager's handler as type 10, which falls to its
 * default branch unlogged.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class ReconnectFailedListener implements Emitter.Listener {

    final LocationSocketManager manager;

    ReconnectFailedListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(10, args);
    }
}
