package com.lanbetix.glyddriver.adapters;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanbetix.glyddriver.models.SeatData;

import myglyd.mahindra.driver.R;

/**
 * When the pressed seat is held past the adapter's long-press interval, the listener builds a
 * SeatData for the current commuter from the adapter's fields. It then passes the pressed seat and
 * that new SeatData to onSeatSwapped. Press and release handling mirror the commuter listener: the
 * pressed seat alone among free passenger seats is marked selected. The adapter-wide
 * hasPendingChanges flag blocks other presses until release or cancel.
 */
class SeatHoldTouchListener implements View.OnTouchListener {


    final SeatSelectionAdapter owner;
    final SeatData seat;
    final SeatSelectionAdapter.SeatViewHolder holder;


    boolean pressed;
    int delay;
    Handler handler;
    Runnable pressRunnable;


    SeatHoldTouchListener(SeatSelectionAdapter owner, SeatData seat, SeatSelectionAdapter.SeatViewHolder holder) {
        this.owner = owner;
        this.seat = seat;
        this.holder = holder;
        pressed = false;
        delay = owner.longPressInterval;

        handler = new Handler();
        pressRunnable = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            // Only one seat press across the adapter is tracked at a time.
            if (!owner.hasPendingChanges) {
                owner.hasPendingChanges = true;
                pressed = true;

                for (SeatData data: owner.seats) {
                    // Clear the selection of every free passenger seat
                    if (!data.getSeatPosition().equalsIgnoreCase("DRIVER") && !data.isOccupaid())
                        data.setSelected(false);
                }
                seat.setSelected(true);
                holder.seatImage.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.selected_seat));

                pressRunnable = () -> {
                    if(pressed) {
                        // The swap partner is built entirely from the adapter's current commuter
                        // details, not from any seat in the list.
                        SeatData commuterSeat = new SeatData(owner.seatPosition,
                                false,
                                owner.commuterName,
                                owner.commuterId,
                                owner.isAddOn,
                                owner.mainCommuterId,
                                owner.mainCommuterName,
                                owner.isWithAddOn);
                        // Unlike the commuter listener, this runnable leaves hasPendingChanges
                        // set; it is cleared only when the release or cancel event arrives.
                        owner.seatListener.onSeatSwapped(seat, commuterSeat);
                    }
                };
                handler.postDelayed(pressRunnable, delay);
            }
        }
        else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {
            pressed = false;
            if (owner.hasPendingChanges) {
                handler.removeCallbacks(pressRunnable);
            }
            // The seat image returns to unselected on every release, whether or not the swap
            // callback has already fired.
            holder.seatImage.setImageDrawable(ContextCompat.getDrawable(owner.context,R.drawable.un_selected_seat));

            owner.hasPendingChanges = false;

        }
        // The event is forwarded to the view's own handling, and returning true keeps the rest of
        // the gesture coming here.
        view.onTouchEvent(event);
        return true;
    }



}
