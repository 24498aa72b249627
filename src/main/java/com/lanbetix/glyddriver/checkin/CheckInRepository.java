/*
 * Contract for sending a driver's check-in or check-out. Outcomes come back through
 * CheckInCallback: a started call, a finished call, then success or an error message.
 */
package com.lanbetix.glyddriver.checkin;

public interface CheckInRepository {

    interface CheckInCallback {
        void onCheckOutError(String message);

        void onRequestStarted();

        void onRequestFinished();

        void onCheckInError(String message);

        void onCheckOutSuccess();

        void onCheckInSuccess();
    }

    void checkOut(String driverId,CheckInCallback callback);

    void checkIn(String driverId, CheckInCallback callback);

}
