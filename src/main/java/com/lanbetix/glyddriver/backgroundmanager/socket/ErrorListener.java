/*
 * Forwards each socket error event to the manager's handler as type 3, where the event arguments
 * are written to the log.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import io.socket.emitter.Emitter;

class ErrorListener implements Emitter.Listener {

    final LocationSocketManager manager;

    ErrorListener(LocationSocketManager backgroundLocationManager) {
        this.manager = backgroundLocationManager;
    }

    @Override
    public void call(Object... args) {
        manager.handleSocketMessage(3, args);
    }
}
