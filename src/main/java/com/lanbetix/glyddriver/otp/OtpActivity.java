/*
 * Shows the OTP entry screen for the phone number passed in the launching intent. It sends verify,
 * resend and settings requests through an OtpPresenterImpl, which reports back through the OtpView
 * methods below. Verification starts either from the verify button or from OtpTextWatcher once
 * four or more characters are present. An SMS broadcast received while the screen is resumed fills
 * the field, which triggers the same watcher. The alpha of mobileText doubles as the resend
 * switch: clicks act only at full opacity, which hideResendOption sets and showInfo clears.
 */
package com.lanbetix.glyddriver.otp;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.base.BaseActivity;
import com.lanbetix.glyddriver.binding.PinEntryBinding;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.FakeLocationDetector;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.home.HomeActivity;
import com.lanbetix.glyddriver.warnings.AccountSuspendedActivity;
import com.wang.avi.AVLoadingIndicatorView;

import myglyd.mahindra.driver.R;

public class OtpActivity extends BaseActivity implements OtpView {

    /**
     * The key that createIntent and onCreate share for the phone number extra.
     */
    public static String PHONE_NUMBER_EXTRA = "INTENT_EXTRA_PHONE_NUMBER";

    /**
     * binding, presenter and phoneNumber are package-visible because OtpTextWatcher and
     * SmsOtpReceiver read them directly. All three are null until onCreate runs.
     */
    PinEntryBinding binding = null;
    OtpPresenter presenter = null;
    String phoneNumber = null;
    /**
     * Holds the one loading dialog currently shown, if any. showLoading replaces it and
     * hideLoading clears it.
     */
    private Dialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_OTP_SCREEN"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);

