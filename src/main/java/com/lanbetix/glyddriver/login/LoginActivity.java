/*
 * Login screen that sends the user straight to HomeActivity when a mobile number is already
 * stored. Otherwise it collects a mobile number, asks for runtime permissions and starts an OTP
 * request through LoginPresenterImpl. The presenter answers through LoginView to show or hide a
 * progress dialog, show errors, or open OtpActivity with the number. Both the text watcher and the
 * click handler go through submitMobileNumber, which requests only once the field holds at least
 * 10 characters. A denied permission prompt shows a dialog whose retry calls requestPermissions
 * again.
 */
package com.lanbetix.glyddriver.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.base.BaseActivity;
import com.lanbetix.glyddriver.binding.OtpBinding;
import com.lanbetix.glyddriver.common.CommonDialog;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.FakeLocationDetector;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.otp.OtpActivity;
import com.wang.avi.AVLoadingIndicatorView;

import myglyd.mahindra.driver.R;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {


    /**
     * Created only in the login branch of registerConnectivityReceiver; on redirect to
     * HomeActivity it stays null, and the listeners that reach it are never attached.
     */
    private LoginPresenter presenter = null;

    private OtpBinding binding;

    /**
     * The single tracked progress dialog: showProgress replaces it and hideProgress dismisses and
     * clears it.
     */
    private Dialog progressDialog = null;

    /**
     * Asks for all five runtime permissions in one system prompt under request code 112, only on
     * API 23 and later and only when at least one is missing; the answer arrives in
     * onRequestPermissionsResult. RetryDialogHandler also calls it.
     */
    final void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

            if (!hasPermissions(this, perms)) {
                ActivityCompat.requestPermissions(this, perms, 112);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

            if (!hasPermissions(this, perms)) {
                ActivityCompat.requestPermissions(this, perms, 112);
            }
        }
    }

    @Override
    public void showFcmTokenError() {
        showError(getString(R.string.fcm_token_error));
    }

    /**
     * Overrides the superclass hook: super registers first, then the layout and login state are
     * set up.
     */
    @Override
    protected void registerConnectivityReceiver() {

        super.registerConnectivityReceiver();
        // The layout is set before the branch, so binding is non-null either way.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // A non-empty stored USER_MOBILE_NUMBER skips login: HomeActivity starts and finish()
        // removes this screen from the back stack.
        if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getString("USER_MOBILE_NUMBER"))) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_LOGIN_SCREEN"));
            // The button stays disabled until submitMobileNumber sees at least 10 characters.
            binding.setButtonEnabled(false);
            presenter = new LoginPresenterImpl(this);
            EditText mobileNumberEditText = binding.mobileNumberText;
            mobileNumberEditText.addTextChangedListener(new MobileNumberWatcher(mobileNumberEditText));
            binding.otpButton.setOnClickListener(this);
            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-display-bold.otf");
            binding.otpButton.setTypeface(type);
            requestPermissions();
            // The unable-to-login link passes the stored SUPPORT_NUMBER to
            // FakeLocationDetector.callNumber.
            binding.unableToLogin.setOnClickListener((view -> {
                FakeLocationDetector.callNumber(AppPreferences.getInstance(this).getString("SUPPORT_NUMBER"), this);
            }));

        }
    }

    @Override
    public void hideProgress() {
        // Nothing is done while the activity is finishing.
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void navigateToOtp(String number) {
        // This screen is not finished, so Back from OtpActivity returns here.
        Intent otpIntent = OtpActivity.createIntent(number, this);
        startActivity(otpIntent);
    }

    @Override
    public void showNoInternet() {
        showError(getString(R.string.no_internet_connection));
    }

    @Override
    public void onClick(View v) {
        // Only a click whose view id is next_button submits; the field is read at click time.
        if (v.getId() == R.id.next_button) {
            String input = binding.mobileNumberText.getText().toString();
            submitMobileNumber(input, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup lives in registerConnectivityReceiver, called right after the superclass
        // onCreate.
        super.onCreate(savedInstanceState);
        registerConnectivityReceiver();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 112 matches the code used by requestPermissions. Only the first result, READ_PHONE_STATE
        // in the requested array, is checked; an empty array, as when the prompt is interrupted,
        // also counts as denied.
        if (requestCode == 112) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // The denial is logged as an analytics event before the dialog; its retry button
                // calls requestPermissions again through RetryDialogHandler.
                SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("PERMISSION_DENY_DIALOGUE_SHOWN"));
                CommonDialog.Builder builder1 = new CommonDialog.Builder(getString(R.string.permission_denied), getString(R.string.permission_denied_warning));
                builder1.setPositiveButton(getString(R.string.retry), new RetryDialogHandler(this));
                builder1.build().show(getSupportFragmentManager());

            }
        }
    }


    /**
     * Returns false at the first permission not granted; returns true below API 23, where
     * permissions are granted at install, and when context or permissions is null.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void showProgress() {
        if (!isFinishing()) {
            // An open dialog is dismissed first so two never stack; the field is then overwritten.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = new Dialog(this, R.style.Theme_Dialog);
            // requestFeature has to run before setContentView, or the window throws.
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_view);
            // Not cancelable, so Back cannot close it; only hideProgress or another showProgress
            // does.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
            final AVLoadingIndicatorView progressBar = progressDialog.findViewById(R.id.loading_indicator);
            progressBar.show();

        }
    }

    @Override
    public void showError(String message) {
        // Passes this activity as context to the inherited two-argument showError.
        showError(message, this);
    }

    /**
     * With 10 or more characters in the field it enables the button, requests an OTP with the
     * device id and stored FCM token, and logs the click event; fewer characters disable the
     * button. Because the text watcher also calls it, typing a tenth digit already sends a
     * request, and each further edit that keeps 10 or more characters sends another.
     */
    private void submitMobileNumber(String input, boolean isButtonClicked) {

        if (binding.mobileNumberText.getText().toString().length() >= 10) {
            String mobileNum = binding.mobileNumberText.getText().toString();
            binding.setButtonEnabled(true);
            presenter.requestOtp(mobileNum, FakeLocationDetector.getDeviceId(this), AppPreferences.getInstance(this).getString("FCM_ACCESS_TOKEN"));
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("LOGIN_SCREEN_GET_OTP_CLICKED"));

        } else {
            binding.setButtonEnabled(false);
        }
    }

    /**
     * Only afterTextChanged acts; the id switch limits submission to the mobile number field.
     */
    private class MobileNumberWatcher implements TextWatcher {
        private View targetView;

        private MobileNumberWatcher(View targetView) {
            this.targetView = targetView;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            String input = s.toString();
            switch (targetView.getId()) {
                case R.id.mobile_number_text:
                    submitMobileNumber(input, false);
            }
        }
    }
}
