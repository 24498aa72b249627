/*
 * Declares the calls the OTP screen makes on its presenter: verify an OTP, resend one and fetch
 * the app settings.
 */
package com.lanbetix.glyddriver.otp;

import com.lanbetix.glyddriver.common.AppPreferences;

public interface OtpPresenter {

    void verifyOtp(String phoneNumber, String otpNumber, String imeiNumber, AppPreferences preferences);

    void resendOtp(String phoneNumber, String imeiNumber);

    void fetchAppSettings(String appKey, AppPreferences appPreferences);
}
