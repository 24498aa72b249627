/*
 * Once server time arrives, decides whether the driver may call the commuter now or must wait for
 * the trip's expected time, allowing a number of minutes of lead read from preferences.
 */
package com.lanbetix.glyddriver.home.trip;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.common.DialogHelper;
import com.lanbetix.glyddriver.models.Commuter;

import java.util.Calendar;

import myglyd.mahindra.driver.R;

class CallTimeCallback implements DateUtils.ServerTimeListener {
    final ActiveJobFragment fragment;
    final Commuter commuter;

    CallTimeCallback(ActiveJobFragment fragment, Commuter commuter) {
        this.fragment = fragment;
        this.commuter = commuter;
    }

    @Override
    public void onServerTimeReceived(Calendar currentTime) {
        fragment.dismissProgress();
        int minutes = AppPreferences.getInstance(fragment.getActivity())
                .getInt("BLOCK_CALLING_CUSTOMER_BEFORE_EXPECTED_TIME_IN_MINUTES");
        Calendar calendar = DateUtils.parseDateTime(fragment.tripDetails.getExpectedTime());
        // The lead is added to currentTime itself, so the passed Calendar is changed in place. A
        // setting of zero or less adds nothing.
        if (minutes > 0) {
            currentTime.add(Calendar.MINUTE, minutes);
        }
        // Example: with a lead of 15, a server time of 9:40 becomes 9:55, which is still before an
        // expected time of 10:00, so the wait dialog is shown. A server time of 9:50 becomes
        // 10:05, so the call is requested.
        if (currentTime.compareTo(calendar) < 0) {
            long diffInMinutes = (calendar.getTimeInMillis() - currentTime.getTimeInMillis()) /
                    1000 / 60;
            if (diffInMinutes < 0) {
                fragment.requestCallToNumber(commuter.getPhone_num());
            } else {
                DialogHelper.showAlertDialog(fragment.getActivity(), fragment
                        .getString(R.string.wait_for_trip_scheduled_time));
            }
        } else {
            fragment.requestCallToNumber(commuter.getPhone_num());
        }
    }

    @Override
    public void onServerTimeFailed() {
        fragment.dismissProgress();
    }
}
