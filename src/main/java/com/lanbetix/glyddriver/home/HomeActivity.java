/*
 * Runs the driver's home screen: a navigation drawer, toolbar label, support call button and a
 * content area whose fragment is picked after a driver-status request. onCreate records analytics
 * and applies a trip assignment or cancellation passed in the launch intent. It also registers a
 * local receiver for booking-cancelled broadcasts, builds the drawer and starts the first status
 * request. DriverStatusCallback then stores flags in AppPreferences and calls back into
 * showHomeFragment, updateDrawerMenu, allowResume and syncEventsIfStale. Preference keys such as
 * CURRENT_TRIP_ID, CURRENT_DRIVER_STATUS and the two check-in flags carry state between this
 * class, its callbacks and later resumes, while statusRequestInFlight and resumeSuppressed decide
 * whether onResume fetches again.
 */
package com.lanbetix.glyddriver.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbetix.glyddriver.AppBaseActivity;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.ProgressListener;
import com.lanbetix.glyddriver.activity.ScreenListener;
import com.lanbetix.glyddriver.adapters.DrawerMenuAdapter;
import com.lanbetix.glyddriver.api.model.EventsRequestModel;
import com.lanbetix.glyddriver.api.model.LogOutRequestModel;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.binding.NavDrawerBinding;
import com.lanbetix.glyddriver.chargingstations.ChargingStationsFragment;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.CommonDialog;
import com.lanbetix.glyddriver.common.DialogHelper;
import com.lanbetix.glyddriver.common.FakeLocationDetector;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.home.trip.ActiveJobFragment;
import com.lanbetix.glyddriver.lowcharge.LowChargeFragment;
import com.lanbetix.glyddriver.profile.ProfileActivity;
import com.lanbetix.glyddriver.receiver.CallbackReceiver;
import com.lanbetix.glyddriver.receiver.ReceiverCallback;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.DriverService;
import com.lanbetix.glyddriver.retrofit.service.LoginService;
import com.lanbetix.glyddriver.services.SimpleOverlayService;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import myglyd.mahindra.driver.R;

