/*
 * Presenter for the OTP screen. It forwards view requests to an OtpRepositoryImpl, passing itself
 * as the callback, and relays the repository's results back to the view. It also owns a resend
 * countdown that the constructor starts and each onResendSuccess restarts. Everything is keyed on
 * the view field: while it is null, requests are not sent and results are dropped. The exception
 * is fetchAppSettings, which checks only the repository.
 */
package com.lanbetix.glyddriver.otp;

import android.os.CountDownTimer;

import com.lanbetix.glyddriver.common.AppPreferences;

/**
 * Bridges the OTP repository callbacks to the view. Every callback and request does nothing while
 * view is null.
 */
public class OtpPresenterImpl implements OtpPresenter,OtpRepository.OtpRepositoryCallback{
    /**
     * Package-private and never cleared in this class; it is the single gate for every call below.
     */
    OtpView view;
    private OtpRepository otpRepository;
    /**
     * Static, so the window length is shared by every presenter instance.
     */
    private static int timeoutSeconds = 30;
    /**
     * Fixed once at class load: 30 * 1000 = 30000 ms. Changing timeoutSeconds later does not
     * change the timer's total length.
     */
    private static final long timeoutMillis = timeoutSeconds * 1000;
    int remainingSeconds = timeoutSeconds;
    /**
     * Field initializers run before the constructor body, so the timer already exists when the
     * constructor calls onResendSuccess(). It ticks every 1000 ms.
     */
    private CountDownTimer countDownTimer = new ResendCountDownTimer(OtpPresenterImpl.this, timeoutMillis, 1000);

    public OtpPresenterImpl(OtpView view) {
        this.view = view;
        otpRepository = new OtpRepositoryImpl();
        // The view is assigned first because onResendSuccess() only starts the countdown when view
        // is non-null.
        onResendSuccess();
    }

    @Override
    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onVerifyFailure() {
        if (view != null) {
            view.onOtpVerified();
        }
    }

    @Override
    public void onResendFailure() {
        if (view != null) {
            view.onOtpSent();
        }
    }

    @Override
    public void onUnexpectedError() {
        if (view != null) {
            view.showError(null);
        }
    }

    @Override
    public void onResendSuccess() {
        if (view != null) {
            restartTimer();
        }
    }

    @Override
    public void onSettingsComplete() {
        if (view != null) {
            view.showResendOption();
        }
    }

    @Override
    public void onVerifySuccess() {
        if (view != null) {
            // The countdown is stopped before the view handles the timeout.
            cancelTimer();
            view.onTimeout();
        }
    }

    /**
     * Used on every restart as well as in onVerifySuccess.
     */
    private void cancelTimer(){
        countDownTimer.cancel();
    }
    @Override
    public void verifyOtp(String phoneNumber, String otpNumber, String imeiNumber, AppPreferences appPreferences) {
        if (view != null) {
            otpRepository.verifyOtp(phoneNumber, otpNumber, imeiNumber, this,appPreferences);
        }
    }

    @Override
    public void resendOtp(String phone, String identifier) {
        // identifier fills the repository's imeiNumber parameter.
        if (view != null) {
            otpRepository.resendOtp(phone, identifier, this);
        }
    }

    @Override
    public void fetchAppSettings(String identifier, AppPreferences appPreferences) {
        // Depends only on the repository, not the view, so settings can be fetched whatever the
        // view's state.
        if(otpRepository!=null)
        otpRepository.fetchAppSettings(identifier, appPreferences, this);
    }

    @Override
    public void showError(String message) {
        if (view != null) {
            view.showError(message);
        }
    }

    /**
     * Cancels any running countdown and resets remainingSeconds, so each start begins a full 30 s
     * window.
     */
    private void restartTimer(){
        cancelTimer();
        remainingSeconds = timeoutSeconds;
        countDownTimer.start();
    }

}
