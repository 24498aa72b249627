/*
 * Connect, send location and driver status, and tear down a socket.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

public interface LocationSocketController {
    void start();
    void sendLocationUpdate();
    void sendDriverStatus();
    void connect();
    void onDestroy();
}