public class HomeActivity extends AppBaseActivity
        implements ScreenListener, ProgressListener, ReceiverCallback {

    private NavDrawerBinding binding = null;
    private CallbackReceiver driverBookingReceiver = null;
    private IntentFilter bookingCancelFilter = null;
    /**
     * The last ActiveJobFragment added by showHomeFragment. It stays null until a status reply
     * reaches the home path, and while null onCallback does nothing.
     */
    private ActiveJobFragment homeFragment = null;
    /**
     * Only one progress dialog is referenced at a time: showProgressDialog replaces it, while
     * hideProgress and onDestroy dismiss it and set it to null.
     */
    private Dialog progressDialog = null;
    // Exposed for callback classes; tracks whether a status fetch is in flight to suppress duplicates.
    boolean statusRequestInFlight = false;
    /**
     * While true, onResume skips the status refresh and the HOME_ACTIVITY marker, and
     * onChargingStationsSelected does nothing.
     */
    private boolean resumeSuppressed = false;

    /**
     * Syncs the analytics events when they were never synced or the last sync
     * is more than 30 minutes old.
     */
    final void syncEventsIfStale() {
        // The minute difference is truncated. For example, a sync 30 minutes 59 seconds ago gives
        // 30, which is not greater than 30, so nothing is sent, while 31 minutes triggers a sync.
        long currentTime = System.currentTimeMillis();
        long lastSyncedTime = AppPreferences.getInstance(this).
                getLong("LAST_EVENTS_SYNCED_TIME");
        // A stored value of zero or less is treated as never synced and always syncs.
        if (lastSyncedTime > 0) {
            if (TimeUnit.MILLISECONDS.toMinutes(currentTime - lastSyncedTime) >
                    30L) {
                syncEvents();
            }
        } else {
            syncEvents();
        }
    }

    private void requestDriverStatus() {
        // The progress dialog is hidden by DriverStatusCallback on both success and failure.
        showProgressDialog();
        // The background operations service is stopped while the status is fetched; it is started
        // again only through startBackgroundService.
        stopService(BackgroundOperationsManagerService.newIntent(this));
        RetrofitClients.getAuthClient().create(DriverService.class).
                getDriverStatus(AppPreferences.getInstance(this).getString("DRIVER_ID")).
                enqueue(new DriverStatusCallback(this));
    }

    /**
     * Updates the drawer menu based on the driver's and vehicle's
     * current check-in state.
     */
    final void updateDrawerMenu() {
        boolean vehicleCheckedIn = AppPreferences.getInstance(this).getBoolean("VEHICLE_CHECKED_IN");
        boolean driverCheckedIn = AppPreferences.getInstance(this).getBoolean("DRIVER_CHECKED_IN");
        String[] menu = getResources().getStringArray(R.array.checklist_drawer_menu);
        // The full drawer menu needs both flags true; otherwise the checklist menu is shown.
        if (vehicleCheckedIn && driverCheckedIn) {
            menu = getResources().getStringArray(R.array.drawer_menu);
        }
        DrawerMenuAdapter adapter = new DrawerMenuAdapter(this, menu, this);
        binding.drawerMenu.setAdapter(adapter);
    }

    private void syncEvents() {
        String driverId = AppPreferences.getInstance(this).getString("DRIVER_ID");
        // Without a stored driver id, nothing is sent and no progress dialog is shown.
        if (TextUtils.isEmpty(driverId)) {
            return;
        }
        showProgressDialog();
        // Every stored event is sent in one request. The callback receives the same entity list it
        // was built from, alongside the converted request models.
        List<AnalyticsEvent> events = SSMSApplication.getDatabase()
                .eventDao().getEvents();
        List<EventsRequestModel> eventsRequestModelList = new ArrayList<>();
        for (AnalyticsEvent event : events) {
            eventsRequestModelList.add(new EventsRequestModel(event));
        }
        RetrofitClients.getAuthClient()
                .create(DriverService.class)
                .sendEvents(driverId, eventsRequestModelList)
                .enqueue(new EventsSyncCallback(this, events));
    }

    @Override
    public void onCallback() {
        // The cancel dialog appears only when a home fragment exists and onResume last marked this
        // activity as the top one.
        String currentTopActivity = AppPreferences.getInstance(this).
                getString("CURRENT_TOP_ACTIVITY");
        if (null != homeFragment && !TextUtils.isEmpty(currentTopActivity) &&
                currentTopActivity.equalsIgnoreCase("HOME_ACTIVITY")) {
            homeFragment.showTripCancelDialog();
        }
    }

    @Override
    public boolean isActivityActive() {
        // Callbacks use this check before any fragment transaction or activity switch.
        return !isFinishing();
    }

    @Override
    protected void startBackgroundService() {
        startService(BackgroundOperationsManagerService.newIntent(this));
    }

    @Override
    protected void onLocationServiceStopped() {
        //Do nothing.
    }

    @Override
    protected void onLocationChanged(Location location, boolean trackInLive) {
        //Do nothing.
    }

    @Override
    protected void showGpsDisabledDialog() {
        // Only shown while not finishing. The dialog's OK button closes this activity through
        // FinishActivityCallback.
        if (isActivityActive()) {
            String message = getString(R.string.error_gps_not_enabled);
            CommonDialog.Builder builder = new CommonDialog.Builder(
                    getString(R.string.error_text), message);
            builder.setPositiveButton(getString(R.string.ok_text), new FinishActivityCallback(this));
            builder.build().show(getSupportFragmentManager());
        }
    }

    /**
     * Lets onResume refresh the driver status again.
     */
    public void allowResume() {
        // Called by DriverStatusCallback on the home and check-in paths; it pairs with
        // suppressResume below.
        resumeSuppressed = false;
    }

    protected void applyFullScreen() {
        // These flags keep the screen on and let the window show over, and wake, a locked screen;
        // onCreate applies them when a trip notification opened this activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // From KitKat on, immersive sticky mode hides the navigation bar, so a swipe reveals it
        // only briefly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else {
            //for new api versions.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void showProgressDialog() {
        if (!isFinishing()) {
            // Dismisses any dialog still showing first, so repeated calls do not stack dialogs.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new Dialog(this, R.style.Theme_Dialog);
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_view);
            // Not cancelable, so back cannot hide it; it stays until hideProgress or onDestroy
            // runs.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
            AVLoadingIndicatorView avLoadingIndicatorView = progressDialog.findViewById(R.id.loading_indicator);
            avLoadingIndicatorView.show();
        }
    }

    @Override
    public void suppressResume() {
        // Set by other screens through ScreenListener. While set, onResume neither fetches nor
        // marks HOME_ACTIVITY, and the charging-stations entry does nothing.
        resumeSuppressed = true;
    }

    @Override
    public void hideMessage() {
        binding.appBarBinding.toolBarLabel.
                setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes back first. When the low-charge screen fills the content area,
        // back finishes the activity instead of popping fragments.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Fragment fragment =
                    getSupportFragmentManager().findFragmentById(R.id.content_layout);
            if (fragment instanceof LowChargeFragment) {
                finish();
            }
            else {
                super.onBackPressed();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // Each creation logs an analytics event that syncEvents later uploads.
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_HOME_SCREEN"));
        binding.appBarBinding.menuRight.setOnClickListener(view -> {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("HAMBURGER_MENU_CLICKED"));
        });
        binding.versionText.setText("v" + getAppVersion());

        binding.appBarBinding.callSupportLayout.setOnClickListener(view -> {
            FakeLocationDetector.callNumber(AppPreferences.getInstance(this).
                    getString("SUPPORT_NUMBER"), this);
            SSMSApplication.getDatabase().eventDao().
                    insertEvent(new AnalyticsEvent("HOME_SCREEN_CUSTOMER_SUPPORT_BUTTON_CLICKED"));
        });
        binding.navView.
                setNavigationItemSelectedListener(item -> {
                    item.setChecked(true);
                    binding.drawerLayout.closeDrawers();
                    return true;
                });

        // try get tripId and status and store it in preferences
        String tripIdFromNotification = getIntent().getStringExtra("tripId");
        // A trip id extra wins over the cancellation extra when both are present.
        boolean bookingCancelledFromNotification = getIntent().getBooleanExtra("BOOKING_CANCELLED", false);
        if (!TextUtils.isEmpty(tripIdFromNotification)) {
            // Marks the driver ASSIGNED with the notified trip before the first status request, so
            // onResume sees a trip and does not start a second request.
            AppPreferences.getInstance(this).
                    putString("CURRENT_DRIVER_STATUS", "ASSIGNED");
            AppPreferences.getInstance(this).
                    putString("CURRENT_TRIP_ID", tripIdFromNotification);
            AudioManager attachClickListeners = (AudioManager)
                    getSystemService(Context.AUDIO_SERVICE);
            // Stores the music stream volume so other code can read it back later.
            int mediaVolume = attachClickListeners.getStreamVolume(AudioManager.STREAM_MUSIC);
            AppPreferences.getInstance(this).
                    putInt("CURRENT_MEDIA_VOLUME", mediaVolume);
            DialogHelper.showTripUpdateDialog(this);
            applyFullScreen();
            SSMSApplication.getDatabase().eventDao().
                    insertEvent(new AnalyticsEvent("TRIP_ASSIGNED_SCREEN_NEW_TRIP_DIALOGUE_SHOWN"));
            // Removed so a later read of the same intent does not treat the trip as newly assigned
            // again.
            getIntent().removeExtra("tripId");
        } else if (bookingCancelledFromNotification) {
            DialogHelper.showTripCancelDialog(this);
            applyFullScreen();
            SSMSApplication.getDatabase().eventDao().
                    insertEvent(new AnalyticsEvent("TRIP_UPDATED_DIALOGUE_SHOWN"));
        }

        driverBookingReceiver = new CallbackReceiver(this);
        bookingCancelFilter = new IntentFilter("com.lanbetix.glyddriver.NOTIFICATION_BROADCAST_RECEIVER_BOOKING_CANCELLED");
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
        // onCallback; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(driverBookingReceiver, bookingCancelFilter);

        // Built from the stored flags before any status reply arrives, then rebuilt by the
        // callback.
        updateDrawerMenu();
        binding.navHeaderBinding.driverNameText.
                setText(AppPreferences.getInstance(this).getString("DRIVER_NAME"));
        binding.navHeaderBinding.driverPhoneText.
                setText("+91 " + AppPreferences.getInstance(this).getString("USER_MOBILE_NUMBER"));
        binding.navHeaderBinding.ratingText.
                setText(AppPreferences.getInstance(this).getString("DRIVER_RATING"));
        binding.navHeaderBinding.nameLayout.setOnClickListener(v -> {
            binding.drawerLayout.closeDrawers();
            SSMSApplication.getDatabase().eventDao().
                    insertEvent(new AnalyticsEvent("NAVIGATE_TO_PROFILE_SCREEN"));
            startActivity(new Intent(this, ProfileActivity.class));
        });
        // Set before the request because onResume runs right after onCreate and would otherwise
        // start a second fetch while trip id is empty.
        statusRequestInFlight = true;
        requestDriverStatus();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and nulling the receiver keeps it from calling into a destroyed activity.
        if (null != driverBookingReceiver) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(driverBookingReceiver);
            driverBookingReceiver = null;
        }

        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, SimpleOverlayService.class);
        // The overlay service is stopped whenever this screen comes to the front, even when the
        // resume is suppressed.
        stopService(intent);
        if (!resumeSuppressed) {
            String status = AppPreferences.getInstance(this).getString("CURRENT_DRIVER_STATUS");
            // With no stored trip, a fetch starts unless one is already running. With a trip, a
            // fetch starts only when the application-wide refresh flag is set and the stored
            // status is non-empty and not ON_RATING. For example, refresh set with status
            // ON_RATING fetches nothing and leaves the flag set.
            if (TextUtils.isEmpty(AppPreferences.getInstance(this).getString("CURRENT_TRIP_ID"))
                    && !statusRequestInFlight) {
                statusRequestInFlight = true;
                requestDriverStatus();
            } else if (SSMSApplication.shouldRefreshDriverStatus && !statusRequestInFlight &&
                    !TextUtils.isEmpty(status)) {
                if (!status.equalsIgnoreCase("ON_RATING")) {
                    statusRequestInFlight = true;
                    SSMSApplication.shouldRefreshDriverStatus = false;
                    requestDriverStatus();
                }
            }
            // onCallback relies on this marker to decide whether to show the cancel dialog.
            AppPreferences.getInstance(this).putString("CURRENT_TOP_ACTIVITY", "HOME_ACTIVITY");
        }
    }

    @Override
    public void onSignOutSelected() {
        binding.drawerLayout.closeDrawers();
        SSMSApplication.getDatabase().eventDao().
                insertEvent(new AnalyticsEvent("HOME_SCREEN_SIGN_OUT_MENU_CLICKED"));
        showProgressDialog();
        LogOutRequestModel logOutRequestModel = new LogOutRequestModel();
        logOutRequestModel.setMobileNumber(AppPreferences.getInstance(this).
                getString("USER_MOBILE_NUMBER"));
        // The logout request sends the stored mobile number and the device id; LogoutCallback
        // hides the progress dialog and handles the result.
        logOutRequestModel.setImeiNumber(FakeLocationDetector.getDeviceId(this));
        RetrofitClients.getAuthClient().create(LoginService.class).
                logout(logOutRequestModel).enqueue(new LogoutCallback(this));
    }

    @Override
    public void showTripsTitle() {
        binding.appBarBinding.toolBarLabel.
                setVisibility(View.VISIBLE);
        binding.appBarBinding.toolBarLabel.setText(getString(R.string.my_trips));
    }

    @Override
    public void refreshDriverStatus() {
        // Fetches without checking or setting statusRequestInFlight; DriverStatusCallback still
        // clears the flag when the reply arrives.
        requestDriverStatus();
    }

    @Override
    public void onHelpSelected() {
        SSMSApplication.getDatabase().eventDao().
                insertEvent(new AnalyticsEvent("HOME_SCREEN_HELP_MENU_CLICKED"));
        binding.drawerLayout.closeDrawers();
        FakeLocationDetector.callNumber(AppPreferences.getInstance(this).
                getString("SUPPORT_NUMBER"), this);
    }

    @Override
    public void onChargingStationsSelected() {
        binding.drawerLayout.closeDrawers();
        String tripId = AppPreferences.getInstance(this).getString("CURRENT_TRIP_ID");
        // The charging-stations screen replaces the content and goes on the back stack only with
        // no trip and no resume suppression; during a trip, a toast is shown instead.
        if (TextUtils.isEmpty(tripId)) {
            if (!resumeSuppressed) {
                ChargingStationsFragment fragment = ChargingStationsFragment.newInstance();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_layout, fragment, "ChargingStationsFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } else {
            Toast.makeText(this, getString(R.string.you_cannot_navigate_to_charging_stations_while_pn_trip), Toast.LENGTH_SHORT).show();
        }
    }

    final void showHomeFragment(boolean isTripAvailable) {
        if (!isFinishing()) {
            // Fragments are added rather than replaced, so each call stacks a new home fragment
            // over the current content; the newest one is kept for onCallback.
            this.homeFragment = ActiveJobFragment.newInstance(isTripAvailable);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content_layout, this.homeFragment);
            transaction.commit();
        }
    }

    @Override
    public void showMessage(String message) {
        binding.appBarBinding.toolBarLabel.setVisibility(View.VISIBLE);
        binding.appBarBinding.toolBarLabel.setText(message);
    }

    public void hideProgress() {
        // Also nulls the dialog, so a second call, or onDestroy, does nothing.
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
}
