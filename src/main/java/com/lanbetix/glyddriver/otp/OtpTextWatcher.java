/*
 * Watches the PIN field and sends verification automatically once it holds four or more
 * characters, also disabling resend and logging the verify event. Shorter text disables the verify
 * button. Text set by SmsOtpReceiver, or by clearing the field, passes through here too.
 */
package com.lanbetix.glyddriver.otp;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.FakeLocationDetector;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

class OtpTextWatcher implements TextWatcher {

    final OtpActivity activity;

    OtpTextWatcher(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit that leaves four or more characters sends another request. For example, typing
        // a fifth digit verifies again.
        if (editable.toString().length() >= 4) {
            activity.binding.setVerifyEnabled(true);
            activity.presenter.verifyOtp(activity.phoneNumber, activity.binding.pinInput.getText().toString(),
                    FakeLocationDetector.getDeviceId(activity), AppPreferences.getInstance(activity));
            activity.binding.setResendEnabled(false);
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("OTP_SCREEN_VERIFY_OTP_CLICKED"));
        } else {
            activity.binding.setVerifyEnabled(false);
        }
    }
}
