/*
 * onCreate runs in a fixed order: the foreground notification, the socket manager, the trip-event
 * receiver, then GPS updates when permission is held. onDestroy undoes the last three in reverse.
 * Each fix is stored in preferences, geocoded when possible and then reported through
 * sendLocationUpdate. Each trip-event broadcast makes the socket send the driver's status. Socket
 * messages come back through handleSocketMessage.
 */
package com.lanbetix.glyddriver.backgroundmanager;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lanbetix.glyddriver.backgroundmanager.socket.LocationSocketManager;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.common.FakeLocationDetector;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.models.SocketMessage;

import java.util.List;

import myglyd.mahindra.driver.R;

/**
 * Runs while the driver is on duty: keeps the location in preferences and reports it, and every
 * trip event, over the location socket; a notification from the socket about a new trip opens
 * Home with that trip, and one about a cancelled booking is broadcast to the screens.
 */
public class BackgroundOperationsManagerService extends Service implements BackgroundCallback, LocationListener {

    /**
     * Must be delivered with Context.sendBroadcast, because tripEventReceiver is registered
     * through Context.registerReceiver and would not hear a LocalBroadcastManager broadcast.
     */
    static final String ACTION_TRIP_EVENT = "com.lanbetix.glyddriver.TRIP_EVENT";
    /**
     * Sent through LocalBroadcastManager, so only receivers registered with that manager inside
     * this app get it.
     */
    static final String ACTION_BOOKING_CANCELLED = "com.lanbetix.glyddriver.NOTIFICATION_BROADCAST_RECEIVER_BOOKING_CANCELLED";

    private AppPreferences preferences;
    private LocationSocketManager socketManager;
    private LocationManager locationManager;
    /**
     * Uses socketManager, so it may only be registered after socketManager exists, as onCreate
     * does.
     */
    private final BroadcastReceiver tripEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            socketManager.sendDriverStatus();
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, BackgroundOperationsManagerService.class);
    }

    /**
     * Broadcast after each change of the stored TRIP_EVENT, so the socket reports it.
     */
    public static Intent tripEventIntent() {
        return new Intent(ACTION_TRIP_EVENT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = AppPreferences.getInstance(this);
        // Called first in onCreate, so the service is in the foreground before the socket and the
        // GPS are set up. The notification id is 1.
        startForeground(1, buildNotification());
        socketManager = new LocationSocketManager(this, preferences);
        registerReceiver(tripEventReceiver, new IntentFilter(ACTION_TRIP_EVENT));
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without the permission no fixes are requested and onLocationChanged never runs, yet the
        // socket and the trip-event receiver still work.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // On a trip the location is reported at the trip interval, otherwise at the default one.
            int seconds = preferences.getInt(TextUtils.isEmpty(preferences.getString("CURRENT_TRIP_ID"))
                    ? "DEFAULT_LOCATION_UPDDATE_INTERVAL" : "ON_TRIP_LOCATION_UPDATE_INTERVAL");
            // The interval is chosen once, when the service is created, and a stored value of 0 or
            // less becomes 1 second. For example, 15 stored seconds give 15 × 1000 = 15000 ms, and
            // 0 gives 1000 ms.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, Math.max(seconds, 1) * 1000L, 0, this);
        }
    }

    private Notification buildNotification() {
        // Channels exist only from Android O onward; creating the same channel again on a later
        // start leaves the existing one in place. Low importance keeps the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("location", "GLYD", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, "location")
                .setSmallIcon(R.drawable.ic_glyd_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.on_your_way))
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts the service after killing it. The intent is never read, so a null
        // one on restart does no harm.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        preferences.putString("USER_CURRENT_LATTITUDE", String.valueOf(location.getLatitude()));
        preferences.putString("USER_CURRENT_LONGITUDE", String.valueOf(location.getLongitude()));
        preferences.putString("USER_LOCATION_UPDATED_TIME", DateUtils.getCurrentDateTime());
        // True when this fix comes from a mock provider or when mock-location apps are found;
        // either alone sets the flag.
        preferences.putBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED",
                FakeLocationDetector.isMockLocation(location, this) || FakeLocationDetector.hasMockLocationApps(this));
        try {
            // Asks for at most one address. When the lookup fails or finds nothing, the address
            // keys keep their previous values, which may then describe an earlier place.
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                preferences.putString("USER_CURRENT_ADDRESS", address.getAddressLine(0));
                preferences.putString("USER_CURRENT_CITY", address.getLocality());
                preferences.putString("USER_CURRENT_STATE", address.getAdminArea());
                preferences.putString("USER_CURRENT_COUNTRY", address.getCountryName());
                preferences.putString("USER_CURRENT_REGION", address.getSubAdminArea());
            }
        } catch (Exception e) {
            // Without an address the location is still reported.
        }
        socketManager.sendLocationUpdate();
    }

    @Override
    public void handleSocketMessage(String payload) {
        SocketMessage message = new Gson().fromJson(payload, SocketMessage.class);
        // Any message may carry a preference key and value; they are stored before the action is
        // handled.
        if (!TextUtils.isEmpty(message.getPrefKey())) {
            preferences.putString(message.getPrefKey(), message.getPrefValue());
        }
        // Cancellation is checked first and ignores case, so a cancel message that also carries a
        // trip id does not open Home.
        if ("BOOKING_CANCELLED".equalsIgnoreCase(message.getAction())) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_BOOKING_CANCELLED));
        } else if (!TextUtils.isEmpty(message.getTripId())) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("tripId", message.getTripId());
            // NEW_TASK is needed to start an activity from a service. CLEAR_TOP reuses a Home that
            // is already open and removes the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown reverses onCreate: location updates stop, then trip events stop arriving, then
        // the socket is closed.
        locationManager.removeUpdates(this);
        unregisterReceiver(tripEventReceiver);
        socketManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
