/*
 * Forwards each socket ping event to the manager's handler as type 7, which it does not log.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class PingListener implements Emitter.Listener {

    final LocationSocketManager manager;

    PingListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(7, args);
    }
}