        // The title and the back button both log the same event and close this screen.
        binding.titleText.setOnClickListener(view -> {
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("OTP_SCREEN_EDIT_PHONE_NUMBER_CLICKED"));
            finish();
        });
        binding.backButton.setOnClickListener(view -> {
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("OTP_SCREEN_EDIT_PHONE_NUMBER_CLICKED"));
            finish();
        });

        // Both actions start disabled. The watcher enables verify once enough characters are
        // typed.
        binding.setResendEnabled(false);
        binding.setVerifyEnabled(false);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/sf-ui-display-bold.otf");
        binding.verifyButton.setTypeface(typeface);
        binding.pinInput.setTypeface(typeface);

        presenter = new OtpPresenterImpl(this);
        phoneNumber = getIntent().getStringExtra(PHONE_NUMBER_EXTRA);
        // An empty or missing extra leaves the title text set in the layout.
        if (!TextUtils.isEmpty(phoneNumber)) {
            binding.titleText.setText(getString(R.string.country_code_number, phoneNumber));
        }
        // Starts dimmed and gray, which the click handler below treats as resend not yet
        // available.
        binding.mobileText.setAlpha(0.5f);
        binding.mobileText.setTextColor(ContextCompat.getColor(this, R.color.gray));
        binding.verifyButton.setOnClickListener(view -> {
            // Four characters is the minimum. Shorter input turns resend on instead of sending a
            // request.
            if (binding.pinInput.getText().toString().length() >= 4) {
                presenter.verifyOtp(phoneNumber, binding.pinInput.getText().toString(),
                        FakeLocationDetector.getDeviceId(this), AppPreferences.getInstance(this));
                binding.setResendEnabled(false);
                SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("OTP_SCREEN_VERIFY_OTP_CLICKED"));
            } else {
                binding.setResendEnabled(true);
            }
        });
        binding.mobileText.setOnClickListener(view -> {
            // Requires full opacity and the resend label text, so taps during the countdown do
            // nothing.
            if (binding.mobileText.getAlpha() >= 1.0f &&
                    binding.mobileText.getText().toString().equalsIgnoreCase(getString(R.string.otp_resend))) {
                // Clearing the field first runs the watcher with an empty string, which disables
                // verify rather than sending a request.
                binding.pinInput.setText("");
                presenter.resendOtp(phoneNumber, FakeLocationDetector.getDeviceId(OtpActivity.this));
                binding.setResendEnabled(false);
                SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("OTP_SCREEN_RESEND_OTP_CLICKED"));
            }
        });
        binding.pinInput.addTextChangedListener(new OtpTextWatcher(this));
        // Focus is requested only on API level 28.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            binding.pinInput.requestFocus();
        }
        // Dials the support number that AppSettingsCallback stored under SUPPORT_NUMBER.
        binding.resendText.setOnClickListener(view -> {
            FakeLocationDetector.callNumber(AppPreferences.getInstance(this).getString("SUPPORT_NUMBER"), this);
        });
    }

    /**
     * Created with this activity so that onReceive can write into its PIN field.
     */
    private BroadcastReceiver smsReceiver = new SmsOtpReceiver(this);

    /**
     * The OTP read from an incoming SMS arrives as a local broadcast while this screen is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, new IntentFilter(SmsOtpReceiver.ACTION));
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume, so no SMS broadcast is
        // handled while the screen is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
        super.onPause();
    }

    @Override
    public void onOtpSent() {
        showError(null, this);
    }

    @Override
    public void onTimeout() {
        // Fetches app settings using the driver id that VerifyOtpCallback stored under DRIVER_ID.
        presenter.fetchAppSettings(AppPreferences.getInstance(this).getString("DRIVER_ID"), AppPreferences.getInstance(this));
    }

    @Override
    public void onOtpVerified() {

        showError(getString(R.string.no_internet_connection), this);

    }

    @Override
    public void showError(String message) {
        // Any message containing "suspended" wipes all preferences and ends the task on the
        // suspension screen. A null message shows the generic error.
        if (message != null && message.contains("suspended")) {
            // Skipped when the activity is no longer alive, so a response that arrives late
            // changes nothing.
            if (isActivityAlive()) {
                AppPreferences.getInstance(this).clearAll();
                startActivity(new Intent(this, AccountSuspendedActivity.class));
                finishAffinity();
            }
        } else {
            showError(message, this);
        }
    }

    @Override
    public void showResendOption() {
        // Saves the number before leaving. The flags then clear the task, so pressing back does
        // not return to this screen.
        AppPreferences.getInstance(this).putString("USER_MOBILE_NUMBER", phoneNumber);

        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void hideResendOption() {

        binding.editNumberText.setVisibility(View.GONE);
        binding.mobileText.setAlpha(1.0f);
        binding.mobileText.setTextColor(ContextCompat.getColor(this, R.color.glyd_green_color));
    }

    @Override
    public void showInfo(String message) {
        binding.mobileText.setAlpha(0.5f);
        binding.mobileText.setTextColor(ContextCompat.getColor(this,  R.color.gray));
        binding.editNumberText.setVisibility(View.VISIBLE);
        binding.editNumberText.setText(getString(R.string.you_will_receive_an_otp_in_secs, message));
    }

    @Override
    public void showLoading() {

        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!isFinishing()) {
            // Dismissing any dialog already shown keeps at most one on screen, and the old
            // reference is then replaced.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = new Dialog(this, R.style.Theme_Dialog);
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_view);
            // The dialog is not cancelable, so only hideLoading or a later showLoading removes it.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
            AVLoadingIndicatorView loadingIndicatorView = progressDialog.findViewById(R.id.loading_indicator);
            loadingIndicatorView.show();
        }
    }

    @Override
    public void hideLoading() {

        if (!isFinishing()) {
            // The reference is cleared only when a shown dialog is dismissed. A dialog that is not
            // showing stays referenced until the next showLoading replaces it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Builds the launch intent, and onCreate reads the number back from PHONE_NUMBER_EXTRA.
     */
    public static Intent createIntent(String phoneNumber, Context context) {
        Intent intent = new Intent(context, OtpActivity.class);
        intent.putExtra(PHONE_NUMBER_EXTRA, phoneNumber);
        return intent;
    }
}
