/*
 * Sits between LoginView and CheckUserInteractor. requestOtp fetches a Firebase instance token,
 * and TokenCompleteListener hands it with the number and device id to the interactor, passing this
 * presenter as the CheckUserView. The interactor's callbacks come back here and are forwarded to
 * the view. Each forwarding method does nothing when view is null.
 */
package com.lanbetix.glyddriver.login;

import com.google.firebase.iid.FirebaseInstanceId;

public class LoginPresenterImpl implements LoginPresenter, CheckUserInteractor.CheckUserView {

    /**
     * Read directly by TokenCompleteListener in the same package, as is interactor.
     */
    LoginView view;

    CheckUserInteractor interactor;


    public LoginPresenterImpl(LoginView loginView) {
        view = loginView;
        interactor = new CheckUserInteractorImpl();
    }


    @Override
    public void requestOtp(String mobileNumber, String imeiNumber, String fcmToken) {
        if (view != null) {
            // A fresh FCM token is fetched; the passed one is not used.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenCompleteListener(this, mobileNumber, imeiNumber));
        }

    }

    @Override
    public void onOtpRequested(String number) {
        if (view != null) {
            view.navigateToOtp(number);
        }
    }

    @Override
    public void onRequestStarted() {
        if (view != null) {
            view.showProgress();
        }
    }

    @Override
    public void onRequestFinished() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onRequestError(String error) {
        if (view != null) {
            view.showError(error);
        }
    }

    @Override
    public void onRequestFailed() {
        if (view != null) {
            view.showNoInternet();
        }

    }
}
