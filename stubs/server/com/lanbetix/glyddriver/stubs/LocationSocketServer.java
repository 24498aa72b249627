/*
 * Runs a socket.io server on a free local port, keeps each client whose token resolves to a driver
 * keyed by its custom_id handshake parameter, records updateLocation and chat message payloads,
 * and sends notification events to a connected mobile, with shared state guarded by the instance
 * lock.
 */
package com.lanbetix.glyddriver.stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the location socket.io server: accepts a driver's connection when its token is
 * valid, records the "updateLocation" and "chat message" events it sends, and can send it a
 * "notification" event.
 */
public class LocationSocketServer {

    private final SocketIOServer server;
    private final int port;
    private final Map<String, SocketIOClient> drivers = new HashMap<>();
    private final List<Map<?, ?>> locations = new ArrayList<>();
    private final List<Map<?, ?>> statuses = new ArrayList<>();

    LocationSocketServer(Function<String, JsonObject> driverForToken) {
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String token = client.getHandshakeData().getSingleUrlParam("token");
            if (token == null || driverForToken.apply(token) == null) {
                client.disconnect();
                return;
            }
            synchronized (this) {
                drivers.put(client.getHandshakeData().getSingleUrlParam("custom_id"), client);
            }
        });
        server.addDisconnectListener(client -> {
            synchronized (this) {
                drivers.values().remove(client);
            }
        });
        server.addEventListener("updateLocation", Map.class, (client, message, ack) -> record(locations, message));
        server.addEventListener("chat message", Map.class, (client, message, ack) -> record(statuses, message));
        server.start();
    }

    private synchronized void record(List<Map<?, ?>> into, Map<?, ?> message) {
        into.add(message);
    }

    String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    void stop() {
        server.stop();
    }

    public synchronized boolean isConnected(String mobile) {
        return drivers.containsKey(mobile);
    }

    public synchronized List<Map<?, ?>> locations() {
        return new ArrayList<>(locations);
    }

    public synchronized List<Map<?, ?>> statuses() {
        return new ArrayList<>(statuses);
    }

    /** Sends a "notification" event to the driver connected with this mobile number. */
    public synchronized boolean notifyDriver(String mobile, Map<String, Object> payload) {
        SocketIOClient client = drivers.get(mobile);
        if (client == null) {
            return false;
        }
        client.sendEvent("notification", payload);
        return true;
    }
}
