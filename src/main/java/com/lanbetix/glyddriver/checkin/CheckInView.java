/*
 * Screen operations the check-in presenter drives: progress on and off, plus success and error for
 * each action.
 */
package com.lanbetix.glyddriver.checkin;

public interface CheckInView {

    void showProgress();

    void hideProgress();

    void showCheckOutError(String message);

    void showCheckInError(String message);

    void onCheckOutSuccess();

    void onCheckInSuccess();
}
