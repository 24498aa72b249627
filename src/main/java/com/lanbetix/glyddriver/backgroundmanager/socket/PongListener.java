/*
 * Forwards each socket pong event to the manager's handler as type 8, which it does not log.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class PongListener implements Emitter.Listener {

    final LocationSocketManager manager;

    PongListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(8, args);
    }
}
