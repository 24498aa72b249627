/*
 * Implemented by the service, which parses each payload as a SocketMessage.
 */
package com.lanbetix.glyddriver.backgroundmanager;

/**
 * Receives the payload of each notification the location socket brings.
 */
public interface BackgroundCallback {
    void handleSocketMessage(String payload);
}
