/*
 * Receives the Firebase instance-id result started by LoginPresenterImpl.requestOtp. On success it
 * starts the check with the new token, passing the presenter as CheckUserView. A failed task or
 * null result shows the FCM token error instead, and no request is sent.
 */
package com.lanbetix.glyddriver.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

class TokenCompleteListener implements OnCompleteListener<InstanceIdResult> {
    final LoginPresenterImpl presenter;
    final String mobileNumber;
    final String imeiNumber;

    TokenCompleteListener(LoginPresenterImpl presenter, String mobileNumber, String imeiNumber) {
        this.presenter = presenter;
        this.mobileNumber = mobileNumber;
        this.imeiNumber = imeiNumber;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            presenter.interactor.checkUser(mobileNumber, imeiNumber, task.getResult().getToken(), presenter);
        } else {
            presenter.view.showFcmTokenError();
        }
    }
}
