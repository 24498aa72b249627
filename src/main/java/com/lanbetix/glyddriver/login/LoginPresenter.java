/*
 * Entry point the login screen uses to start an OTP request.
 */
package com.lanbetix.glyddriver.login;

public interface LoginPresenter {

    void requestOtp(String mobileNumber, String imeiNumber , String fcmToken);

}
