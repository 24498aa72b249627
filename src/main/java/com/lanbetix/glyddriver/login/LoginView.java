/*
 * Screen callbacks driven by the login presenter and token listener during an OTP request.
 */
package com.lanbetix.glyddriver.login;

public interface LoginView {

    void showProgress();

    void showError(String error);

    void hideProgress();

    void navigateToOtp(String number);

    void showNoInternet();

    void showFcmTokenError();
}
