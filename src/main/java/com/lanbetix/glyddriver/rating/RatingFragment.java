/*
 * Collects a trip rating: the driver sets stars, ratings below 4 require an issue chip, and the
 * submit button sends the rating through RatingPresenter. The binding's loading flag acts as the
 * submit gate, since the action button works only while it is true. The rating bar,
 * ChipSelectionListener, showCommuters and setVisible all write that flag. Results return through
 * RatingView, where showNoTrips and showLowCharge both clear the stored trip preferences before
 * leaving, and one dialog held in progressDialog shows progress.
 */
package com.lanbetix.glyddriver.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.VisibilityListener;
import com.lanbetix.glyddriver.adapters.PassengerSelectionAdapter;
import com.lanbetix.glyddriver.binding.TripStartedRatingBaseBinding;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.CommonDialog;
import com.lanbetix.glyddriver.customwidgets.chips.ChipCloud;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.lowcharge.LowChargeFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import myglyd.mahindra.driver.R;

public class RatingFragment extends Fragment implements RatingView, VisibilityListener {
        RatingActions presenter = null;
        TripStartedRatingBaseBinding binding;
        /**
         * Empty for ratings of 4 or more; otherwise a chip tap sets it from issueOptions, and
         * every change of stars resets it to empty.
         */
        String reason = "";
        /**
         * ChipSelectionListener indexes this by chip position, so its order must match the chips.
         */
        String[] issueOptions = null;
        private Dialog progressDialog = null;

        public static RatingFragment newInstance(){
                return new RatingFragment();
        }

        /**
         * With CURRENT_TRIP_ID blanked, later submit taps and chip 0 both fall through to
         * showNoTrips; CURRENT_TRIP_ORDER is reset to Long.MAX_VALUE, not zero.
         */
        private void clearTripPrefs(){
                AppPreferences.getInstance(getActivity()).putString("CURRENT_DRIVER_STATUS", "");
                AppPreferences.getInstance(getActivity()).putString("CURRENT_TRIP_ID", "");
                AppPreferences.getInstance(getActivity()).putString("DROP_BUTTON_ENABLED_FOR_CURRENT_COMMUTER", "");
                AppPreferences.getInstance(getActivity()).putString("EXPECTED_TRIP_START_TIME", "");
                AppPreferences.getInstance(getActivity()).putString("NOTIFIED_DRIVER_ARRIVING_IN_5_MINUTES_FOR_CURRENT_COMMUTER", "");
                AppPreferences.getInstance(getActivity()).putString("NOTIFIED_DRIVER_ARRIVING_IN_10_MINUTES_FOR_CURRENT_COMMUTER", "");
                AppPreferences.getInstance(getActivity()).putString("NEXT_TRIP_STATUS", "");
                AppPreferences.getInstance(getActivity()).putLong("CURRENT_TRIP_ORDER", Long.MAX_VALUE);
                AppPreferences.getInstance(getActivity()).putString("TRIP_EVENT","");
        }

