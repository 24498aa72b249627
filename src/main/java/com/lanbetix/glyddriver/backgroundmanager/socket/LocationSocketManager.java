/*
 * Keeps a single Socket.IO client that sends the driver's stored location and status and turns
 * incoming socket events into handler calls. Each event has its own listener class, which calls
 * handleSocketMessage with a numeric type; only notifications (type 6) reach the
 * BackgroundCallback, types 3 to 5 are logged and the rest are ignored. The constructor connects
 * at once, connect builds the socket lazily and registers the listeners, and onDestroy disconnects
 * and drops the socket, preferences and callback.
 */
package com.lanbetix.glyddriver.backgroundmanager.socket;

import android.text.TextUtils;
import android.util.Log;

import com.lanbetix.glyddriver.backgroundmanager.BackgroundCallback;
import com.lanbetix.glyddriver.common.AppPreferences;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationSocketManager implements LocationSocketController {

    private Socket socket;
    /**
     * True from the moment connect starts an attempt until any event reaches handleSocketMessage
     * or disconnectSocket runs; while it is true, connect neither re-registers listeners nor
     * connects again.
     */
    private boolean connected = false;

    /**
     * One listener object per event, each holding this manager; keeping them in fields lets
     * connect register the same instances again after socket.off() clears them.
     */
    private Emitter.Listener connectListener = new ConnectListener(this);
    private Emitter.Listener disconnectListener = new DisconnectListener(this);
    private Emitter.Listener errorListener = new ErrorListener(this);
    private Emitter.Listener connectTimeoutListener = new ConnectTimeoutListener(this);
    private Emitter.Listener connectErrorListener = new ConnectErrorListener(this);
    private Emitter.Listener notificationListener = new NotificationListener(this);
    private Emitter.Listener pingListener = new PingListener(this);
    private Emitter.Listener pongListener = new PongListener(this);
    private Emitter.Listener reconnectErrorListener = new ReconnectErrorListener(this);
    private Emitter.Listener reconnectFailedListener = new ReconnectFailedListener(this);
    private Emitter.Listener messageListener = new MessageListener(this);

    private BackgroundCallback callback;
    private AppPreferences preferences;

    /**
     * connect runs here and reads the mobile number and access token from preferences, so both
     * should be stored before the manager is built.
     */
    public LocationSocketManager(BackgroundCallback callback, AppPreferences preferences) {
        this.callback = callback;
        this.preferences = preferences;
        connect();
    }

    // type identifies the socket event that fired, see the listener classes
    void handleSocketMessage(int type, Object... args) {
        // Example: a single argument "ok" gives "ok", arguments a and b give "[a, b]" via
        // Arrays.toString, and no arguments or a single null leave the empty string.
        String argumentsString = "";
        if (args != null) {
            if (args.length > 1) argumentsString = Arrays.toString(args);
            else if (args.length == 1 && args[0] != null) argumentsString = args[0].toString();
        }
        // Events still arriving after disconnectSocket cleared the socket end here, without
        // touching the flag.
        if (socket == null) return;
        // Any event that gets this far clears the flag, so a later connect call re-registers and
        // reconnects if the socket reports it is not connected.
        connected = false;
        // Types 1, 2 and 7 to 11 fall to the default branch, so they are neither logged nor
        // forwarded.
        switch (type) {
            case 3:
                log("handleSocketMessages: socket . argumentString = " + argumentsString);
                break;
            case 4:
                log("handleSocketMessages: socket connection timeout. argumentString = " + argumentsString);
                break;
            case 5:
                log("handleSocketMessages: socket connection . argumentString = " + argumentsString);
                break;
            case 6:
                log("handleSocketMessages: incoming message notification received. argumentsString = " + argumentsString);
                handleNotification(argumentsString);
                break;
            default:
                break;
        }
    }

    /**
     * The callback receives the joined string built by handleSocketMessage, not the original
     * argument objects.
     */
    private void handleNotification(String payload) {
        // An empty string, which the handler builds for no arguments or a single null argument,
        // ends here without calling the callback.
        if (payload.isEmpty())
            return;
        if(payload == null) {
            log("handleSocketNotificationMessage: could not parse notification payload -> " + payload);
            return;
        }
        // Read once: onDestroy may clear the field on the main thread meanwhile.
        BackgroundCallback callback = this.callback;
        if (callback != null)
            callback.handleSocketMessage(payload);
    }

    private void log(String message) {
        Log.e("BGSocket\u00d8", "" + message);
    }

    /**
     * Does nothing; the connection is started by the constructor and by connect.
     */
    @Override
    public void start() {

    }

    /**
     * Sends the values last stored in preferences, not a live fix, as one JSON object on the
     * updateLocation event; nothing checks for empty values or a connected socket, and the socket
     * must exist, so call it only between connect and onDestroy.
     */
    @Override
    public void sendLocationUpdate() {
        String currentLat = preferences.getString("USER_CURRENT_LATTITUDE");
        String currentLog = preferences.getString("USER_CURRENT_LONGITUDE");
        String address = preferences.getString("USER_CURRENT_ADDRESS");
        String currentTrip = preferences.getString("CURRENT_TRIP_ID");
        String updateTime = preferences.getString("USER_LOCATION_UPDATED_TIME");
        boolean isMockLocationEnabled = preferences.getBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED");
        String driverId = preferences.getString("DRIVER_ID");
        JSONObject driverObject = new JSONObject();
        try {

            driverObject.put("latitude", currentLat);
            driverObject.put("longitude", currentLog);
            driverObject.put("id", driverId);
            driverObject.put("user_type", "driver");
            driverObject.put("update_time", updateTime);
            driverObject.put("current_trip_id", currentTrip);
            driverObject.put("was_mocked_location", isMockLocationEnabled);
            driverObject.put("address", address);
            socket.emit("updateLocation", driverObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only when both stored latitude and driver status are non-empty, otherwise returns
     * silently; the action key is added only for a non-empty stored trip event, e.g. an empty
     * TRIP_EVENT leaves it out.
     */
    @Override
    public void sendDriverStatus() {
        String currentLat = preferences.getString("USER_CURRENT_LATTITUDE");
        String currentLog = preferences.getString("USER_CURRENT_LONGITUDE");
        String driverStatus = preferences.getString("CURRENT_DRIVER_STATUS");
        String tripEvent = preferences.getString("TRIP_EVENT");
        String currentTrip = preferences.getString("CURRENT_TRIP_ID");
        if (!TextUtils.isEmpty(currentLat) && !TextUtils.isEmpty(driverStatus)) {
            preferences.getString("USER_MOBILE_NUMBER");
            JSONObject driverObject = new JSONObject();
            try {

                driverObject.put("lattitude", currentLat);
                driverObject.put("longitude", currentLog);
                driverObject.put("currentState", driverStatus);
                if (!TextUtils.isEmpty(tripEvent) ) driverObject.put("action", tripEvent);
                driverObject.put("current_trip_id", currentTrip);

                socket.emit("chat message", driverObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the socket only once, with mobile number, user type and access token in the query
     * string and the URL from the glyd.location.url system property when set; a malformed URL is
     * rethrown unchecked, escaping the constructor too.
     */
    @Override
    public void connect() {
        if (socket == null) {
            try {
                IO.Options options = new IO.Options();
                options.query = "custom_id="
                        + preferences.getString("USER_MOBILE_NUMBER")
                        + "&user_type=driver"
                        + "&token=" + preferences.getString("USER_API_ACCESS_TOKEN");
                options.transports = new String[]{"websocket"};
                socket = IO.socket(System.getProperty("glyd.location.url", "https://location-service.example/"), options);
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
        }
        // listeners are registered only while neither connected nor already connecting; those of
        // an earlier attempt are removed first, so each event reaches the manager once
        if (!socket.connected() && !connected) {
            socket.off();
            socket.on("connect", connectListener);
            socket.on("disconnect", disconnectListener);
            socket.on("error", errorListener);
            socket.on("connect_error", connectErrorListener);
            socket.on("connect_timeout", connectTimeoutListener);
            socket.on("ping", pingListener);
            socket.on("pong", pongListener);
            socket.on("reconnect_error", reconnectErrorListener);
            socket.on("reconnect_failed", reconnectFailedListener);
            socket.on("message", messageListener);
            // message and OK share one listener, so both reach the handler as type 11.
            socket.on("OK", messageListener);
            socket.on("notification", notificationListener);
            socket.connect();
            // Setting the flag here stops a second connect call, made before any event arrives,
            // from clearing and re-adding listeners and connecting again.
            connected = true;
        }
    }

    /**
     * Afterwards the send methods and a new connect would throw on the null preferences, and
     * notifications are no longer passed to any callback.
     */
    @Override
    public void onDestroy() {
        disconnectSocket();
        preferences = null;
        callback = null;
    }

    /**
     * Clearing the field makes handleSocketMessage ignore events the old socket still delivers and
     * lets the next connect build a fresh socket.
     */
    private void disconnectSocket() {
        connected = false;
        if (socket != null) {
            socket.disconnect();
        }
        socket = null;
    }

}
