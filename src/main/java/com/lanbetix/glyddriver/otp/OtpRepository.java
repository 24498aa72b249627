/*
 * Contract the OTP presenter calls; each request takes the callback that receives its loading,
 * result and error events.
 */
package com.lanbetix.glyddriver.otp;

import com.lanbetix.glyddriver.common.AppPreferences;

/**
 * Sends the OTP requests and the config fetch, reporting each outcome to an OtpRepositoryCallback.
 */
public interface OtpRepository {

    void verifyOtp(String phoneNumber, String otpNumber, String imeiNumber, OtpRepositoryCallback callback,
                   AppPreferences preferences);

    void resendOtp(String phoneNumber, String imeiNumber, OtpRepositoryCallback callback);

    void fetchAppSettings(String appKey, AppPreferences appPreferences, OtpRepositoryCallback callback);

    /**
     * Implemented by the presenter. Verify and resend each report through a success method and a
     * failure method, and settings completion has one method.
     */
    interface OtpRepositoryCallback {
        void showLoading();

        void hideLoading();

        void onVerifySuccess();

        void onVerifyFailure();

        void onResendSuccess();

        void onResendFailure();

        void onSettingsComplete();

        void showError(String message);

        void onUnexpectedError();
    }
}