        @Override
        public void showProgress() {
                if(getActivity() != null && !getActivity().isFinishing()) {
                        // A dialog still showing is dismissed first, so a repeated call does not
                        // leave an orphaned window under the new one.
                        if(this.progressDialog != null && this.progressDialog.isShowing()){
                                this.progressDialog.dismiss();
                        }

                        this.progressDialog = new Dialog(getActivity(), R.style.Theme_Dialog);
                        this.progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        this.progressDialog.setContentView(R.layout.progress_view);
                        // Not cancelable, so only hideProgress removes it.
                        this.progressDialog.setCancelable(false);
                        this.progressDialog.getWindow().setGravity(Gravity.CENTER);
                        this.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        this.progressDialog.show();
                        AVLoadingIndicatorView indicatorView = (AVLoadingIndicatorView) progressDialog.findViewById(R.id.loading_indicator);
                        indicatorView.show();
                }
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {

                binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating, container, false);
                presenter =  new RatingPresenter(this);
                issueOptions = getActivity().getResources().getStringArray(R.array.rating_issues);
                binding.setChipsVisible(false);

                binding.ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
                        // For example, 4 or 5 stars open the gate at once with no reason and hide
                        // the chips and list, while 3.5 stars shows the chips in REQUIRED mode and
                        // closes the gate until a chip, showCommuters or setVisible reopens it.
                        if(v >= 4){
                                binding.setLoading(true);
                                binding.setChipsVisible(false);
                                binding.setListVisible(false);
                                reason = "";
                        } else {
                                binding.setChipsVisible(true);
                                binding.setLoading(false);
                                binding.chipCloud.setMode(ChipCloud.Mode.REQUIRED);
                                reason = "";
                                binding.setListVisible(false);
                        }
                });

                binding.chipCloud.setChipListener(new ChipSelectionListener(this));

                binding.actionButton.setOnClickListener(v->{
                        if(binding.isLoading()) {
                                // An empty trip id means nothing to rate, so the screen leaves
                                // through showNoTrips.
                                if (!TextUtils.isEmpty(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"))) {
                                        // The stored id must be numeric text; the stars are cast
                                        // to int, so 3.5 is sent as 3, and the comment sent from
                                        // here is always empty.
                                        Long tripId = Long.parseLong(AppPreferences.getInstance(getActivity()).getString("CURRENT_TRIP_ID"));
                                        presenter.submitRating(tripId, (int) binding.ratingBar.getRating(), reason, "");
                                        // Recorded as soon as the request is queued, before any
                                        // reply.
                                        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("RATING_SCREEN_SUBMIT_RATING_BUTTON_CLICKED"));
                                } else {
                                        showNoTrips();
                                }
                        }
                });
                return binding.getRoot();
        }

        @Override
        public void showNoTrips() {
                // Preferences are cleared before navigating, so they are reset even if popping the
                // back stack throws.
                clearTripPrefs();
                try {
                        // Any exception here, for instance from a missing activity, is only
                        // logged.
                        getActivity().getSupportFragmentManager().popBackStack();
                        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_NO_TRIPS_ASSIGNED_SCREEN"));
                } catch (Exception e){
                        Log.e ("----Exception----", "" + e.getLocalizedMessage());
                }
        }

        @Override
        public void showCommuters(List<SeatPositionAddOn> commuters) {
                // No commuters leaves the list hidden and opens the gate, so the rating can go out
                // without a passenger choice.
                if(commuters  == null || commuters.size() == 0){
                        binding.setLoading(true);
                } else {
                        binding.setListVisible(true);
                        // Each call installs a fresh layout manager and adapter; the adapter is
                        // handed this fragment.
                        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
                        binding.recyclerView.setLayoutManager(lm);
                        PassengerSelectionAdapter adapter = new PassengerSelectionAdapter(getActivity(), commuters, this);
                        binding.recyclerView.setAdapter(adapter);
                }
        }

        @Override
        public void hideProgress() {
                // Dismissed even when the activity is finishing or gone, so no window is left.
                if(this.progressDialog != null && this.progressDialog.isShowing()){
                        this.progressDialog.dismiss();
                        // The reference is dropped only when the dialog was showing.
                        this.progressDialog = null;
                }
        }

        @Override
        public void showError(String string) {
                // A null or empty message, which RatingSubmitCallback sends on network or parse
                // failure, becomes the no-connection text.
                if(string == null || string.isEmpty()){
                        string = getString(R.string.no_internet_connection);
                }
                if(getActivity() != null && !getActivity().isFinishing()) {
                        CommonDialog errorDialog = new CommonDialog.Builder(getContext().getString(R.string.error_text),
                                string).build();
                        errorDialog.show(getFragmentManager());
                }
        }

        @Override
        public void showLowCharge(float charge) {
                // Preferences are cleared and the event logged even without an activity; only
                // storing the charge and navigating depend on one.
                clearTripPrefs();
                SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_LOW_CHARGE_SCREEN"));
                if(getActivity() != null && !getActivity().isFinishing()) {
                        FragmentManager manager = getActivity().getSupportFragmentManager();
                        // Stored as text, so 12.5f becomes "12.5".
                        AppPreferences.getInstance(getActivity()).putString("VEHICLE_CHARGE", String.valueOf(charge));
                        FragmentTransaction transaction = manager.beginTransaction();
                        // The low-charge screen is added over content_layout, replacing nothing
                        // and not touching the back stack.
                        transaction.add(R.id.content_layout, LowChargeFragment.newInstance());
                        transaction.commit();
                }
        }

        @Override
        public void setVisible(boolean isVisible) {
                // Writes the same loading flag that gates the action button.
                binding.setLoading(isVisible);
        }
}
