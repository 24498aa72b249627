/*
 * Shows the driver's check-in screen: a switch that checks the driver in or out, a button that
 * opens QR scanning, the driver's name and a greeting that depends on the time of day. Toggling
 * the switch calls the presenter with the stored driver id. The presenter answers through the
 * CheckInView methods, which show or hide a modal progress dialog, save the checked-in flags and,
 * on error, reset the switch without firing it. The presenter and the update checker are created
 * in onCreateView, and onDestroyView detaches the presenter.
 */
package com.lanbetix.glyddriver.checkin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.ProgressListener;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.binding.SignInBaseBinding;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.AppUpdateChecker;
import com.lanbetix.glyddriver.common.CommonDialog;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.qrcode.QRCodeScaningActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Calendar;

import myglyd.mahindra.driver.R;

public class DriverCheckInFragment extends Fragment implements CheckInView{
    private SignInBaseBinding binding = null;
    private CheckInPresenter presenter = null;
    private Dialog progressDialog = null;
    private AppUpdateChecker appUpdateChecker = null;
    /**
     * Reads the driver id from preferences on each toggle and logs an analytics event.
     * setSwitchSilently first attaches this listener before presenter is assigned, but a user
     * toggle can only arrive after onCreateView has set it.
     */
    private CompoundButton.OnCheckedChangeListener checkInSwitchListener = (buttonView, isChecked) -> {
        if(isChecked){
            presenter.checkIn(AppPreferences.getInstance(getActivity()).getString("DRIVER_ID"));
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECKIN_SCREEN_SWAP_CHECKIN"));
        }else {
            presenter.checkOut(AppPreferences.getInstance(getActivity()).getString("DRIVER_ID"));
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECKIN_SCREEN_SWAP_CHECKIN"));
        }
    };


    /**
     * Changes the switch without running checkInSwitchListener, so restoring saved state or
     * undoing a failed request sends no new request.
     */
    private void setSwitchSilently(boolean status){
        binding.driverCheckinSwitch.setOnCheckedChangeListener(null);
        binding.driverCheckinSwitch.setChecked(status);
        binding.driverCheckinSwitch.setOnCheckedChangeListener(checkInSwitchListener);
    }


    public static DriverCheckInFragment newInstance() {
        return new DriverCheckInFragment();
    }

    @Override
    public void hideProgress() {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
            // Clearing the reference makes showProgress build a new dialog next time.
            progressDialog = null;
        }

    }

    @Override
    public void showCheckInError(String message) {
        showErrorDialog(message);
        // The check-in failed, so the switch goes back to off.
        setSwitchSilently(false);
    }

    @Override
    public void onCheckOutSuccess() {
        // Check-out disables the button, clears both checked-in flags and stops the background
        // operations service.
        binding.setButtonEnabled(false);
        AppPreferences.getInstance(getActivity()).putBoolean("DRIVER_CHECKED_IN",false);

        getActivity().stopService(BackgroundOperationsManagerService.newIntent(getActivity()));
        AppPreferences.getInstance(getActivity()).putBoolean("DRIVER_CHECKED_IN",false);
        AppPreferences.getInstance(getActivity()).putBoolean("VEHICLE_CHECKED_IN",false);
    }

    @Override
    public void onCheckInSuccess() {
        // Saved before the UI update, so the next onCreateView restores the switch as on.
        AppPreferences.getInstance(getActivity()).putBoolean("DRIVER_CHECKED_IN",true);
        binding.setButtonEnabled(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception, such as a ClassCastException when the host is not a ProgressListener, is
        // swallowed.
        try {
            ProgressListener listener = (ProgressListener) getActivity();
            listener.hideMessage();
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_driver_vehicle_check_in, container, false);

        binding.signInButton.setOnClickListener((v) -> {
            startActivity(new Intent(getActivity(), QRCodeScaningActivity.class));
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("CHECKIN_SCREEN_SCAN_QR_CODE_CLICKED"));
        });

        boolean checkInStatus = AppPreferences.getInstance(getActivity()).getBoolean("DRIVER_CHECKED_IN");
        // The switch and button start from the saved flag; the switch is set silently, so no
        // request goes out.
        setSwitchSilently(checkInStatus);
        binding.setButtonEnabled(checkInStatus);
        String driverName = AppPreferences.getInstance(getActivity()).getString("DRIVER_NAME");
        binding.setSubtitle(driverName);
        Calendar c = Calendar.getInstance();
        // Any AM hour gives morning. In PM, Calendar.HOUR runs 0 to 11: 12:00 to 4:59 PM (HOUR 0
        // to 4) gives afternoon, and 5 PM on gives evening. Example: 15:30 has HOUR 3, so
        // afternoon.
        if(c.get(Calendar.AM_PM) == Calendar.AM)
        binding.setFooterText(getString(R.string.good_morning));
        else if(c.get(Calendar.HOUR) > 4) {
            binding.setFooterText(getString(R.string.good_evening));
        }else {
            binding.setFooterText(getString(R.string.good_after_noon));
        }
        presenter = new CheckInPresenterImpl(this);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf-ui-display-bold.otf");
        binding.signInButton.setTypeface(tf);

        // An update check starts each time the view is created; onStop dismisses its progress
        // dialog.
        appUpdateChecker = new AppUpdateChecker(getActivity(),new UpdateCheckListener(this));
        appUpdateChecker.checkForUpdate();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // A reply still on its way then finds no view; its progress dialog goes with the view.
        hideProgress();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        if(appUpdateChecker!=null)
            appUpdateChecker.dismissProgressDialog();
        super.onStop();
    }

    @Override
    public void showCheckOutError(String message) {
        showErrorDialog(message);
        // The check-out failed, so the switch goes back to on.
        setSwitchSilently(true);
    }

    @Override
    public void showProgress() {
        if(!getActivity().isFinishing()) {
            // Any open dialog is dismissed before it is replaced, so dialogs do not stack.
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            progressDialog = new Dialog(getActivity(), R.style.Theme_Dialog);
            // requestFeature has to run before setContentView, as Android requires.
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_view);
            // Not cancellable, so only hideProgress removes it.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
            AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) progressDialog.findViewById(R.id.loading_indicator);
            progressBar.show();
        }
    }

    public void showErrorDialog(String message){
        // A null or empty message, which the response callbacks send on network failure or an
        // undecodable error, becomes the no-internet text.
        if(message == null || message.isEmpty()){
            message = getString(R.string.no_internet_connection);
        }
        // No dialog is shown once the activity is finishing.
        if (!getActivity().isFinishing()) {
            CommonDialog commonDialog = new CommonDialog.Builder(getContext().getString(R.string.error_text), message).build();
            commonDialog.show(getFragmentManager());
        }
    }
}
