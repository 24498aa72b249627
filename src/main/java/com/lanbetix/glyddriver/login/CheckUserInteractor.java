/*
 * Contract for checking a mobile number with the server, reporting progress, errors, network
 * failure or an OTP request through CheckUserView.
 */
package com.lanbetix.glyddriver.login;

public interface CheckUserInteractor {

    void checkUser(String mobileNumber, String imeiNumber,String fcmTokenId , CheckUserView checkUserView);

    interface CheckUserView {

        void onRequestStarted();

        void onRequestFinished();

        void onRequestError(String error);

        void onRequestFailed();

        void onOtpRequested(String number);
    }

}
