/*
 * Runs the driver's active-job screen, which moves through assignment, start, pickup, drop and
 * rating. It also records analytics events for driver actions in the local database. A
 * TripStatusPresenter, held as a TripView, does the work and calls back through the TripStatusView
 * methods here (onTripAssigned, onTripStarted, onArrived, onDropReady, updateTripScreenState,
 * onRatingRequired, onTripCleared), which flip data-binding flags on one layout. Progress is
 * shared through AppPreferences keys such as CURRENT_TRIP_ID, NEXT_TRIP_STATUS,
 * CURRENT_DRIVER_STATUS and TRIP_EVENT. A preference listener forwards TRIP_EVENT writes as a
 * broadcast and turns latitude updates into proximity checks against the destination set by
 * bindTripDetails. onCreateView must run before any callback, because it creates the binding and
 * the presenter, and a single dialog field holds whichever dialog this fragment shows.
 */
package com.lanbetix.glyddriver.home.trip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.adapters.SeatListAdapter;
import com.lanbetix.glyddriver.adapters.TripListAdapter;
import com.lanbetix.glyddriver.api.model.AssignedJobDataResponse;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.binding.DashboardBaseBinding;
import com.lanbetix.glyddriver.activity.CommuterListener;
import com.lanbetix.glyddriver.activity.ProgressListener;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.CallMasker;
import com.lanbetix.glyddriver.common.CommonDialog;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.common.DialogHelper;
import com.lanbetix.glyddriver.common.DurationFormatter;
import com.lanbetix.glyddriver.common.RawSoundPlayer;
import com.lanbetix.glyddriver.models.AddOnCommuter;
import com.lanbetix.glyddriver.models.Commuter;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.LocationModel;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.models.TripDetails;
import com.lanbetix.glyddriver.passengerposition.PassengerPositionActivity;
import com.lanbetix.glyddriver.rating.RatingFragment;
import com.lanbetix.glyddriver.services.SimpleOverlayService;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import myglyd.mahindra.driver.R;

public class ActiveJobFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, TripStatusView, CommuterListener {
    /**
     * Argument key under which newInstance stores whether a job was already assigned when the
     * fragment was created.
     */
    private static String jobAssignedArgKey = "BUNDLE_JOB_ASSIGNED";
    /**
     * Created in onCreateView and detached in onDestroyView; every callback that reaches it
     * assumes onCreateView has already run.
     */
    TripView tripPresenter = null;
    private DashboardBaseBinding binding = null;
    private ProgressListener activityCallback = null;
    /**
     * Set only by bindTripDetails, and only for a trip that has an expected location, so a later
     * trip without one leaves the previous trip in place; many callbacks dereference its commuter
     * directly.
     */
    TripDetails tripDetails = null;
    /**
     * Shared by every PassengerPositionActivity launch here (swap seat, passenger position, seat
     * tap), so onActivityResult tells their results apart only by the returned status extra.
     */
    private int requestCode = 11;
    /**
     * Built in bindTripDetails only when the expected location has both coordinates; while it is
     * null, proximity checks, the ETA request and the trip-list adapter are all skipped.
     */
    private Location destinationLocation = null;
    /**
     * Posts to the thread that created the fragment; it is used only for the 500 ms deferred
     * updateTripStatus calls.
     */
    private Handler handler = new Handler();
    /**
     * Kept so that each new deferred updateTripStatus first removes the one still waiting, which
     * leaves at most one queued through this handler.
     */
    private Runnable pendingRunnable = null;
    /**
     * Single slot for whatever dialog this fragment shows, whether progress, error or
     * confirmation; every show method dismisses the current one before replacing it, so showing
     * one dialog closes the last.
     */
    Dialog dialog = null;
    /**
     * Filled through setEventResponse and read by the early-drop dialogs; the early-drop button
     * opens its dialog only once this is non-null.
     */
    private EventResponse eventResponse = null;
    /**
     * Created at the end of onCreateView and used by requestCallToNumber to place calls through
     * the masking service.
     */
    private CallMasker callMasker = null;

