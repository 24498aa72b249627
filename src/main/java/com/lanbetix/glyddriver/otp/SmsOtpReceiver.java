/*
 * Receives the local SMS-OTP broadcast and writes the code into the activity's PIN field, which
 * then starts verification through the text watcher.
 */
package com.lanbetix.glyddriver.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class SmsOtpReceiver extends BroadcastReceiver {
    static final String ACTION = "com.lanbetix.glyddriver.SMS_OTP_BROADCAST";

    final OtpActivity activity;

    SmsOtpReceiver(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // A missing or empty code is ignored, leaving the field unchanged.
            String otpNumber = bundle.getString("BUNDLE_EXTRA_SMS_BROADCAST_OTP_NUMBER");

            if (otpNumber != null && !otpNumber.isEmpty()) {
                activity.binding.pinInput.setText(otpNumber);
            }
        }
    }
}
