/*
 * Forwards each message or OK event to the manager's handler as type 11, which it neither logs nor
 * forwards.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class MessageListener implements Emitter.Listener {

    final LocationSocketManager manager;

    MessageListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(11, args);
    }
}
