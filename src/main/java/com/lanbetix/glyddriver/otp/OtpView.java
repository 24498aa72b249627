/*
 * Callbacks an OTP screen implements for loading, messages, resend visibility, and send, verify
 * and timeout results.
 */
package com.lanbetix.glyddriver.otp;

public interface OtpView {
    void hideResendOption();
    void showResendOption();
    void showError(String message);
    void showInfo(String message);
    void showLoading();
    void hideLoading();

    void onOtpVerified();
    void onOtpSent();

    void onTimeout();
}
