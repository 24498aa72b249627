/*
 * Shows the seat grid for one commuter of the current trip and reports the outcome back to the
 * screen that opened it. onCreate reads the commuter from the extras written by createIntent and
 * hands the trip id to PassengerPositionPresenter, whose callbacks redraw the seats, show errors
 * or finish the activity. Seat choices, swaps, no-show marking and trip status updates go to the
 * presenter together with the shared eventResponse field. Most results end with setResult(-1),
 * which is RESULT_OK, and a "status" extra. AppPreferences holds the shared state: the trip id,
 * per-commuter no-show flags and the top-screen marker that onResume writes and onCallback reads
 * when a booking-cancelled broadcast arrives.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.SeatListener;
import com.lanbetix.glyddriver.adapters.SeatSelectionAdapter;
import com.lanbetix.glyddriver.binding.PassengerPositionBinding;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.CallMasker;
import com.lanbetix.glyddriver.common.CommonDialog;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.common.DialogHelper;
import com.lanbetix.glyddriver.common.FakeLocationDetector;
import com.lanbetix.glyddriver.customwidgets.SpacingItemDecoration;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.daos.model.SeatInfo;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.models.AddOnCommuter;
import com.lanbetix.glyddriver.models.EventResponse;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.receiver.CallbackReceiver;
import com.lanbetix.glyddriver.receiver.ReceiverCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import myglyd.mahindra.driver.R;

public class PassengerPositionActivity extends AppCompatActivity implements PassengerPositionView, SeatListener, ReceiverCallback {
    /**
     * Keys shared by createIntent and onCreate; both must use the same names or the extras fall
     * back to their defaults.
     */
    private static String commuterIdExtra = "INTENT_EXTRA_COMMUTER_ID";
    private static String commuterNameExtra = "INTENT_EXTRA_COMMUTER_NAME";
    private static String commuterLocationExtra = "INTENT_EXTRA_COMMUTER_LOCATION";
    private static String commuterPhoneExtra = "INTENT_EXTRA_COMMUTER_PHONE";
    private static String isPickUpExtra = "INTENT_EXTRA_IS_PICK_UP";
    private static String addOnCommuterExtra = "INTENT_EXTRA_ADD_ON_COMMUTER";
    private static String orderExtra = "INTENT_EXTRA_ORDER";
    private static String isFullCarBookingExtra = "INTENT_EXTRA_IS_FULL_CAR_BOOKING";

    PassengerPositionBinding binding = null;
    PassengerPositionActions presenter = null;
    /**
     * Decimal text of the long extra, "0" when it is absent; it is matched case-insensitively
     * against seat event ids and is part of the per-commuter preference keys.
     */
    String commuterId = null;
    /**
     * Shown name that is stamped on new seat selections; updateSeats and showCommuterName replace
     * it with an add-on commuter's name.
     */
    private String commuterName = null;
    private String commuterLocation = null;

    String commuterPhone = null;
    private boolean isPickUp = false;
    private boolean isFullCarBooking = false;
    /**
     * Seat event whose commuter id equals commuterId, captured while the seats are built; drop
     * mode reads it to set up the adapter.
     */
    private SeatPositionAddOn selectedSeatEvent = null;
    /**
     * In pickup mode buildEventResponse and updateSeats dereference this list, so pickups need a
     * non-null list.
     */
    private ArrayList<AddOnCommuter> addOnCommuters = null;
    EventResponse eventResponse = null;
    /**
     * Number of seats found in the local seat table. updateSeats adds to it without resetting it
     * first; resetSeats sets it back to 0.
     */
    private int assignedSeatCount = 0;
    /**
     * Blocking progress dialog created by hideTimer and cleared by hideLoading.
     */
    private Dialog progressDialog = null;
    String tripId = null;
    private CallbackReceiver connectivityReceiver = null;
    private IntentFilter cancelFilter = null;
    boolean seatSwapPending = false;
    /**
     * The intent's commuter name, kept as it was so resetSeats can restore the labels after
     * commuterName has moved to an add-on.
     */
    private String displayedName = null;
    private CallMasker callMasker = null;
    /**
     * Is 10 when the extra is absent; every trip status update sends it.
     */
    private Long orderNumber;

    @Override
    public void onNoShowEnabled() {
        binding.passengerNoShowTimer.setTextColor(ContextCompat.getColor(this, R.color.glyd_red_color));
        binding.setButtonEnabled(true);
        if (isPickUp && !AppPreferences.getInstance(this).getBoolean("NO_SHOW_CAUTION_SENT_TO_COMMUTER_" + commuterId)) {
            presenter.markNoShow(tripId, commuterId);
            AnalyticsEvent event = new AnalyticsEvent("PASSENGER_POSITION_SCREEN_NO_SHOW_BUTTON_ENABLED");
            event.setResponse(eventResponse.toString());
            SSMSApplication.getDatabase().eventDao().insertEvent(event);
        }
    }

    @Override
    public void onCallback() {
        if(TextUtils.isEmpty(AppPreferences.getInstance(this).getString("CURRENT_TOP_ACTIVITY")))return;
        if (AppPreferences.getInstance(this).getString("CURRENT_TOP_ACTIVITY").equalsIgnoreCase("SEAT_SELECTION_ACTIVITY")) {
            final Dialog dialog = new Dialog(this);
            // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is fully transparent, so
            // only the layout is visible.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.trip_cancel_view);
            dialog.findViewById(R.id.ok_button).setOnClickListener(view -> {
                    dialog.dismiss();
                    finishWithRefresh();
            });
            dialog.show();
        }
    }

    /**
     * Tells the caller to reload the trip; the caller reads the "status" extra.
     */
    private void finishWithRefresh() {
        Intent intent = new Intent();
        intent.putExtra("status", "refresh_trip");
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onSeatAssigned() {
        Intent intent = new Intent();
        intent.putExtra("status", "Success");
        setResult(-1, intent);
        finish();
    }

    /**
     * Pickups get commuterIds [commuterId] plus the add-on ids as strings, and addOn is true only
     * when at least one add-on exists. Drops get null for both lists. Example: a pickup with
     * add-ons 7 and 9 gives [id], ["7","9"], true.
     */
    public EventResponse buildEventResponse() {
        List<String> commuterIds = null;
        List<String> addOnCommuterIds = null;
        boolean addOn = false;
        if (isPickUp) {
            commuterIds = new ArrayList<>();
            commuterIds.add(commuterId);
            if (addOnCommuters.size() > 0) {
                addOnCommuterIds = new ArrayList<>();
                for (AddOnCommuter addOnCommuter : addOnCommuters) {
                    addOnCommuterIds.add(String.valueOf(addOnCommuter.getId()));
                    addOn = true;
                }
            }
        }
        // The trip id comes from preferences at call time, not from the tripId field, which
        // onCreate sets only after this runs.
        return new EventResponse(AppPreferences.getInstance(this).getString("CURRENT_TRIP_ID"), commuterIds, addOnCommuterIds, addOn);
    }

    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void onNoShowSuccess() {//NO SHOW SUCCESS
        Intent intent = new Intent();
        intent.putExtra("status", "no_show success");
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onSeatSwapSuccess() {//SEAT SWAP SUCCESS
        Intent intent = new Intent();
        intent.putExtra("status", "seat_swap_success");
        setResult(-1, intent);
        finish();
    }

    @Override
    public void sendNoShowCautionIfNeeded() {
        if (!AppPreferences.getInstance(this).getBoolean("NO_SHOW_CAUTION_SENT_TO_COMMUTER_" + commuterId)) {
            presenter.markNoShow(tripId, commuterId);
        }
    }

    @Override
    public void onNoShowCautionSent() {
        AppPreferences.getInstance(this).putBoolean("NO_SHOW_CAUTION_SENT_TO_COMMUTER_" + commuterId, true);
    }

    @Override
    public void onBackPressed() {
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("PASSENGER_POSITION_SCREEN_BACK_BUTTON_CLICKED_FOR_TRIP_" + AppPreferences.getInstance(this).getString("CURRENT_TRIP_ID")));
        if (isPickUp) {
            DialogHelper.showAlertDialog(this, getString(R.string.cannot_go_back, commuterName));
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFullCarBooking = getIntent().getBooleanExtra(isFullCarBookingExtra,false);
        binding = (PassengerPositionBinding) DataBindingUtil.setContentView(this, R.layout.activity_passenger_position);
        presenter = new PassengerPositionPresenter(this, AppPreferences.getInstance(this),isFullCarBooking);
        callMasker = new CallMasker(this);
        commuterId = String.valueOf(getIntent().getLongExtra(commuterIdExtra, 0));
        commuterName = getIntent().getStringExtra(commuterNameExtra);
        commuterLocation = getIntent().getStringExtra(commuterLocationExtra);
        commuterPhone = getIntent().getStringExtra(commuterPhoneExtra);
        // A missing extra counts as a pickup.
        isPickUp = getIntent().getBooleanExtra(isPickUpExtra, true);
        addOnCommuters = getIntent().getParcelableArrayListExtra(addOnCommuterExtra);
        displayedName = commuterName;
        orderNumber = getIntent().getLongExtra(orderExtra, 10);
        eventResponse = buildEventResponse();

        binding.passengerCustomerName.setText(commuterName);
        binding.tripStartedNextLocation.setText(commuterLocation);
        binding.passengerHeader.setText(getString(R.string.select_the_position, commuterName));
        // Tapping the name calls the commuter. When an expected start time is stored, the server
        // time is checked first through ExpectedTimeCallback. If that time is missing or fails to
        // parse, the commuter is dialed at once.
        binding.passengerCustomerName.setOnClickListener(view -> {
                SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("PASSENGER_POSITION_CALL_COMMUTER_CLICKED"));
                if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getString("EXPECTED_TRIP_START_TIME"))) {
                    Calendar instance = Calendar.getInstance();
                    // hideTimer opens the blocking progress dialog; ExpectedTimeCallback closes it
                    // with hideLoading when the server time arrives or fails.
                    hideTimer();
                    try {
                        // The stored time must match yyyy-MM-dd'T'HH:mm:ss exactly; any parse
                        // error lands in the catch below.
                        instance.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(AppPreferences.getInstance(this).getString("EXPECTED_TRIP_START_TIME")));
                        new DateUtils().getServerTime(new ExpectedTimeCallback(this, instance));
                    } catch (Exception e) {
                        dialCommuter(this.commuterPhone);
                    }
                } else {
                    dialCommuter(this.commuterPhone);
                }
        });
        tripId = AppPreferences.getInstance(this).getString("CURRENT_TRIP_ID");
        binding.setStatusLayoutVisible(true);
        presenter.setStatusMessage(tripId);
        if (!isPickUp) {
            // Drops get no pickup actions, no no-show button and no call icon on the name.
            binding.statusLayout.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
            binding.passengerCustomerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        else if(isFullCarBooking){
            binding.setNextLocationVisible(true);
        }
        binding.backIcon.setOnClickListener(view -> {
                SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("PASSENGER_POSITION_SCREEN_BACK_BUTTON_CLICKED_FOR_TRIP_" + AppPreferences.getInstance(this).getString("CURRENT_TRIP_ID")));
                if (isPickUp) {
                    DialogHelper.showAlertDialog(this, getString(R.string.cannot_go_back, commuterName));
                } else {
                    finish();
                }
        });
        binding.contentLayout.setOnClickListener(view -> {
                // The content area calls the support number stored in preferences.
                FakeLocationDetector.callNumber(AppPreferences.getInstance(this).getString("SUPPORT_NUMBER"), this);
                SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("PASSENGER_POSITION_SCREEN_CUSTOMER_SUPPORT_CLICKED"));
        });
        binding.actionButton.setOnTouchListener(new NoShowTouchListener(this));
        connectivityReceiver = new CallbackReceiver(this);
        cancelFilter = new IntentFilter("com.lanbetix.glyddriver.NOTIFICATION_BROADCAST_RECEIVER_BOOKING_CANCELLED");
        // Uses the app-local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager reach onCallback; onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectivityReceiver, cancelFilter);

        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_PASSENGER_POSITION_SCREEN"));

    }

    @Override
    protected void onDestroy() {
        // Nulling the field after unregistering keeps a second pass from unregistering the
        // receiver again.
        if (connectivityReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Lets onCallback() tell that this screen is on top.
        AppPreferences.getInstance(this).putString("CURRENT_TOP_ACTIVITY", "SEAT_SELECTION_ACTIVITY");
        super.onResume();
    }

    @Override
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.no_internet_view);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.ok_button).setOnClickListener(view -> {
                dialog.dismiss();
                presenter.refresh();
        });
        dialog.show();
    }

    @Override
    public void updateSeats(List<SeatPositionAddOn> seatPositionAddOns) {
        List<SeatData> seatDataList = new ArrayList<>();
        List<SeatInfo> seatInfo = SSMSApplication.getDbHelper().getSeatPositionsFor(commuterId);
        List<SeatInfo> allAssignedSeats = SSMSApplication.getDbHelper().getSeatPositions();

        // Free slots carry an empty name; onSeatSwapped relies on that to tell a free seat from an
        // occupied one.
        seatDataList.add(new SeatData("FRONT", false, "", commuterId, false, "", "", false));
        seatDataList.add(new SeatData("DRIVER", true, "DRIVER", "", false, "", "", false));
        seatDataList.add(new SeatData("BACKLEFT", false, "", commuterId, false, "", "", false));
        seatDataList.add(new SeatData("BACKRIGHT", false, "", commuterId, false, "", "", false));

        for (SeatPositionAddOn seatPositionAddOn : seatPositionAddOns) {
            if (seatPositionAddOn.getCommuterId().equalsIgnoreCase(this.commuterId)) {
                this.selectedSeatEvent = seatPositionAddOn;
            }
            if (seatPositionAddOn.getSeatPosition().equalsIgnoreCase("FRONT")) {
                seatDataList.set(0, new SeatData("FRONT", true, seatPositionAddOn.getCommuterName(), seatPositionAddOn.getCommuterId(), seatPositionAddOn.isAddOn(), seatPositionAddOn.getMainCommuterId(), seatPositionAddOn.getMainCommuterName(), seatPositionAddOn.isWithAddOn()));
            } else if (seatPositionAddOn.getSeatPosition().equalsIgnoreCase("BACKLEFT")) {
                seatDataList.set(2, new SeatData("BACKLEFT", true, seatPositionAddOn.getCommuterName(), seatPositionAddOn.getCommuterId(), seatPositionAddOn.isAddOn(), seatPositionAddOn.getMainCommuterId(), seatPositionAddOn.getMainCommuterName(), seatPositionAddOn.isWithAddOn()));
            } else if (seatPositionAddOn.getSeatPosition().equalsIgnoreCase("BACKRIGHT")) {
                seatDataList.set(3, new SeatData("BACKRIGHT", true, seatPositionAddOn.getCommuterName(), seatPositionAddOn.getCommuterId(), seatPositionAddOn.isAddOn(), seatPositionAddOn.getMainCommuterId(), seatPositionAddOn.getMainCommuterName(), seatPositionAddOn.isWithAddOn()));
            }

        }
        // seatInfo holds only this commuter's stored seats, while allAssignedSeats holds every
        // stored seat that may override the server data.
        if (seatInfo.size() == 0) {
            SSMSApplication.getDbHelper().clearSeatPositions();
        } else {
            for (SeatInfo info : allAssignedSeats) {
                if (info.getSeatPosition().equalsIgnoreCase("FRONT")) {
                    seatDataList.set(0, new SeatData("FRONT", true, info.getCommuterName(), info.getCommuterId(), info.isAddOn(), "", "", false));
                    assignedSeatCount += 1;
                } else if (info.getSeatPosition().equalsIgnoreCase("BACKLEFT")) {
                    seatDataList.set(2, new SeatData("BACKLEFT", true, info.getCommuterName(), info.getCommuterId(), info.isAddOn(), "", "", false));
                    assignedSeatCount += 1;

                } else if (info.getSeatPosition().equalsIgnoreCase("BACKRIGHT")) {
                    seatDataList.set(3, new SeatData("BACKRIGHT", true, info.getCommuterName(), info.getCommuterId(), info.isAddOn(), "", "", false));
                    assignedSeatCount += 1;
                }
            }
        }


        binding.passengerRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        int space = getResources().getDimensionPixelSize(R.dimen._20sdp);

        binding.passengerRecycler.addItemDecoration(new SpacingItemDecoration(space, 2));
        SeatSelectionAdapter adapter = new SeatSelectionAdapter(seatDataList, this, this, isPickUp);
        adapter.setCommuterId(commuterId);
        adapter.setCommuterName(commuterName);
        adapter.setSeatCount(assignedSeatCount);
        // When n seats are stored, the next name comes from add-on n-1. Example: two stored seats
        // select addOnCommuters.get(1). The no-show controls are hidden while add-ons are being
        // seated.
        if (assignedSeatCount != 0) {
            adapter.setShowOccupiedCommuters(true);
            binding.passengerCustomerName.setText(addOnCommuters.get(assignedSeatCount - 1).getUsername());
            binding.passengerHeader.setText(getString(R.string.select_the_position, addOnCommuters.get(assignedSeatCount - 1).getUsername()));
            commuterName = addOnCommuters.get(assignedSeatCount - 1).getUsername();
            binding.actionButton.setVisibility(View.GONE);
            binding.passengerNoShowTimer.setVisibility(View.GONE);
        }
        if (isPickUp) {
            adapter.setAddOnCommuters(addOnCommuters);
        } else {
            // Drop mode expects one of the events to carry this commuter's id, since
            // selectedSeatEvent is only set from a matching event.
            adapter.setSeatPosition(selectedSeatEvent.getSeatPosition());
            adapter.setMainCommuterId(selectedSeatEvent.getMainCommuterId());
            adapter.setMainCommuterName(selectedSeatEvent.getMainCommuterName());
            adapter.setAddOn(selectedSeatEvent.isAddOn());
            adapter.setWithAddOn(selectedSeatEvent.isWithAddOn());
        }

        binding.passengerRecycler.setAdapter(adapter);
    }

    @Override
    public void showScheduledTime(String scheduledTime) {
        // During the countdown the no-show timer view also shows the scheduled time text.
        binding.passengerNoShowTimer.setText(scheduledTime);
    }

    /**
     * Callers must pass ids as Long values, because onCreate reads both back with getLongExtra.
     */
    public static Intent createIntent(Context context, Long orderId, Long commuterId, String commuterName,
                                      String commuterLocation, String commuterPhone, boolean isPickUp, ArrayList<AddOnCommuter> addOnCommuters,boolean isFullCarBooking) {
        Intent intent = new Intent(context, PassengerPositionActivity.class);
        intent.putExtra(commuterIdExtra, commuterId);
        intent.putExtra(commuterNameExtra, commuterName);
        intent.putExtra(commuterLocationExtra, commuterLocation);
        intent.putExtra(isPickUpExtra, isPickUp);
        intent.putExtra(commuterPhoneExtra,commuterPhone);
        intent.putExtra(orderExtra,orderId);
        intent.putExtra(isFullCarBookingExtra,isFullCarBooking);
        intent.putParcelableArrayListExtra(addOnCommuterExtra, addOnCommuters);
        return intent;
    }


    @Override
    public void resetSeats(List<SeatPositionAddOn> seatPositionAddOns) {
        SSMSApplication.getDbHelper().clearSeatPositions();
        List<SeatData> seatDataList = new ArrayList<>();
        seatDataList.add(new SeatData("FRONT", false, "", commuterId, false, "", "", false));
        seatDataList.add(new SeatData("DRIVER", true, "DRIVER", "", false, "", "", false));
        seatDataList.add(new SeatData("BACKLEFT", false, "", commuterId, false, "", "", false));
        seatDataList.add(new SeatData("BACKRIGHT", false, "", commuterId, false, "", "", false));
        for (SeatPositionAddOn seatPositionAddOn : seatPositionAddOns) {
            if (seatPositionAddOn.getCommuterId().equalsIgnoreCase(commuterId)) {
                selectedSeatEvent = seatPositionAddOn;
            }
            if (seatPositionAddOn.getSeatPosition().equalsIgnoreCase("FRONT")) {
                seatDataList.set(0, new SeatData("FRONT", true, seatPositionAddOn.getCommuterName(), seatPositionAddOn.getCommuterId(), seatPositionAddOn.isAddOn(), seatPositionAddOn.getMainCommuterId(), seatPositionAddOn.getMainCommuterName(), seatPositionAddOn.isWithAddOn()));
            } else if (seatPositionAddOn.getSeatPosition().equalsIgnoreCase("BACKLEFT")) {
                seatDataList.set(2, new SeatData("BACKLEFT", true, seatPositionAddOn.getCommuterName(), seatPositionAddOn.getCommuterId(), seatPositionAddOn.isAddOn(), seatPositionAddOn.getMainCommuterId(), seatPositionAddOn.getMainCommuterName(), seatPositionAddOn.isWithAddOn()));
            } else if (seatPositionAddOn.getSeatPosition().equalsIgnoreCase("BACKRIGHT")) {
                seatDataList.set(3, new SeatData("BACKRIGHT", true, seatPositionAddOn.getCommuterName(), seatPositionAddOn.getCommuterId(), seatPositionAddOn.isAddOn(), seatPositionAddOn.getMainCommuterId(), seatPositionAddOn.getMainCommuterName(), seatPositionAddOn.isWithAddOn()));
            }
        }
        assignedSeatCount = 0;
        SeatSelectionAdapter seatSelectionAdapter = new SeatSelectionAdapter(seatDataList, this, this, isPickUp);
        seatSelectionAdapter.setCommuterId(commuterId);
        seatSelectionAdapter.setCommuterName(displayedName);
        seatSelectionAdapter.setSeatCount(assignedSeatCount);
        if (!isPickUp) {
            seatSelectionAdapter.setSeatPosition(selectedSeatEvent.getSeatPosition());
            seatSelectionAdapter.setMainCommuterId(selectedSeatEvent.getMainCommuterId());
            seatSelectionAdapter.setMainCommuterName(selectedSeatEvent.getMainCommuterName());
            seatSelectionAdapter.setAddOn(selectedSeatEvent.isAddOn());
            seatSelectionAdapter.setWithAddOn(selectedSeatEvent.isWithAddOn());
        } else {
            seatSelectionAdapter.setAddOnCommuters(addOnCommuters);
        }
        // The labels go back to the intent's commuter and the no-show and time views reappear.
        // commuterName itself is left unchanged.
        binding.passengerCustomerName.setText(displayedName);
        binding.passengerHeader.setText(getString(R.string.select_the_position, displayedName));
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.passengerNoShowTimer.setVisibility(View.VISIBLE);
        binding.passengerRecycler.setAdapter(seatSelectionAdapter);

    }

    /**
     * The progress dialog stays open while CallMasker sets up the masked call; TripErrorCallback
     * receives its outcome.
     */
    final void dialCommuter(String commuterPhone) {
        hideTimer();
        callMasker.addCallMasking(commuterPhone, new TripErrorCallback(this,commuterPhone));

    }

    /**
     * Moves the screen to another commuter's name and hides the no-show controls, as updateSeats
     * does once seats are stored.
     */
    public void showCommuterName(String commuterName) {
        binding.passengerCustomerName.setText(commuterName);
        binding.passengerHeader.setText(getString(R.string.select_the_position, commuterName));
        this.commuterName = commuterName;
        binding.actionButton.setVisibility(View.GONE);
        binding.passengerNoShowTimer.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Does nothing while finishing. Clearing the field lets the next hideTimer create a fresh
        // dialog.
        if (isFinishing()) return;
        if (progressDialog != null && this.progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showEventResponse(EventResponse eventResponse) {
        AnalyticsEvent event = new AnalyticsEvent("PASSENGER_POSITION_SCREEN_SEAT_SWAP_FAILED_FOR_TRIP");
        event.setResponse(eventResponse.toString());
        SSMSApplication.getDatabase().eventDao().insertEvent(event);
        showMessage(getString(R.string.seat_swap_failed));
    }

    @Override
    public void hideTimer() {
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new Dialog(this, R.style.Theme_Dialog);
        progressDialog.getWindow().requestFeature(1);
        progressDialog.setContentView(R.layout.progress_view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(17);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.show();
        AVLoadingIndicatorView loadingIndicatorView = progressDialog.findViewById(R.id.loading_indicator);
        loadingIndicatorView.show();
    }

    @Override
    public void showMessage(String message) {
        // The presenter is told first, and only when both the presenter and a trip id exist.
        if (presenter != null) {
            if (!TextUtils.isEmpty(tripId)) {
                presenter.showMessage(tripId);
            }
        }
        // A null or empty message becomes the no-internet text, and the dialog is skipped once the
        // activity is finishing.
        if (message == null || message.isEmpty()) {
            message = getString(R.string.no_internet_connection);
        }
        if (isActive()) {
            new CommonDialog.Builder(getString(R.string.error_text), message).build().show(getSupportFragmentManager());
        }
    }

    @Override
    public void onEventUpdated(EventResponse eventResponse) {
        // Forwards the update with isCancelAvailable false, using the stored order number and
        // commuter.
        presenter.updateTripStatus(tripId, orderNumber, false, commuterId, eventResponse);
    }

    @Override
    public void onSeatResponse(String tripId, boolean isCancelAvailable, String commuterId, EventResponse eventResponse, String message) {
        final Dialog errorDialog = new Dialog(this);
        errorDialog.requestWindowFeature(1);
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        errorDialog.setContentView(R.layout.trip_status_change_error);
        errorDialog.setCancelable(false);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) errorDialog.findViewById(R.id.error_description_text)).setText(message);
        }
        errorDialog.findViewById(R.id.ok_button).setOnClickListener(v -> {
            errorDialog.dismiss();
            presenter.updateTripStatus(tripId, orderNumber,isCancelAvailable, commuterId, eventResponse);
        });
        errorDialog.show();
    }

    @Override
    public void onSeatSelected(SeatData seatData, boolean isEdit) {
        // New selections, as opposed to edits, take the current commuterName, which may already be
        // an add-on's name set by updateSeats or showCommuterName.
        if (!isEdit) {
            seatData.setCommuterName(commuterName);
        }
        presenter.updateSeat(AppPreferences.getInstance(this).getString("CURRENT_TRIP_ID"), seatData, isEdit, eventResponse);
        AnalyticsEvent event = new AnalyticsEvent("PASSENGER_POSITION_SCREEN_COMMUTER_SEAT_SELECTED_FOR_TRIP");
        event.setResponse(eventResponse.toString());
        SSMSApplication.getDatabase().eventDao().insertEvent(event);
    }

    @Override
    public void onSeatSwapped(SeatData oldSeat, SeatData newSeat) {
        List<String> commuterIds = null;
        List<String> addOnCommuterIds = null;
        boolean addOn = false;
        if (newSeat.isAddOn()) {
            commuterIds = new ArrayList<>();
            commuterIds.add(newSeat.getCommuterId());
            if (!oldSeat.getCommuterName().equals("")) {
                if (oldSeat.isAddOn()) {
                    commuterIds.add(oldSeat.getCommuterId());
                } else {
                    addOnCommuterIds = new ArrayList<>();
                    addOnCommuterIds.add(oldSeat.getCommuterId());
                }
            }

            addOn = true;
        } else {
            addOnCommuterIds = new ArrayList<>();
            addOnCommuterIds.add(newSeat.getCommuterId());
            if (!oldSeat.getCommuterName().equals("")) {
                if (oldSeat.isAddOn()) {
                    commuterIds = new ArrayList<>();
                    commuterIds.add(oldSeat.getCommuterId());
                } else {
                    addOnCommuterIds.add(oldSeat.getCommuterId());
                }
            }
        }
        eventResponse.setCommuterIds(addOnCommuterIds);
        eventResponse.setAddOnCommuterIds(commuterIds);
        eventResponse.setAddOn(addOn);
        AnalyticsEvent event = new AnalyticsEvent("PASSENGER_POSITION_SCREEN_COMMUTER_SEAT_SWAPPED_FOR_TRIP");
        event.setResponse(eventResponse.toString());
        // The analytics event copied the response text before this call and is stored only after
        // the swap request has been handed to the presenter.
        presenter.swapSeats(AppPreferences.getInstance(this).getString("CURRENT_TRIP_ID"), oldSeat, newSeat, eventResponse);
        SSMSApplication.getDatabase().eventDao().insertEvent(event);
    }
}
