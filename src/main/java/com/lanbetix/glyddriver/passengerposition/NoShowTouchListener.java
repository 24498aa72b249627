/*
 * Turns a press-and-hold on a button into a no-show request. ACTION_DOWN schedules a delayed
 * action on a Handler. ACTION_UP or ACTION_CANCEL removes it before it runs, and the pressed flag
 * is checked again when it does run. activity.seatSwapPending marks a hold in progress, so a
 * second ACTION_DOWN during a hold schedules nothing.
 */
package com.lanbetix.glyddriver.passengerposition;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

class NoShowTouchListener implements View.OnTouchListener {

    final PassengerPositionActivity activity;


    boolean pressed;
    /**
     * 3000 ms. The hold must last this long before anything happens.
     */
    int holdDelayMillis;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the delayed action runs on
     * that thread.
     */
    Handler handler;
    Runnable pendingRunnable;


    NoShowTouchListener(final PassengerPositionActivity activity) {
        this.activity = activity;
        pressed = false;
        holdDelayMillis = 3000;
        handler = new Handler();
        pendingRunnable = null;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Holding the button for holdDelayMillis marks the passenger as no-show; releasing earlier cancels it
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!activity.seatSwapPending) {
                activity.seatSwapPending = true;
                pressed = true;
                pendingRunnable = () -> {
                    if (pressed) {
                        try {
                            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                        } catch (Exception ex) {
                            Crashlytics.logException(ex);
                        }
                        // A disabled button still vibrates but sends no request and stores no
                        // analytics event.
                        if (activity.binding.getButtonEnabled()) {
                            AnalyticsEvent event = new AnalyticsEvent("PASSENGER_POSITION_SCREEN_NO_SHOW_BUTTON_CLICKED_FOR_TRIP");
                            event.setResponse(activity.eventResponse.toString());
                            activity.presenter.noShowPassenger(activity.tripId, activity.commuterId, activity.eventResponse, AppPreferences.getInstance(activity));
                            SSMSApplication.getDatabase().eventDao().insertEvent(event);
                        }
                    }
                };
                // Example: releasing at 2 s removes the action, while holding to 3 s lets it run.
                handler.postDelayed(pendingRunnable, holdDelayMillis);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            if (activity.seatSwapPending) {
                handler.removeCallbacks(pendingRunnable);
            }
            activity.seatSwapPending = false;
        }
        // The event still reaches the view so its own press handling runs, but returning true
        // consumes it for this listener.
        view.onTouchEvent(motionEvent);
        return true;
    }

}
