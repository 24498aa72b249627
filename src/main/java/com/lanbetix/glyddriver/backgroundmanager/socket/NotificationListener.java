/*
 * Forwards each notification event to the manager as type 6, the only type whose payload reaches
 * the background callback.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class NotificationListener implements Emitter.Listener {

    final LocationSocketManager manager;

    NotificationListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(6, args);
    }
}
