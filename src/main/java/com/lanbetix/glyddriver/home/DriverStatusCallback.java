/*
 * Turns the driver-status reply into stored state and a screen choice for HomeActivity. A
 * successful reply saves the vehicle model, registration number, driver city and two check-in
 * flags in AppPreferences. It then adds a low-charge, home, suspended or check-in screen, or
 * clears preferences and opens login on LOGGED_OUT. An HTTP error shows the server's message, and
 * a network failure adds the network-error fragment. Both callbacks first hide the progress dialog
 * and clear statusRequestInFlight so a later onResume may fetch again. Unless a trip is stored,
 * every onResponse path except the low-charge one ends by syncing stale analytics events.
 */
package com.lanbetix.glyddriver.home;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.api.model.DriverStatusResponseModel;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.banner.BannerActivity;
import com.lanbetix.glyddriver.checkin.DriverCheckInFragment;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.login.LoginActivity;
import com.lanbetix.glyddriver.lowcharge.LowChargeFragment;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.warnings.NetworkErrorFragment;
import com.lanbetix.glyddriver.warnings.SuspendedFragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

import myglyd.mahindra.driver.R;

/**
 * Keeps the HomeActivity it updates; every fragment transaction below is guarded by
 * isActivityActive so nothing is added to a finishing activity.
 */
class DriverStatusCallback implements Callback<DriverStatusResponseModel> {

    final HomeActivity activity;

    DriverStatusCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DriverStatusResponseModel> call,
                           Response<DriverStatusResponseModel> response) {
        activity.hideProgress();
        // Cleared before any branch runs, including the error branch, so the in-flight guard in
        // onResume never stays stuck after a reply.
        activity.statusRequestInFlight = false;
        if (response.isSuccessful() && null != response.body()) {
            DriverStatusResponseModel responseModel = response.body();
            // Stays empty when the reply has no vehicle, which makes the later break_down
            // comparison false.
            String vehicleStatus = "";
            if (null != responseModel.getVehicle()) {
                AppPreferences.getInstance(activity).
                        putString("VEHICLE_MODEL", responseModel.getVehicle().getModel());
                AppPreferences.getInstance(activity).
                        putString("VEHICLE_NUMBER", responseModel.getVehicle().getRegistrationNumber());
                vehicleStatus = responseModel.getVehicle().getStatus();
                // The vehicle counts as checked in when its own status is CHECKED_IN, or when the
                // driver is ON_TRIP or ASSIGNED, all compared ignoring case. For example, a
                // vehicle in any other status with an ASSIGNED driver stores true. When the reply
                // has no vehicle, the flag keeps whatever value was stored before.
                if (responseModel.getVehicle().getStatus().
                        equalsIgnoreCase("CHECKED_IN")
                        || null != responseModel.getDriver() && (responseModel.getDriver().getStatus().
                        equalsIgnoreCase("ON_TRIP")
                        || responseModel.getDriver().getStatus().
                        equalsIgnoreCase("ASSIGNED"))) {
                    AppPreferences.getInstance(activity).
                            putBoolean("VEHICLE_CHECKED_IN", true);
                } else {
                    AppPreferences.getInstance(activity).
                            putBoolean("VEHICLE_CHECKED_IN", false);
                }
            }
            String status = "";
            if (null != responseModel.getDriver()) {
                AppPreferences.getInstance(activity).
                        putString("CURRENT_DRIVER_CITY", responseModel.getDriver().getCity());
                status = responseModel.getDriver().getStatus();
                // The driver counts as checked in for CHECKED_IN, ON_TRIP or ASSIGNED. As with the
                // vehicle flag, a reply without a driver leaves the stored value untouched and
                // leaves status empty.
                if (responseModel.getDriver().getStatus().
                        equalsIgnoreCase("CHECKED_IN")
                        || responseModel.getDriver().getStatus().
                        equalsIgnoreCase("ON_TRIP")
                        || responseModel.getDriver().getStatus().
                        equalsIgnoreCase("ASSIGNED")) {
                    AppPreferences.getInstance(activity).
                            putBoolean("DRIVER_CHECKED_IN", true);
                } else {
                    AppPreferences.getInstance(activity).
                            putBoolean("DRIVER_CHECKED_IN", false);
                }
            }
            // Both flags are read back from preferences rather than from the reply, so a part
            // missing from this reply falls back to the last stored answer.
            boolean driverCheckedIn = AppPreferences.getInstance(activity).
                    getBoolean("DRIVER_CHECKED_IN");
            if (AppPreferences.getInstance(activity).
                    getBoolean("VEHICLE_CHECKED_IN") && driverCheckedIn) {
                // The low-charge screen is chosen only when charging is required and no trip id is
                // stored. With a trip in progress, the flow continues to the home fragment even if
                // charge is low.
                if (null != responseModel.getVehicle() && responseModel.getVehicle().isChargingRequired()
                        && TextUtils.isEmpty(AppPreferences.getInstance(activity).
                        getString("CURRENT_TRIP_ID"))) {
                    AppPreferences.getInstance(activity).
                            putString("VEHICLE_CHARGE", String.valueOf(responseModel.getVehicle().getCurrentCharge()));
                    if (activity.isActivityActive()) {
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.content_layout, LowChargeFragment.newInstance());
                        transaction.commit();
                    }
                    // Returning here skips allowResume, updateDrawerMenu and the event sync at the
                    // end, so a suppressed resume stays suppressed while the low-charge screen
                    // shows.
                    return;
                }
                activity.allowResume();
                // ASSIGNED or ON_TRIP adopt the server's trip id, or an empty string when it is
                // null. Any other status clears the stored status and trip, unless the stored
                // status is ON_RATING. For example, stored ON_RATING with trip 42 and server
                // status CHECKED_IN keeps both, and the home fragment opens with a trip available.
                if (status.equalsIgnoreCase("ASSIGNED") ||
                        status.equalsIgnoreCase("ON_TRIP")) {
                    AppPreferences.getInstance(activity).
                            putString("CURRENT_DRIVER_STATUS", status);
                    AppPreferences.getInstance(activity).
                            putString("CURRENT_TRIP_ID", null != responseModel.getTripId()
                                    ? String.valueOf(responseModel.getTripId()) : "");
                } else if (null == AppPreferences.getInstance(activity).
                        getString("CURRENT_DRIVER_STATUS")
                        || !AppPreferences.getInstance(activity).
                        getString("CURRENT_DRIVER_STATUS").
                        equalsIgnoreCase("ON_RATING")) {
                    AppPreferences.getInstance(activity).
                            putString("CURRENT_DRIVER_STATUS", "");
                    AppPreferences.getInstance(activity).putString("CURRENT_TRIP_ID", "");
                }
                // True only when a trip id is stored after the update above.
                activity.showHomeFragment(!TextUtils.isEmpty(AppPreferences.getInstance(activity).
                        getString("CURRENT_TRIP_ID")));
                // The banner opens only with no trip, CHECK_FOR_BANNER set, and a
                // LAST_BANNER_FETCHED_DATE that is empty or differs from
                // DateUtils.getCurrentDate().
                if (TextUtils.isEmpty(AppPreferences.getInstance(activity).
                        getString("CURRENT_TRIP_ID"))) {
                    if (!AppPreferences.getInstance(activity).
                            getBoolean("CHECK_FOR_BANNER")) {
                        return;
                    }
                    String dateFetched = AppPreferences.getInstance(activity).
                            getString("LAST_BANNER_FETCHED_DATE");
                    if (!TextUtils.isEmpty(dateFetched) &&
                            dateFetched.equalsIgnoreCase(DateUtils.getCurrentDate())) {
                        return;
                    }
                    activity.startActivity(new Intent(activity, BannerActivity.class));
                }
            } else if (status.equalsIgnoreCase("LOGGED_OUT")) {
                if (activity.isActivityActive()) {
                    AppPreferences.getInstance(activity).clearAll();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                }
            } else if (status.equalsIgnoreCase("SUSPENDED")) {
                if (activity.isActivityActive()) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content_layout, SuspendedFragment.newInstance());
                    transaction.commit();
                }
            } else {
                activity.allowResume();
                if (activity.isActivityActive()) {
                    if (vehicleStatus.equalsIgnoreCase("break_down")) {
                        activity.showError(activity.getString(R.string.vehicle_break_down), activity);
                    }
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content_layout, DriverCheckInFragment.newInstance());
                    transaction.commit();
                }
            }
            // Rebuilds the drawer from the flags just stored, so its menu matches this reply.
            activity.updateDrawerMenu();
        } else {
            // The error body is parsed with the auth client's converter. When the message is
            // empty, the detail is shown instead. If parsing throws, a generic Server Error text
            // is shown.
            Converter<ResponseBody, ErrorResponse> converter = RetrofitClients.getAuthClient().
                    responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = converter.
                        convert(response.errorBody());
                String errorMessage = error.getMessage();
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = error.getDetail();
                }
                activity.showError(errorMessage, activity);
            } catch (Exception e) {
                activity.showError("Server Error", activity);
            }
        }
        // Reads the trip id after any update above. It runs after both the success and HTTP-error
        // paths, but not after the low-charge return or a network failure.
        if (TextUtils.isEmpty(AppPreferences.getInstance(activity).
                getString("CURRENT_TRIP_ID"))) {
            activity.syncEventsIfStale();
        }
    }

    @Override
    public void onFailure(Call<DriverStatusResponseModel> call, Throwable t) {
        // Logging is wrapped so a failure inside Crashlytics cannot stop the progress reset and
        // the error screen below.
        try {
            Crashlytics.logException(t);
        } catch (Exception e) {
            //Ignore.
        }
        activity.hideProgress();
        activity.statusRequestInFlight = false;
        if (activity.isActivityActive()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content_layout, NetworkErrorFragment.newInstance());
            transaction.commit();
        }
    }
}