    /**
     * check whether driver is in proximity to commuter's destination or drop location and show notifications
     * if the status is not arrived or drop-completed do nothing
     * calculate distance of commuter's destination or drop location from driver's GPS location,
     * if less than the configured air distance (300 metres by default) then notify driver
     */
    private void checkProximityToDestination() {
        String status = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");
        // The empty branch lets the three statuses fall through to the distance check; any other
        // status, including an empty one, returns at once.
        if (status.equalsIgnoreCase("arrived") || status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("drop")) {

        } else {
            return;
        }
        String latString = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LATTITUDE");
        String longString = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LONGITUDE");
        // Both coordinates come from preferences as strings; with either missing there is no fix
        // to measure from, so the check stops.
        if (!TextUtils.isEmpty(latString) && !TextUtils.isEmpty(longString)) {

        } else {
            return;
        }

        // Built with an empty provider and zero altitude purely as a point for distanceTo, which
        // measures from latitude and longitude.
        Location currentLocation = new Location("");
        currentLocation.setLatitude(Double.parseDouble(latString));
        currentLocation.setLongitude(Double.parseDouble(longString));
        currentLocation.setAltitude(0);

        if (destinationLocation != null) {
            // A stored AIR_DISTANCE_IN_METRE of 0, which also covers an unset value, falls back to
            // 300. With the default and the driver 250 m away, 250 < 300 and the driver is
            // notified; with 150 stored the same 250 m is not below it, so nothing happens.
            boolean thresholdTo5Mts = destinationLocation.distanceTo(currentLocation) < (AppPreferences.getInstance(getActivity()).getInt(
                    "AIR_DISTANCE_IN_METRE") == 0 ? 300 : AppPreferences.getInstance(getActivity()).getInt("AIR_DISTANCE_IN_METRE"));
            if (thresholdTo5Mts) {
                notifyArrivingIn5Minutes();
            }
        }
    }
    /**
     * Rebuilds the screen from the saved CURRENT_DRIVER_STATUS and returns true only when none is
     * saved. Any non-empty value, even one matching none of the three branches, returns false, so
     * the pull-to-refresh handler asks the activity for a fresh status only when the fragment had
     * nothing to restore.
     */
    private boolean restoreDriverStatus(){
        boolean shouldLoadData = true;
        String driverStatus = AppPreferences.getInstance(getActivity()).getString("CURRENT_DRIVER_STATUS");
        if(!TextUtils.isEmpty(driverStatus)){
            if(driverStatus.equalsIgnoreCase("ASSIGNED")){
                binding.setShowSwipe(true);
                binding.setHasLocation(false);
                binding.setSignedIn(false);
                binding.setShowBanner(false);
                // The assigned and on-trip branches both ask the presenter to fetch the saved trip
                // again, and its callbacks then fill in the rest of the screen.
                tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
            }else if (driverStatus.equalsIgnoreCase("ON_TRIP")) {
                binding.setShowDetails(true);
                binding.setShowSwipe(true);
                binding.setSignedIn(false);
                binding.bottomBar.setVisibility(View.GONE);
                tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
            }else if(driverStatus.equalsIgnoreCase("ON_RATING")){
                binding.setShowSwipe(false);
                binding.setShowDetails(false);
                binding.setSignedIn(false);
                binding.setShowBanner(false);
                // The rating screen is stacked over content_layout with a back-stack entry, which
                // matches what onRatingRequired does on a live transition.
                if(getActivity().isFinishing() == false) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.content_layout, RatingFragment.newInstance());
                    ft.addToBackStack("RatingFragment");
                    ft.commit();
                }
            }
            shouldLoadData = false;
        }
        return shouldLoadData;
    }

    /**
     * Opens the maps navigation overlay. Below Android M, or with the overlay permission granted,
     * it starts SimpleOverlayService. Without the permission it only shows a toast and opens the
     * system permission screen for this package with request code 123, and onActivityResult here
     * acts only on requestCode 11.
     */
    private void startOverlayService() {
        /** check if overlay permission is granted for android version M or above**/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.grant_overlay_permission), Toast.LENGTH_SHORT).show();
            /**permission is not granted, so get the permission**/
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())), 123);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Settings.canDrawOverlays(getActivity())))) {
                Intent serviceIntent = new Intent(getActivity(), SimpleOverlayService.class);
                getActivity().startService(serviceIntent);
            }
        }
    }

    /**
     * Handles a completed start or end slide. The stop of the sound and the local clear of past
     * trips and seats happen before any check, so they take place even when the start is then
     * refused for missing trip details or a mock location provider.
     */
    private void startTrip() {
        Log.e("------","setOnSlideCompleteListener START TRIP");
        RawSoundPlayer.stopRawSound(getActivity());
        SSMSApplication.getDbHelper().clearPastTripsAndSeats();
        if (tripDetails != null&& tripDetails.getCommuter() != null) {
            if(AppPreferences.getInstance(getActivity()).getBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED")){
                showError(getString(R.string.error_location_not_found_mock_location_provider_turned_on));
                return;
            }else {
                AnalyticsEvent event = new AnalyticsEvent("TRIP_ASSIGNED_VIEW_START_BUTTON_CLICKED_FOR_TRIP");
                // The start event carries only the trip id, with no commuter lists and isAddOn
                // false, and the same object is passed to the presenter so its result can be
                // logged against it.
                EventResponse eventResponse = new com.lanbetix.glyddriver.models.EventResponse(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"),null,null,false);
                event.setResponse(eventResponse.toString());
                // Starting the trip is requested as a drop-commuter call for the current trip
                // order and main commuter, with the boolean argument false; the resulting
                // callbacks (onTripStarted, onDropReady and so on) then redraw the screen.
                tripPresenter.showDropCommuterWithResponse(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"),
                        AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"), false, String.valueOf(tripDetails.getCommuter().getId()),eventResponse);
                SSMSApplication.getDatabase().eventDao().insertEvent(event);
                // Registers this fragment again as a preference listener, the same as
                // onCreateView, so that the TRIP_EVENT writes that follow the start reach
                // onSharedPreferenceChanged.
                AppPreferences.getInstance(getActivity()).getPreferences().registerOnSharedPreferenceChangeListener(this);
            }
        } else {
            showError(getString(R.string.trip_details_not_found));
        }
    }

    /**
     * Fills the lower list of the run's remaining trips. It needs a known destination, because the
     * adapter is given it as a "lat,lon" string.
     */
    private void populateTripList(List < TripDetails > tripDetails) {
        String tripStatus = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");

        if(tripDetails != null && tripDetails.size() > 0){
            // Sorts the caller's list in place, by each trip's order as a number.
            Collections.sort(tripDetails, (first, second) -> Long.compare(first.getOrder(), second.getOrder()));
        }

        // Only for a non-empty status other than "started"; in those two cases the list's
        // visibility is left as it was.
        if(!TextUtils.isEmpty(tripStatus) && !tripStatus.equalsIgnoreCase("started"))  {
            binding.setShowChips(true);
            if (destinationLocation != null) {
                // Example: a destination at 12.97, 77.59 gives the adapter "12.97,77.59".
                String coordinates = destinationLocation.getLatitude() + "," + destinationLocation.getLongitude();
                TripListAdapter mAdapter = new TripListAdapter(getActivity(), tripDetails, coordinates);
                binding.tripList.setVisibility(View.VISIBLE);
                binding.tripList.setAdapter(mAdapter);
            }else{
                binding.tripList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown when the trip is changed on the server. The analytics name has the trip id appended,
     * and OK re-fetches the trip status so the screen follows the new state.
     */
    public void showTripCancelDialog () {
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("ON_TRIP_VIEW_TRIP_UPDATED_DIALOGUE_SHOWN_FOR_TRIP_" + AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID")));
        if (dialog  !=  null  &&  dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog  =  new  Dialog(getActivity ());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new  ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.trip_cancel_view);
        View ok_button = dialog.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(v -> {
            dialog.dismiss();
            tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
        });
        dialog.show();
    }

    @Override
    public void onTripStarted () {
        // Writing TRIP_EVENT also reaches onSharedPreferenceChanged, which tells the background
        // service about the trip start through a broadcast.
        AppPreferences.getInstance(getActivity()).putString("CURRENT_DRIVER_STATUS","ON_TRIP");
        AppPreferences.getInstance(getActivity()).putString("TRIP_EVENT", "START_TRIP");
        binding.setShowDetails(true);
        binding.setShowBanner(false);
    }

    @Override
    public void onArrived () {

        if(getActivity() ==  null  ||  getActivity().isFinishing()){return;}
        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.tripStartedCurrentStatusLabel.setText(getString(R.string.pick_up));
        String tripStatus = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");
        if(tripStatus.equalsIgnoreCase("arrived")){
            // With RESET_APP_LOGIC set, the slider goes online at once and the countdown shows an
            // ETA of 0, skipping the proximity wait.
            if(AppPreferences.getInstance(getActivity()).getBoolean("RESET_APP_LOGIC")){
                binding.setOnline(true);
                binding.jobStartedLayoutCustomerEtaLabelText.setText(DurationFormatter.formatEta(0));
            }else{
                binding.setOnline(false);
                String commuterID = AppPreferences.getInstance(getActivity()).getString("NOTIFIED_DRIVER_ARRIVING_IN_5_MINUTES_FOR_CURRENT_COMMUTER");
                // Assumes bindTripDetails has already stored a trip with a commuter; this branch
                // dereferences both without a check.
                Commuter commuter = this.tripDetails.getCommuter();

                List<AddOnCommuter> addOnCommuters =  this.tripDetails.getAddOnCommuter();
                if(addOnCommuters.size() != 0){
                    binding.addOnCommuterDetails.setVisibility(View.VISIBLE);
                    binding.addCommuterCount.setText(getString(R.string.add_on_commuter_count,String.valueOf(addOnCommuters.size())));
                    String message = "";
                    for(AddOnCommuter addOnCommuter: addOnCommuters){
                        // message is still the initial empty literal only before the first name,
                        // so the separator goes between names: add-ons A and B give "A, B".
                        if(message !=""){
                            message = message + ", ";
                        }
                        message = message + addOnCommuter.getUsername();
                    }
                    binding.addOnCommuterNames.setText(message);
                }else{
                    binding.addOnCommuterDetails.setVisibility(View.GONE);
                }
                // The notified key holds the commuter id with "5" appended, the same form
                // notifyArrivingIn5Minutes compares against; commuter 42 matches "425". A match
                // means the five-minute notice was already sent, so the slider goes online at
                // once.
                if(!TextUtils.isEmpty(commuterID) && commuterID.equalsIgnoreCase(commuter.getId()+"5")){
                    binding.setOnline(true);
                    updateTripStatus();
                }else{
                    if(pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                    // Removing the previous runnable first keeps repeated callbacks from stacking
                    // several updateTripStatus calls; the newest replaces any still waiting.
                    pendingRunnable = () -> {
                        updateTripStatus();
                    };
                    handler.postDelayed(pendingRunnable,500);
                }
            }

        }
        // showRetry true marks the arrival step, and the pending slider reads it to submit an
        // arrival rather than a drop. The ARRIVED write then goes to the background service
        // through the preference listener.
        binding.setShowRetry(true);
        AppPreferences.getInstance(getActivity()).putString("TRIP_EVENT","ARRIVED");
    }

    @Override
    public void onTripAssigned (){
        // A new assignment clears the locally stored past trips and seats and the no-show caution
        // flags, so nothing from an earlier trip carries over.
        SSMSApplication.getDbHelper().clearPastTripsAndSeats();
        AppPreferences.getInstance(getActivity()).putString("CURRENT_DRIVER_STATUS","ASSIGNED");
        binding.setShowSwipe(true);
        binding.setShowDetails(false);
        binding.setHasLocation(false);
        binding.setSignedIn(false);
        binding.setShowBanner(false);
        AppPreferences.getInstance(getActivity()).clearNoShowCautionFlags();
        // When RESET_APP_LOGIC is set only the title is shown; otherwise the presenter is asked to
        // look for the next trip.
        if(AppPreferences.getInstance(getActivity()).getBoolean("RESET_APP_LOGIC")){
            binding.setShowTitle(true);
        }else{
            tripPresenter.checkNextTrip();
        }
    }

    @Override
    public void onTripCleared() {
        // The three keys are emptied so restoreDriverStatus later finds no status and the
        // pull-to-refresh asks the activity to refresh. The TRIP_EVENT write also reaches the
        // background service through the listener.
        AppPreferences.getInstance(getActivity()).putString("TRIP_EVENT", "");
        AppPreferences.getInstance(getActivity()).putString("CURRENT_DRIVER_STATUS", "");
        AppPreferences.getInstance(getActivity()).putString("CURRENT_TRIP_ID", "");
        binding.setShowSwipe(false);
        binding.setShowDetails(false);
        binding.setShowBanner(false);
        binding.setHasLocation(false);
        binding.setSignedIn(false);
        // activityCallback stays null when the host activity is not a ProgressListener, because
        // onActivityCreated swallows the failed cast.
        if (activityCallback != null) {
            activityCallback.refreshDriverStatus();
        }
    }

    @Override
    public void onDropReady() {
        // Enters the drop step. signedIn switches the layout to the drop view, and add-on details
        // belong only to pickup, so they are hidden.
        binding.setSignedIn(true);
        binding.addOnCommuterDetails.setVisibility(View.GONE);
        String driverLiveTripTask = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");
        binding.bottomBar.setVisibility(View.VISIBLE);
        if(driverLiveTripTask.equalsIgnoreCase("completed") || driverLiveTripTask.equalsIgnoreCase("drop")){
            if(AppPreferences.getInstance(getActivity()).getBoolean("RESET_APP_LOGIC")){
                binding.jobStartedLayoutCustomerEtaLabelText.setText(DurationFormatter.formatEta(0));
                binding.setOnline(true);
                binding.setShowBanner(false);
            }else {
                binding.setOnline(false);
                binding.setShowBanner(true);
                String commuterID = AppPreferences.getInstance(getActivity()).getString("DROP_BUTTON_ENABLED_FOR_CURRENT_COMMUTER");
                Commuter commuter = this.tripDetails.getCommuter();
                // This key holds the plain commuter id with no suffix, written by
                // notifyArrivingIn5Minutes; commuter 42 matches "42". On a match the slider goes
                // online and the banner goes away at once.
                if(!TextUtils.isEmpty(commuterID) && commuterID.equalsIgnoreCase(String.valueOf(commuter.getId()))){
                    binding.setOnline(true);
                    binding.setShowBanner(false);
                    updateTripStatus();
                }else{
                    // Same deferral as in onArrived: any waiting update is dropped and a new one
                    // runs after 500 ms.
                    if(pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                    pendingRunnable = () -> {
                        updateTripStatus();
                    };
                    handler.postDelayed(pendingRunnable,500);
                }
            }
        }
        binding.tripStartedCurrentStatusLabel.setText(getString(R.string.on_your_way));
    }

    @Override
    public void showStatusFetchFailed() {
        // Non-cancelable, so the driver must use the refresh button, which dismisses it and
        // fetches the status of the same trip again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.trip_status_get_api_failed);
        dialog.setCancelable(false);
        View ok_button = dialog.findViewById(R.id.refresh);
        ok_button.setOnClickListener(v -> {
            dialog.dismiss();
            tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
        });
        dialog.show();
    }

    @Override
    public void openPassengerPosition() {
        // Shows a progress dialog and hides the bottom bar, then waits 500 ms on its own handler,
        // so cancelling pendingRunnable does not touch it. If the activity is still alive it
        // closes the progress and opens PassengerPositionActivity with the pickup address, phone,
        // add-ons and the seats-empty flag.
        showProgressDialog();
        binding.bottomBar.setVisibility(View.GONE);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                dismissProgress();
                // Without trip details the progress is closed but nothing is launched, and the
                // bottom bar stays hidden.
                if (tripDetails != null) {
                    Commuter commuter = tripDetails.getCommuter();
                    ArrayList<AddOnCommuter> addOnCommuters = this.tripDetails.getAddOnCommuter();
                    LocationModel expectedLocation = tripDetails.getExpectedLocation();
                    String address = "";
                    if (expectedLocation != null) {
                        address = expectedLocation.getAddress();
                    }
                    Intent intent = PassengerPositionActivity.createIntent(getActivity(), AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"), commuter.getId(), commuter.getName(), address, commuter.getPhone_num(), true, addOnCommuters, binding.isShowEmpty());
                    startActivityForResult(intent, requestCode);
                }
            }
        }, 500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // If the host is not a ProgressListener the cast throws, the exception is swallowed and
        // activityCallback stays null, which is why every use checks it.
        super.onActivityCreated(savedInstanceState);
        try {
            activityCallback = (ProgressListener) getActivity();
            activityCallback.showTripsTitle();
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for requestCode 11 are handled, and the status extra is matched without
        // regard to case.
        if (requestCode == this.requestCode) {//seat swap callback
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK result is expected to carry an intent; the extra is read without a
                // null check on data.
                String result = data.getStringExtra("status");
                // "Success" and "no_show success" both re-fetch the trip and redraw the seat list,
                // "seat_swap_success" only confirms and redraws the list, and "refresh_trip" only
                // re-fetches; any other value is ignored.
                if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("Success")) {
                    tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
                    this.refreshPassengerList(null);
                } else if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("seat_swap_success")) {
                    DialogHelper.showSeatSwapSuccessDialog(getActivity());
                    this.refreshPassengerList(null);
                } else if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("no_show success")) {
                    tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
                    this.refreshPassengerList(null);
                }else if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("refresh_trip")) {
                    tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
                }
            }

        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The binding and the presenter are created first because everything below, and every
        // presenter callback, uses them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_job, container, false);
        tripPresenter = new TripStatusPresenter(this, AppPreferences.getInstance(getActivity()));
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf-ui-display-bold.otf");
        binding.checkOutButton.setTypeface(myTypeface);
        binding.pendingSlider.getTextView().setTypeface(myTypeface);
        // Paired with the unregister in onDestroy; from here on, TRIP_EVENT and latitude writes by
        // any code reach onSharedPreferenceChanged.
        AppPreferences.getInstance(getActivity()).getPreferences().registerOnSharedPreferenceChangeListener(this);
        Bundle arguments = getArguments();
        // All section flags start false, so the screen is blank until restoreDriverStatus or a
        // presenter callback turns a section on.
        binding.setShowSwipe(false);
        binding.setShowDetails(false);
        binding.setHasLocation(false);
        binding.setShowEmpty(false);
        binding.setShowBanner(false);
        binding.setSignedIn(false);
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.tripList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if(AppPreferences.getInstance(getActivity()).getBoolean("RESET_APP_LOGIC")){
            binding.setShowTitle(true);
        }else{
            binding.setShowTitle(false);

        }
        // The spinner is stopped at once rather than tied to a request. The activity is asked to
        // refresh only when restoreDriverStatus had no saved status to rebuild.
        binding.swipeContainer.setOnRefreshListener(() -> {
            binding.swipeContainer.setRefreshing(false);
            boolean shouldLoadData = restoreDriverStatus();
            if(shouldLoadData){
                if (activityCallback != null) {
                    activityCallback.refreshDriverStatus();
                }
            }
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("NO_TRIPS_ASSIGNED_SCREEN_PULL_TO_REFRESH"));
        });
        binding.refreshButton.setOnClickListener(v -> {
            if (activityCallback != null) {
                activityCallback.refreshDriverStatus();
            }
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("NO_TRIPS_ASSIGNED_SCREEN_REFRESH_BUTTON_CLICKED"));
        });
        // Runs the same restore as the pull-to-refresh, but its return value is ignored here; with
        // no saved status nothing is requested on creation.
        restoreDriverStatus();
        boolean driverCheckedIn = AppPreferences.getInstance(getActivity()).getBoolean("DRIVER_CHECKED_IN");
        boolean vehicleCheckedIn = AppPreferences.getInstance(getActivity()).getBoolean("VEHICLE_CHECKED_IN");
        // Both flags come straight from the stored check-in state, one for the driver and one for
        // the vehicle.
        binding.setLoading(driverCheckedIn);
        binding.setEnabled(vehicleCheckedIn);
        String message = AppPreferences.getInstance(getActivity()).getString("DRIVER_NAME");
        binding.setStatusMessage(message);

        // The start and end sliders both lead to startTrip, so either layout can start the trip.
        binding.startSlider.setOnSlideCompleteListener(view -> {
          startTrip();
        });
        binding.endSlider.setOnSlideCompleteListener(view -> {
            startTrip();
        });
        // Finishes the activity and then logs the exit event; the insert still runs after finish
        // is requested.
        binding.checkOutButton.setOnClickListener(v -> {
            getActivity().finish();
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("NO_TRIPS_ASSIGNED_SCREEN_EXIT_APPLICATION_BUTTON_CLICKED"));
        });

        binding.swapSeat.setOnClickListener(v -> {
            if (tripDetails != null&& tripDetails.getCommuter() != null) {
                // Opens seat swap for the main commuter with no address, phone or add-ons and the
                // boolean set to false, unlike openPassengerPosition, which passes true.
                Intent cancelIntent = PassengerPositionActivity.createIntent(getActivity(),AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"),tripDetails.getCommuter().getId(),tripDetails.getCommuter().getName(),null,null,false,null,binding.isShowEmpty());
                startActivityForResult(cancelIntent,requestCode);
            }
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("ON_TRIP_VIEW_SWAP_SEAT_BUTTON_CLICKED_FOR_TRIP" + AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID")));
        });

        binding.earlyDropOff.setOnClickListener(v -> {
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("ON_TRIP_VIEW_EARLY_DROP_BUTTON_CLICKED_FOR_TRIP_" + AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID")));
            if (tripDetails !=  null  &&  tripDetails.getCommuter() !=  null) {
                Commuter commuter = tripDetails.getCommuter();
                // The seat is looked up in the local database by main commuter id; no seat means
                // the commuter has no active seat to drop.
                SeatPositionAddOn activeSeat = SSMSApplication.getDbHelper().getSeatedCommuter(String.valueOf(commuter.getId()));
                // The early-drop dialog needs both an active seat for the commuter and the
                // eventResponse that showTripDetails sets for it. Without a seat the tap only logs
                // its analytics events.
                if (activeSeat != null) {
                    tripPresenter.showTripDetails(activeSeat);
                }
                if (activeSeat != null && eventResponse != null) {
                    if (dialog  !=  null  &&  dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog  =  new  Dialog(getActivity ());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new  ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setContentView(R.layout.early_drop_off_view);
                    TextView description = dialog.findViewById(R.id.early_drop_off_description);
                    description.setText(getString(R.string.early_drop_off_confirmation, commuter.getName()));
                    Button cancelButton = dialog.findViewById(R.id.cancel_button);
                    cancelButton.setTypeface(myTypeface);
                    cancelButton.setOnClickListener(v1 -> {
                        dialog.dismiss();
                        AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_EARLY_DROP_DIALOGUE_DROP_OFF_CANCEL_BUTTON_CLICK_FOR_TRIP");
                        event.setResponse(eventResponse.toString());
                        SSMSApplication.getDatabase().eventDao().insertEvent(event);
                    });
                    Button dropOffButton = dialog.findViewById(R.id.drop_off_button);
                    dropOffButton.setTypeface(myTypeface);
                    dropOffButton.setOnClickListener(v1 -> {
                        dialog.dismiss();
                        // For an add-on seat the main commuter's id goes in the commuter slot and
                        // the seat's own id as the add-on id; for a main seat the commuter id goes
                        // alone with a null add-on id. Both use the current trip order.
                        if (activeSeat.isAddOn()) {
                            tripPresenter.showEarlyDrop(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"),AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"),
                                    activeSeat.getMainCommuterId(), activeSeat.getSeatPosition(), activeSeat.getCommuterName(), activeSeat.getCommuterId(),eventResponse);
                        } else {
                            tripPresenter.showEarlyDrop(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"),AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"),
                                    activeSeat.getCommuterId(), activeSeat.getSeatPosition(), activeSeat.getCommuterName(), null,eventResponse);
                        }
                        AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_EARLY_DROP_DIALOGUE_DROP_OFF_CONFIRM_BUTTON_CLICK_FOR_TRIP");
                        event.setResponse(eventResponse.toString());
                        SSMSApplication.getDatabase().eventDao().insertEvent(event);
                    });
                    dialog.show();
                }

            }
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("ON_TRIP_VIEW_EARLY_DROP_BUTTON_CLICKED"));
        });
        // Created after the layout is wired because only the call paths use it.
        callMasker = new CallMasker (getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroy () {
        // Removes the listener added in onCreateView (and possibly re-added by startTrip), so a
        // destroyed fragment stops reacting to preference writes.
        AppPreferences.getInstance(getActivity()).getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView () {
        // The progress is hidden and any open dialog is closed while the view is still attached;
        // the slot is cleared so later dialogs start fresh.
        tripPresenter.hideProgress();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // Replies and refreshes still on their way no longer reach this view.
        tripPresenter.stopRefresh();
        tripPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged (SharedPreferences sharedPreferences, String key){
        // A TRIP_EVENT change is forwarded to the background service as a broadcast. Only the
        // latitude key triggers the proximity check; the longitude read then is whatever is stored
        // at that moment. Clearing the preferences passes a null key.
        if("TRIP_EVENT".equalsIgnoreCase(key)) {
            getActivity().sendBroadcast(BackgroundOperationsManagerService.tripEventIntent());
        }else if("USER_CURRENT_LATTITUDE".equalsIgnoreCase(key)){
            checkProximityToDestination();
        }
    }

    @Override
    public void hideTimerPanel() {
        // active false hides the timer panel; the check skips binding work once the activity is
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            binding.setActive(false);
        }
    }

    @Override
    public void onTripsRefreshed() {
        // Runs after the trip list is refreshed and may chain into the next step through the
        // presenter.
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        refreshPassengerList(null);
        // If the local database still holds seated commuters, the drop-commuter request is
        // repeated for the main commuter; otherwise it is repeated only when the status is
        // "completed". Both paths assume tripDetails and its commuter are set.
        List<SeatPositionAddOn> seatList = SSMSApplication.getDbHelper().getSeatedCommuters();
        if(seatList != null && seatList.size() > 0){
            tripPresenter.showDropCommuter(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"), AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"), false, String.valueOf(tripDetails.getCommuter().getId()));
        }else{
            String tripStatus = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");
            if (!TextUtils.isEmpty(tripStatus) && tripStatus.equalsIgnoreCase("completed")) {
                tripPresenter.showDropCommuter(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"), AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"), false, String.valueOf(tripDetails.getCommuter().getId()));
            }
        }
    }

    @Override
    public void onResetRequired() {
        // Shows the title the layout uses in reset mode, as onCreateView does when RESET_APP_LOGIC
        // is set.
        binding.setShowTitle(true);
    }

    @Override
    public void notifyArrivingIn10Minutes() {
        // Does nothing without a current trip id. During pickup it asks the presenter to send a
        // ten-minute notice once per commuter; during drop it only records the commuter. Both
        // paths then run the proximity check, which can go on to the five-minute notice.
        if (!TextUtils.isEmpty(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"))) {
            String tripStatus = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");
            if (tripStatus.equalsIgnoreCase("arrived")) {
                if (this.tripDetails != null) {
                    String commuterID = AppPreferences.getInstance(getActivity()).getString("NOTIFIED_DRIVER_ARRIVING_IN_10_MINUTES_FOR_CURRENT_COMMUTER");
                    Commuter commuter = this.tripDetails.getCommuter();
                    // The sent-notice key uses the commuter id with "10" appended, so commuter 42
                    // is skipped once "4210" is stored.
                    if (TextUtils.isEmpty(commuterID) || !commuterID.equalsIgnoreCase(commuter.getId()+"10")) { //notify only if not yet notified for this commuter
                        // The trip id must be numeric here, since Long.parseLong throws on any
                        // other text.
                        Long tripID = Long.parseLong(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
                        String driverID = AppPreferences.getInstance(getActivity()).getString("DRIVER_ID");
                        tripPresenter.showArrivalTime(commuter.getId(), tripID, driverID, 10);
                    }
                }
                checkProximityToDestination();
            } else if(tripStatus.equalsIgnoreCase("completed") || tripStatus.equalsIgnoreCase("drop")) {
                if (this.tripDetails != null) {
                    Commuter commuter1 = this.tripDetails.getCommuter();
                    // Records that the driver is near this commuter's drop point; this file writes
                    // the key and does not read it.
                    AppPreferences.getInstance(getActivity()).putString("DRIVER_FIVE_MINUTES_AWAY_FROM_DROP_POINT_FOR_CURRENT_COMMUTER",String.valueOf(commuter1.getId()));
                }
                checkProximityToDestination();
            }
        }
    }

    @Override
    public void onRatingRequired() {
        // TRIP_EVENT is emptied and ON_RATING saved, so a later restoreDriverStatus reopens the
        // rating screen instead of the trip views.
        AppPreferences.getInstance(getActivity()).putString("TRIP_EVENT","");
        AppPreferences.getInstance(getActivity()).putString("CURRENT_DRIVER_STATUS","ON_RATING");
        binding.setShowSwipe(false);
        binding.setShowDetails(false);
        binding.setSignedIn(false);
        binding.setHasLocation(false);
        // The rating fragment is added only while the activity is alive, and the navigation event
        // is logged only when it was added.
        if(getActivity().isFinishing() == false) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content_layout, RatingFragment.newInstance());
            ft.addToBackStack("RatingFragment");
            ft.commit();
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_RATING_SCREEN"));
        }

    }

    @Override
    public void updateTripStatus() {
        // Needs a live activity and a current trip id. Refuses to proceed while a mock location
        // provider is reported, and closes the presenter's action so the screen does not stay
        // waiting. Then it checks whether the driver is within the air distance of the destination
        // and asks for a fresh ETA.
        if(getActivity() == null || getActivity().isFinishing() || TextUtils.isEmpty(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"))){return;}
        String tripStatus = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");
        if(AppPreferences.getInstance(getActivity()).getBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED")){
            showError(getString(R.string.error_mock_location_provider_turned_on));
            tripPresenter.onActionComplete();
            return;
        }else {
            // The pickup and drop checks read the same values and run the same threshold test as
            // checkProximityToDestination, but also show the presenter's progress once the driver
            // is close; a status matches at most one of the two blocks.
            if (tripStatus.equalsIgnoreCase("arrived")) {
                if (this.tripDetails != null) {
                    String latString = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LATTITUDE");
                    String longString = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LONGITUDE");
                    if (!TextUtils.isEmpty(latString) && !TextUtils.isEmpty(longString)) {
                        Location currentLocation = new Location("");
                        currentLocation.setLatitude(Double.parseDouble(latString));
                        currentLocation.setLongitude(Double.parseDouble(longString));
                        currentLocation.setAltitude(0);

                        if (destinationLocation != null) {
                            // Same threshold rule as checkProximityToDestination: a stored 0 means
                            // 300 m, so at 120 m from the destination the notice fires.
                            boolean thresholdTo5Mts = destinationLocation.distanceTo(currentLocation) < (AppPreferences.getInstance(getActivity()).getInt(
                                    "AIR_DISTANCE_IN_METRE") == 0 ? 300 : AppPreferences.getInstance(getActivity()).getInt("AIR_DISTANCE_IN_METRE"));
                            if (thresholdTo5Mts) {
                                notifyArrivingIn5Minutes();
                                tripPresenter.showProgress();
                            }
                        }
                    }
                }
            }

            if (tripStatus.equalsIgnoreCase("completed") || tripStatus.equalsIgnoreCase("drop")) {
                if (this.tripDetails != null) {
                    String latString = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LATTITUDE");
                    String longString = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LONGITUDE");
                    if (!TextUtils.isEmpty(latString) && !TextUtils.isEmpty(longString)) {
                        Location currentLocation = new Location("");
                        currentLocation.setLatitude(Double.parseDouble(latString));
                        currentLocation.setLongitude(Double.parseDouble(longString));
                        currentLocation.setAltitude(0);

                        if (destinationLocation != null) {
                            boolean thresholdTo5Mts = destinationLocation.distanceTo(currentLocation) < (AppPreferences.getInstance(getActivity()).getInt(
                                    "AIR_DISTANCE_IN_METRE") == 0 ? 300 : AppPreferences.getInstance(getActivity()).getInt("AIR_DISTANCE_IN_METRE"));
                            if (thresholdTo5Mts) {
                                notifyArrivingIn5Minutes();
                                tripPresenter.showProgress();
                            }
                        }
                    }
                }
            }
            // The ETA is requested with both points as "lat,lon" text. A driver at "12.97","77.59"
            // sends origin "12.97,77.59", and the destination is formatted the same way from the
            // stored Location.
            if (tripStatus.equalsIgnoreCase("arrived") || tripStatus.equalsIgnoreCase("completed")|| tripStatus.equalsIgnoreCase("drop")) {
                String latString = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LATTITUDE");
                String longString = AppPreferences.getInstance(getActivity()).getString("USER_CURRENT_LONGITUDE");
                if(!TextUtils.isEmpty(latString)&& !TextUtils.isEmpty(longString) && destinationLocation != null) {
                    String origin = latString + "," + longString;
                    String destination = destinationLocation.getLatitude() + "," + destinationLocation.getLongitude();
                    tripPresenter.showEta(origin, destination,null);
                }else{
                    // Without a location fix or a destination no ETA can be asked for, so the
                    // action is closed instead. A status outside the three listed reaches neither
                    // call.
                    tripPresenter.onActionComplete();
                }
            }
        }
    }

    @Override
    public void notifyArrivingIn5Minutes() {
        // Only with a current trip id. The slider goes online for any status, since the driver is
        // now close enough to act.
        if (!TextUtils.isEmpty(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"))) {
            binding.setOnline(true);
            String tripStatus = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");
            if (tripStatus.equalsIgnoreCase("arrived")) {
                if (this.tripDetails != null) {
                    String commuterID = AppPreferences.getInstance(getActivity()).getString("NOTIFIED_DRIVER_ARRIVING_IN_5_MINUTES_FOR_CURRENT_COMMUTER");
                    Commuter commuter = this.tripDetails.getCommuter();
                    // The arrival notice with 5 minutes is sent once per commuter, checked against
                    // the stored id with "5" appended, which is the same form onArrived accepts.
                    if (TextUtils.isEmpty(commuterID) || !commuterID.equalsIgnoreCase(commuter.getId()+"5")) { //notify only if not yet notified for this commuter
                        Long tripID = Long.parseLong(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
                        String driverID = AppPreferences.getInstance(getActivity()).getString("DRIVER_ID");
                        tripPresenter.showArrivalTime(commuter.getId(), tripID, driverID, 5);
                    }
                }
            }else if(tripStatus.equalsIgnoreCase("completed") || tripStatus.equalsIgnoreCase("drop")){
                binding.setShowBanner(false);
                if (this.tripDetails != null && this.tripDetails.getCommuter() != null) {
                    // Stores the plain commuter id, which onDropReady and updateTripScreenState
                    // compare against to enable the drop slider at once.
                    AppPreferences.getInstance(getActivity()).putString("DROP_BUTTON_ENABLED_FOR_CURRENT_COMMUTER",String.valueOf(this.tripDetails.getCommuter().getId()));
                }
            }

            tripPresenter.showProgress();
        }
    }

    /**
     * The flag goes into the fragment's arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static ActiveJobFragment newInstance ( boolean jobAssignedOnCreation){
        ActiveJobFragment driverJobFragment = new ActiveJobFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(jobAssignedArgKey, jobAssignedOnCreation);
        driverJobFragment.setArguments(arguments);
        return driverJobFragment;
    }

    @Override
    public void dismissProgress() {
        // Closes whatever dialog is in the shared slot, not only the progress one, and empties the
        // slot. It needs the fragment to be attached, since getActivity() is used without a null
        // check.
        if (!getActivity().isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    public void showNextStepReady() {
        // Refreshing on, the slider offline and showRetry on, so the pending slider ignores slides
        // until a later call turns it online.
        binding.setRefreshing(true);
        binding.setOnline(false);
        binding.setShowRetry(true);
    }

    @Override
    public void updateTripScreenState() {
      // Same drop-step logic as onDropReady. It also turns showRetry off, which makes the pending
      // slider deallocate the commuter's seat rather than submit an arrival, and it hides the
      // assigned-layout ETA label.
      if(getActivity() == null || getActivity().isFinishing()){return;}
        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.addOnCommuterDetails.setVisibility(View.GONE);
        binding.tripStartedCurrentStatusLabel.setText(getString(R.string.on_your_way));
        String tripStatus = AppPreferences.getInstance(getActivity()).getString("NEXT_TRIP_STATUS");
        if(tripStatus.equalsIgnoreCase("completed") || tripStatus.equalsIgnoreCase("drop")){
            if(AppPreferences.getInstance(getActivity()).getBoolean("RESET_APP_LOGIC")){
                binding.setOnline(true);
                binding.setShowBanner(false);
                binding.jobStartedLayoutCustomerEtaLabelText.setText(DurationFormatter.formatEta(0));
            }else {
                binding.setOnline(false);
                binding.setShowBanner(true);
                String commuterID = AppPreferences.getInstance(getActivity()).getString("DROP_BUTTON_ENABLED_FOR_CURRENT_COMMUTER");
                // Assumes tripDetails was bound earlier; the commuter is dereferenced without a
                // check.
                Commuter commuter = this.tripDetails.getCommuter();
                if(!TextUtils.isEmpty(commuterID) && commuterID.equalsIgnoreCase(String.valueOf(commuter.getId()))){
                    binding.setOnline(true);
                    binding.setShowBanner(false);
                    updateTripStatus();
                }else{
                    if(pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                    pendingRunnable = () -> {
                        updateTripStatus();
                    };
                    handler.postDelayed(pendingRunnable,500);
                }
            }
        }
        binding.setShowRetry(false);
        binding.jobAssignedLayoutCustomerEtaLabelText.setVisibility(View.GONE);
    }
    @Override
    public void showDropCommuterFailed(String errorMessage) {
        // Uses the no-internet layout as a generic failure dialog, with the message replaced when
        // one is given. OK retries through onTripsRefreshed, which repeats the drop request when
        // seats or a completed status remain.
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("ON_TRIP_VIEW_DROP_COMMUTER_FAILED_DIALOGUE_SHOWN_FOR_TRIP_" + AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID")));
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.no_internet_view);
        if (!TextUtils.isEmpty(errorMessage)) {
            TextView description = dialog.findViewById(R.id.early_drop_off_description);
            description.setText(errorMessage);
        }
        View ok_button = dialog.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(v -> {
            dialog.dismiss();
            onTripsRefreshed();
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("ON_TRIP_VIEW_DROP_COMMUTER_FAILED_DIALOGUE_RETRY_BUTTON_CLICKED_FOR_TRIP_" + AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID")));
        });
        dialog.show();
    }

    @Override
    public void setCountdownSeconds(String timeRemaining) {
        // The text must be a whole number of seconds, since parseInt throws on anything else; "90"
        // is passed to formatEta as 90.
        binding.jobStartedLayoutCustomerEtaLabelText.setText(DurationFormatter.formatEta(Integer.parseInt(timeRemaining)));
    }

    @Override
    public void showTimeUntilStart(String time){
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The timer panel is turned on only while the chip list is hidden, so it does not
            // cover the trip list shown after the start.
            if (binding.isShowChips() == false) {
                binding.setActive(true);
            }
            // The string resource is rendered as compact HTML with the given time inserted.
            binding.sliderLabel.setText(HtmlCompat.fromHtml(getString(R.string.you_can_start_trip_in, time), HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }
    /**
     * The progress dialog opens before the request; ServerErrorCallback gets this fragment and the
     * number so it can act on the masking result.
     */
    final void requestCallToNumber(String callNumber){
        showProgressDialog();
        callMasker.addCallMasking (callNumber, new ServerErrorCallback (ActiveJobFragment.this, callNumber));
    }

    /**
     * Shows progress and fetches server time first; RetryDialogCallback gets the event so the
     * arrival can be submitted and logged against it.
     */
    void submitArrivedTrip(EventResponse event) {
        showProgressDialog();
        DateUtils dateUtils = new DateUtils();
        dateUtils.getServerTime(new RetryDialogCallback(com.lanbetix.glyddriver.home.trip.ActiveJobFragment.this, event));
    }

    @Override
    public void setSeatsVisible(boolean isActive) {
        // The same flag is passed as the last argument of every PassengerPositionActivity launch
        // here.
        binding.setShowEmpty(isActive);
    }

    @Override
    public void showEarlyDropConfirmed(String name, EventResponse eventResponse) {
        // The event is logged even when the dialog can't be shown because the activity is gone.
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("ON_TRIP_VIEW_EARLY_DROP_CONFIRMED_DIALOGUE_SHOWN_FOR_TRIP");
        analyticsEvent.setResponse(eventResponse.toString());
        SSMSApplication.getDatabase().eventDao().insertEvent(analyticsEvent);

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.early_drop_success_view);
            dialog.setCancelable(false);
            TextView description = dialog.findViewById(R.id.early_drop_off_description);
            description.setText(getString(R.string.early_drop_success, name));
            Button ok_button = dialog.findViewById(R.id.ok_button);
            Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf-ui-display-bold.otf");
            ok_button.setTypeface(myTypeface);
            // OK shows progress, redraws the seat list and re-fetches the trip before closing, so
            // the dropped commuter leaves the screen.
            ok_button.setOnClickListener(v1 -> {
                tripPresenter.showProgress();
                this.refreshPassengerList(null);
                tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * Rebuilds the seat list from the local database: the add-on seats stored under the main
     * commuter's id. It makes a new adapter on each call, passing the commuter id string that
     * bindTripDetails put in the title. The checkout button shows only when at least one row
     * exists. With no trip or commuter it does nothing.
     */
    public void refreshPassengerList(AssignedJobDataResponse assignedJobDataResponse) {
        if (tripDetails !=  null  &&  tripDetails.getCommuter() !=  null){
            List<SeatPositionAddOn> listData = SSMSApplication.getDbHelper().getSeatedAddOns(String.valueOf(tripDetails.getCommuter().getId()));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            binding.historyList.setLayoutManager(mLayoutManager);

            SeatListAdapter mSeatListAdapter = new SeatListAdapter(getActivity(), listData, binding.getTitle(), ActiveJobFragment.this);
            binding.historyList.setAdapter(mSeatListAdapter);
            if (mSeatListAdapter.getItemCount() > 0) {
                binding.setShowCheckout(true);
            } else {
                binding.setShowCheckout(false);
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // Replaces any dialog in the slot with a non-cancelable progress dialog. An exception,
        // such as one from a detached fragment, is swallowed, so the call then shows nothing.
        try{
        if (!getActivity().isFinishing()) {

            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = new Dialog(getActivity(),R.style.Theme_Dialog);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.progress_view);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            AVLoadingIndicatorView avi =  dialog.findViewById(R.id.loading_indicator);
            // The loading indicator is started after show, once the dialog content is on screen.
            avi.show();
        }
    } catch (Exception e) {

        }
    }

    @Override
    public void onSwapSeatClicked(SeatPositionAddOn seat) {
        // The event records the seat's id in exactly one list: the add-on list for an add-on seat,
        // otherwise the commuter list, with the other list null.
        List<String> commuterIds = null;
        List<String> addOnCommuterIds = null;
        Boolean isAddOn = false;
        if (seat.isAddOn()){
            addOnCommuterIds = new ArrayList<>();
            addOnCommuterIds.add(seat.getCommuterId());
            isAddOn = true;
        }else{
            commuterIds = new ArrayList<>();
            commuterIds.add(seat.getCommuterId());
            isAddOn = false;
        }
        AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_SWAP_SEAT_BUTTON_CLICK_FOR_TRIP");
        EventResponse eventResponse = new EventResponse(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"),commuterIds,addOnCommuterIds,isAddOn);
        event.setResponse(eventResponse.toString());
        SSMSApplication.getDatabase().eventDao().insertEvent(event);
        // The seat's commuter id must be numeric, since Long.parseLong throws otherwise. The
        // result returns to onActivityResult under requestCode 11.
        Intent cancelIntent = PassengerPositionActivity.createIntent(getActivity(),AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"), Long.parseLong((seat.getCommuterId())), seat.getCommuterName(),null,null,false,null,binding.isShowEmpty());
        startActivityForResult(cancelIntent,requestCode);
    }

    @Override
    public void showError(String errorMessage) {
        try{
            // only show the dialog while the activity is still alive
            if (!getActivity().isFinishing()) {
                // A null or empty message falls back to the no-internet text, so the dialog never
                // shows a blank body.
                if (errorMessage == null || errorMessage.isEmpty()) {
                    errorMessage = getString(R.string.no_internet_connection);
                }
                if(!getActivity().isFinishing()) {
                    // The dialog is a CommonDialog titled with the error string; any exception
                    // while showing it is swallowed.
                    new CommonDialog.Builder(getContext().getString(R.string.error_text), errorMessage).build().show(getFragmentManager());
                }
            }
    } catch (Exception e) {

        }
    }

    @Override
    public void showTripStatusChangeError(String message, EventResponse eventResponse) {
        // The same event object is logged three times: once on show, then with its type changed to
        // the retry or refresh name when a button is pressed.
        AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_UPDATE_TRIP_STATUS_ERROR_DIALOGUE_SHOWN_FOR_TRIP_" );
        event.setResponse(eventResponse.toString());
        SSMSApplication.getDatabase().eventDao().insertEvent(event);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.trip_status_change_error);
        dialog.setCancelable(false);
        // The refresh button is made visible only when a message is given; its listener is
        // attached either way.
        if (!TextUtils.isEmpty(message)) {
            TextView description = dialog.findViewById(R.id.error_description_text);
            description.setText(message);
            View refresh = dialog.findViewById(R.id.refresh);
            refresh.setVisibility(View.VISIBLE);
        }
        View ok_button = dialog.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(v -> {
            dialog.dismiss();
            // Retry repeats the drop-commuter request with the original response, so the retry is
            // logged against the same trip and commuter ids.
            tripPresenter.showDropCommuterWithResponse(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"), AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"), false, String.valueOf(tripDetails.getCommuter().getId()),eventResponse);
            event.setEventType("ON_TRIP_VIEW_UPDATE_TRIP_STATUS_ERROR_DIALOGUE_RETRY_BUTTON_CLICKED_FOR_TRIP_");
            SSMSApplication.getDatabase().eventDao().insertEvent(event);
        });
        View refresh = dialog.findViewById(R.id.refresh);
        refresh.setOnClickListener(v -> {
            dialog.dismiss();
            tripPresenter.showTripStatus(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
            event.setEventType("ON_TRIP_VIEW_UPDATE_TRIP_STATUS_ERROR_DIALOGUE_REFRESH_BUTTON_CLICKED_FOR_TRIP_");
            SSMSApplication.getDatabase().eventDao().insertEvent(event);
        });
        dialog.show();
    }

    @Override
    public void showEarlyDropFailed(String tripId, String commuterId, String seatPosition, String commuterName, String addOnCommuterId, EventResponse mEventResponse, String errorMessage) {
        // Non-cancelable; OK closes it and goes on to the seat-deallocation request with the same
        // seat details and a null response, then logs the retry.
        AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_EARLY_DROP_FAILED_DIALOGUE_SHOWN_FOR_TRIP_" );
        event.setResponse(mEventResponse.toString());
        SSMSApplication.getDatabase().eventDao().insertEvent(event);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.no_internet_view);
        if (!TextUtils.isEmpty(errorMessage)) {
            TextView description = dialog.findViewById(R.id.early_drop_off_description);
            description.setText(errorMessage);
        }
        dialog.setCancelable(false);
        View ok_button = dialog.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(v1 -> {
            dialog.dismiss();
            tripPresenter.showSeatDeallocation(tripId, commuterId, seatPosition, commuterName, addOnCommuterId, null);
            event.setEventType("ON_TRIP_VIEW_EARLY_DROP_FAILED_DIALOGUE_RETRY_BUTTON_CLICK_FOR_TRIP");
            SSMSApplication.getDatabase().eventDao().insertEvent(event);
        });
        dialog.show();
    }

    @Override
    public void showSeatDeallocationFailed(String tripId, Long order, String commuterId, String seatPosition, String commuterName, String addOnCommuterId, EventResponse eventResponse, String errorMessage) {
        // Shown when the seat could not be released after an early drop. OK repeats the whole
        // early-drop request with the original arguments, and cancel only logs.
        AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_SEAT_DEALLOCATION_FAILED_DIALOGUE_SHOWN_FOR_TRIP_" );
        event.setResponse(eventResponse.toString());
        SSMSApplication.getDatabase().eventDao().insertEvent(event);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.early_drop_pre_api_view);
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf-ui-display-bold.otf");
        Button ok_button = dialog.findViewById(R.id.ok_button);
        ok_button.setTypeface(myTypeface);

        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        cancel_button.setTypeface(myTypeface);
        dialog.setCancelable(false);

        if (!TextUtils.isEmpty(errorMessage)) {
            TextView description = dialog.findViewById(R.id.early_drop_off_description);
            // The server's reason is wrapped in the early-drop failure template rather than shown
            // on its own.
            description.setText(getString(R.string.early_drop_failed_with_reason, errorMessage));
        }
        ok_button.setOnClickListener(v1 -> {
            dialog.dismiss();
            tripPresenter.showEarlyDrop(tripId, order, commuterId, seatPosition, commuterName, addOnCommuterId, eventResponse);
            event.setEventType("ON_TRIP_VIEW_SEAT_DEALLOCATION_FAILED_DIALOGUE_RETRY_BUTTON_CLICKED_FOR_TRIP_");
            SSMSApplication.getDatabase().eventDao().insertEvent(event);
        });

        cancel_button.setOnClickListener(v1 -> {
            dialog.dismiss();
            event.setEventType("ON_TRIP_VIEW_SEAT_DEALLOCATION_FAILED_DIALOGUE_CANCEL_BUTTON_CLICKED_FOR_TRIP_");
            SSMSApplication.getDatabase().eventDao().insertEvent(event);
        });
        dialog.show();
    }

    @Override
    public void bindTripDetails(TripDetails tripDetails, List<TripDetails> tripList) {
        // Applies a fetched trip to the screen. A trip without an expected location is not stored;
        // only the navigation taps are cleared. The seat list and the trip list below are redrawn
        // either way.
        if(tripDetails != null){
            LocationModel expectedLocation = tripDetails.getExpectedLocation();
            if(expectedLocation != null){
                this.tripDetails = tripDetails;
                Commuter commuter = tripDetails.getCommuter();
                List<String> commuterList = new ArrayList<>();
                // The main commuter's id is always put in the event's commuter list; isAddOn
                // becomes true once any add-on exists, and the add-on list stays null when there
                // are none.
                commuterList.add(String.valueOf(commuter.getId()));
                List<String> addOnCommuterList = null;
                Boolean isAddOn = false;
                if(this.tripDetails.getAddOnCommuter() != null && this.tripDetails.getAddOnCommuter().size() > 0) {
                    addOnCommuterList = new ArrayList<>();
                    for (AddOnCommuter addOnCommuter : this.tripDetails.getAddOnCommuter()) {
                        addOnCommuterList.add(String.valueOf(addOnCommuter.getId()));
                        isAddOn = true;
                    }
                }
                EventResponse eventResponse = new com.lanbetix.glyddriver.models.EventResponse(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"),commuterList,addOnCommuterList,isAddOn);
                if(commuter != null){
                    binding.tripStartedNextCustomerName.setText(commuter.getName());
                    binding.jobAssignedLayoutCustomerLocation.setText(commuter.getName());
                    binding.completeTripLayoutCustomerName.setText(commuter.getName());
                    binding.setTitle(commuter.getId()+"");
                }
                // Tapping the customer name calls the raw phone number directly when CALL_PHONE is
                // granted; otherwise only a toast is shown.
                binding.completeTripLayoutCustomerName.setOnClickListener(v -> {
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:"+commuter.getPhone_num()));
                        getActivity().startActivity(intent);
                        AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_CALL_COMMUTER_BUTTON_CLICKED_FOR_TRIP");
                        event.setResponse(eventResponse.toString());
                        SSMSApplication.getDatabase().eventDao().insertEvent(event);
                    } else {
                        Toast.makeText(getActivity(),getString(R.string.you_do_not_have_call_permission),Toast.LENGTH_SHORT).show();
                    }
                });

                binding.jobAssignedLayoutCustomerEtaLabelText.setVisibility(View.VISIBLE);
        // With an expected pickup time, the server time is fetched first and CallTimeCallback gets
        // the commuter; without one, the call goes straight through the masking service. Either
        // way the tap is logged.
        binding.jobAssignedLayoutCustomerEtaLabelText.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                if(!TextUtils.isEmpty(this.tripDetails.getExpectedTime())){
                    showProgressDialog();
                    DateUtils dateUtils = new DateUtils();
                    dateUtils.getServerTime(new CallTimeCallback(com.lanbetix.glyddriver.home.trip.ActiveJobFragment.this, commuter));
                }else{
                    requestCallToNumber(commuter.getPhone_num());
                }
                AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_CALL_COMMUTER_BUTTON_CLICKED_FOR_TRIP");
                event.setResponse(eventResponse.toString());
                SSMSApplication.getDatabase().eventDao().insertEvent(event);
            } else {
                Toast.makeText(getActivity(),getString(R.string.you_do_not_have_call_permission),Toast.LENGTH_SHORT).show();
            }
        });

        binding.jobAssignedLayoutCallButton.setVisibility(View.VISIBLE);
        // The call button, unlike the ETA label, dials the commuter's number directly, without
        // masking.
        binding.jobAssignedLayoutCallButton.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+commuter.getPhone_num()));
                getActivity().startActivity(intent);
                AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_CALL_COMMUTER_BUTTON_CLICKED_FOR_TRIP");
                event.setResponse(eventResponse.toString());
                SSMSApplication.getDatabase().eventDao().insertEvent(event);
            } else {
                Toast.makeText(getActivity(),getString(R.string.you_do_not_have_call_permission),Toast.LENGTH_SHORT).show();
            }
        });

                binding.completeTripLayoutCustomerTime.setText(DateUtils.formatTime(tripDetails.getExpectedTime()));
                binding.jobAssignedLayoutCustomerTime.setText(DateUtils.formatTime(tripDetails.getExpectedTime()));

                binding.tripStartedNextCustomerLocation.setText(expectedLocation.getAddress());
                binding.jobAssignedLayoutCustomerName.setText(expectedLocation.getAddress());
                binding.tripStartedNextCustomerTime.setText(DateUtils.formatTime(tripDetails.getExpectedTime()));
                // The destination is set only when both coordinates exist; otherwise it keeps any
                // earlier value. The strings must be numeric, since parseDouble throws otherwise.
                if(expectedLocation.getLatitude() !=  null  &&  expectedLocation.getLongitude() !=  null) {
                    destinationLocation = new Location("");
                    destinationLocation.setLatitude(Double.parseDouble(expectedLocation.getLatitude()));
                    destinationLocation.setLongitude(Double.parseDouble(expectedLocation.getLongitude()));
                    destinationLocation.setAltitude(0);

                    Location tmpLocation = new Location("");
                    tmpLocation.setLatitude(Double.parseDouble(expectedLocation.getLatitude()));
                    tmpLocation.setLongitude(Double.parseDouble(expectedLocation.getLongitude()));
                    tmpLocation.setAltitude(0);

                }

                // All three navigation taps open turn-by-turn navigation to the expected location
                // in the maps app and then start the overlay service, logging the same event.
                binding.jobAssignedLayoutNavigationIcon.setOnClickListener(v -> {
                    Uri uri = Uri.parse("google.navigation:q=" + expectedLocation.getLatitude() + "," + expectedLocation.getLongitude());
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                    startOverlayService();
                    AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_NAVIGATION_BUTTON_CLICKED_FOR_TRIP");
                    event.setResponse(eventResponse.toString());
                    SSMSApplication.getDatabase().eventDao().insertEvent(event);
                });

                binding.completeTripLayoutNavigationIcon.setOnClickListener(v -> {
                    Uri uri = Uri.parse("google.navigation:q=" + expectedLocation.getLatitude() + "," + expectedLocation.getLongitude());
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                    startOverlayService();
                    AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_NAVIGATION_BUTTON_CLICKED_FOR_TRIP");
                    event.setResponse(eventResponse.toString());
                    SSMSApplication.getDatabase().eventDao().insertEvent(event);
                });

                binding.bottomIcon.setOnClickListener(v -> {
                    Uri uri = Uri.parse("google.navigation:q=" + expectedLocation.getLatitude() + "," + expectedLocation.getLongitude());
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                    startOverlayService();
                    AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_NAVIGATION_BUTTON_CLICKED_FOR_TRIP");
                    event.setResponse(eventResponse.toString());
                    SSMSApplication.getDatabase().eventDao().insertEvent(event);
                });

                // The pending slider is the single control for both the arrival and the drop step;
                // the layout's flags decide which action a slide means.
                binding.pendingSlider.setOnSlideCompleteListener(view -> {
                    Log.e("------","setOnSlideCompleteListener ARRIVED/DROP");
                    if(AppPreferences.getInstance(getActivity()).getBoolean("USER_LOCATION_MOCK_LOCATION_ENABLED")){
                        showError(getString(R.string.error_location_not_found_mock_location_provider_turned_on));
                        return;
                    }else {
                        // The slider acts only once the step has gone online.
                        if (binding.isOnline() == false) {
                            return;
                        }
                        // At the drop step (showRetry false) the slider marks the commuter's seat
                        // deallocated. At the arrival (showRetry true) it submits the arrival.
                        if(binding.isShowRetry() == false){
                            if(this.tripDetails != null) {
                                // The seat is sent with the text "null" as its position, false,
                                // and the commuter's name and id to mark the main commuter's seat
                                // released.
                                SeatData seatData = new SeatData("null", false, commuter.getName(), commuter.getId() + "");
                                tripPresenter.showSeatDeallocated(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"), seatData);
                                AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_DROP_BUTTON_CLICKED_FOR_TRIP");
                                event.setResponse(eventResponse.toString());
                                SSMSApplication.getDatabase().eventDao().insertEvent(event);
                            }
                        }else{
                            AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_ARRIVED_BUTTON_CLICKED_FOR_TRIP");
                            // The arrival goes through submitArrivedTrip, which fetches server
                            // time before anything is sent.
                            event.setResponse(eventResponse.toString());
                            submitArrivedTrip(eventResponse);
                            SSMSApplication.getDatabase().eventDao().insertEvent(event);
                        }
                    }
                });
            }else{//when expected location is null
                // Only the navigation taps are cleared; call and slider listeners from an earlier
                // bind stay attached.
                binding.jobAssignedLayoutNavigationIcon.setOnClickListener(null);
                binding.completeTripLayoutNavigationIcon.setOnClickListener(null);
                binding.bottomIcon.setOnClickListener(null);
            }
        }
        this.refreshPassengerList(null);

        // A non-empty list shows the summary and the sorted trip list; otherwise both are hidden.
        if (tripList != null && tripList.size() > 0) {
            binding.summaryText.setVisibility(View.VISIBLE);
            this.populateTripList(tripList);
        } else {
            binding.summaryText.setVisibility(View.GONE);
            binding.tripList.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyArrivingInMinutes(int time) {
        // Sends an arrival notice for any number of minutes. There is no once-per-commuter check,
        // unlike the 5- and 10-minute paths; an empty or non-numeric trip id makes the parse fail,
        // which is only logged.
        if(tripDetails != null) {
            Commuter commuter = tripDetails.getCommuter();
            try{
                Long tripID = Long.parseLong(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
                String driverID = AppPreferences.getInstance(getActivity()).getString("DRIVER_ID");
                tripPresenter.showArrivalTime(commuter.getId(), tripID, driverID, time);
            }catch (Exception e){
                Log.e("----","Exception==Trip id empty");
            }

        }
    }

    @Override
    public void onCommuterSelected(SeatPositionAddOn seat) {
        // Asks the presenter for the seat's details, which can update eventResponse through
        // setEventResponse. The dialog opens without waiting, and its buttons read the field when
        // pressed.
        tripPresenter.showTripDetails(seat);
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent ("ON_TRIP_VIEW_EARLY_DROP_DIALOGUE_SHOWN_FOR_TRIP_" + AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID")));
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.early_drop_off_view);
        TextView description = dialog.findViewById(R.id.early_drop_off_description);
        description.setText(getString(R.string.early_drop_off_confirmation, seat.getCommuterName()));
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf-ui-display-bold.otf");
        Button cancelButton = dialog.findViewById(R.id.cancel_button);
        cancelButton.setTypeface(myTypeface);
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_EARLY_DROP_DIALOGUE_DROP_OFF_CANCEL_BUTTON_CLICK_FOR_TRIP");
            event.setResponse(eventResponse.toString());
            SSMSApplication.getDatabase().eventDao().insertEvent(event);
        });
        Button dropOffButton = dialog.findViewById(R.id.drop_off_button);
        dropOffButton.setTypeface(myTypeface);
        dropOffButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (seat.isAddOn()) {
                // For an add-on seat the trip order is passed as null, unlike the early-drop
                // button in onCreateView, which sends the current order in both cases. A main seat
                // sends its own id with a null add-on id.
                tripPresenter.showEarlyDrop(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"),null,
                        seat.getMainCommuterId(), seat.getSeatPosition(), seat.getCommuterName(), seat.getCommuterId(),eventResponse);
            } else {
                tripPresenter.showEarlyDrop(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"),AppPreferences.getInstance(getActivity()).getLong("CURRENT_TRIP_ORDER"),
                        seat.getCommuterId(), seat.getSeatPosition(), seat.getCommuterName(), null,eventResponse);
            }
            AnalyticsEvent event = new AnalyticsEvent("ON_TRIP_VIEW_EARLY_DROP_DIALOGUE_DROP_OFF_CONFIRM_BUTTON_CLICK_FOR_TRIP");
            event.setResponse(eventResponse.toString());
            SSMSApplication.getDatabase().eventDao().insertEvent(event);
        });
        dialog.show();
    }
    @Override
    public void setEventResponse(EventResponse eventResponse) {
        // The only write to the field; the presenter calls it, and the early-drop dialogs read it
        // when their buttons are pressed.
        this.eventResponse  =  eventResponse;
    }
}
