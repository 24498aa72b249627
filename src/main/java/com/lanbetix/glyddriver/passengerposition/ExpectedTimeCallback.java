/*
 * Decides, once the server time arrives, whether the driver may call the commuter yet. The server
 * time is moved forward by the stored block window and compared with the expected trip start, and
 * the result either dials through the activity or shows a wait alert. The loading dialog opened
 * before the request is closed on success and on failure.
 */
package com.lanbetix.glyddriver.passengerposition;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.common.DialogHelper;

import java.util.Calendar;

import myglyd.mahindra.driver.R;

class ExpectedTimeCallback implements DateUtils.ServerTimeListener {
    final PassengerPositionActivity activity;
    final Calendar expectedTime;

    ExpectedTimeCallback(PassengerPositionActivity passengerPositionActivity, Calendar calendar) {
        this.activity = passengerPositionActivity;
        this.expectedTime = calendar;
    }

    @Override
    public void onServerTimeReceived(Calendar currentTime) {
        this.activity.hideLoading();
        int blockTimeMinutes = AppPreferences.getInstance(this.activity).getInt("BLOCK_CALLING_CUSTOMER_BEFORE_EXPECTED_TIME_IN_MINUTES");
        // A zero or negative setting leaves the server time unshifted; add() changes the Calendar
        // the caller passed in.
        if(blockTimeMinutes>0)
        currentTime.add(Calendar.MINUTE,blockTimeMinutes);
        // Example: start 10:00, window 15, server time 9:50 becomes 10:05, not before the start,
        // so it dials; server time 9:40 becomes 9:55, five minutes early, so the wait alert shows.
        if (currentTime.compareTo(this.expectedTime) < 0) {
            if (((this.expectedTime.getTimeInMillis() - currentTime.getTimeInMillis()) / 1000) / 60 < 0) {
                this.activity.dialCommuter(this.activity.commuterPhone);
            } else {
                DialogHelper.showAlertDialog(this.activity, this.activity.getString(R.string.wait_for_trip_scheduled_time));
            }
        } else {
            this.activity.dialCommuter(this.activity.commuterPhone);
        }
    }

    @Override
    public void onServerTimeFailed() {
        this.activity.hideLoading();
    }
}
