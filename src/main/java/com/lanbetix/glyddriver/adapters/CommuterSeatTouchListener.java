/*
 * A touch listener for one seat cell marks that seat as selected on press and clears the selection
 * of every other free passenger seat. If the press is still held after the adapter's long-press
 * interval, it assigns the seat. With no add-on commuters it simply reports the seat to
 * seatListener. Otherwise it saves a SeatInfo through the database helper, first for the main
 * commuter and then for each add-on in turn, indexed by the adapter's seatCount. The adapter-wide
 * hasPendingChanges flag lets only one press be in progress across all seat listeners; release or
 * cancel clears it and drops the pending runnable.
 */
package com.lanbetix.glyddriver.adapters;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.daos.model.SeatInfo;
import com.lanbetix.glyddriver.models.SeatData;
import com.lanbetix.glyddriver.passengerposition.PassengerPositionActivity;

import myglyd.mahindra.driver.R;

class CommuterSeatTouchListener implements View.OnTouchListener {


    final SeatSelectionAdapter owner;
    final SeatData seat;
    final SeatSelectionAdapter.SeatViewHolder holder;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; the delayed runnable checks it, so a
     * press released early does nothing.
     */
    boolean pressed;
    int delay;
    Handler handler;
    Runnable pressRunnable;

    CommuterSeatTouchListener(SeatSelectionAdapter owner, SeatData seat, SeatSelectionAdapter.SeatViewHolder holder) {
        this.owner = owner;
        this.seat = seat;
        this.holder = holder;
        pressed = false;
        delay = owner.longPressInterval;

        // A Handler built with no Looper binds to the Looper of the thread that creates the
        // listener, so the delayed runnable later runs on that same thread.
        handler = new Handler();
        pressRunnable = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            // A second finger on another seat is ignored while a press elsewhere still holds the
            // shared flag.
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
                        // With no add-ons, the pressed seat is handed straight to the listener and
                        // nothing is saved here.
                        if(owner.addOnCommuters.size() == 0) {
                            owner.seatListener.onSeatSelected(seat, false);
                            owner.notifyDataSetChanged();
                        } else {
                            SeatInfo seatInfo = new SeatInfo();
                            seatInfo.setSeatPosition(seat.getSeatPosition());
                            seatInfo.setAddOn(owner.showOccupiedCommuters);
                            // The first assignment goes to the main commuter, and the flag then
                            // flips so every later long press takes the next add-on instead.
                            if(!owner.showOccupiedCommuters) {
                                seatInfo.setCommuterId(owner.commuterId);
                                seatInfo.setCommuterName(owner.commuterName);
                                seat.setOccupaid(true);
                                seat.setCommuterName(owner.commuterName);
                                owner.showOccupiedCommuters = true;
                            } else {
                                // Example, assuming seatCount is 0 before the main commuter and
                                // there are two add-ons: main brings it to 1, add-on 0 brings it
                                // to 2, add-on 1 brings it to 3, which equals 2+1, so completion
                                // is reported.
                                seatInfo.setCommuterId(String.valueOf(owner.addOnCommuters.get(owner.seatCount-1).getId()));
                                seatInfo.setCommuterName(owner.addOnCommuters.get(owner.seatCount-1).getUsername());
                                seat.setOccupaid(true);
                                seat.setCommuterName(owner.addOnCommuters.get(owner.seatCount-1).getUsername());
                            }
                            SSMSApplication.getDbHelper().saveSeatPosition(seatInfo);
                            owner.seatCount++;

                            // Once every add-on has a seat, a null seat with true signals
                            // completion; until then the activity is shown the name of the next
                            // add-on to place.
                            if(owner.addOnCommuters.size()+1 == owner.seatCount) {
                                owner.seatListener.onSeatSelected(null, true);
                            } else {
                                ((PassengerPositionActivity) owner.context).showCommuterName(owner.addOnCommuters.get(owner.seatCount-1).getUsername());
                            }
                            owner.notifyDataSetChanged();
                        }
                        // The rebind takes this seat's listener away, so its release never arrives.
                        owner.hasPendingChanges = false;
                    }
                };
                // The press becomes an assignment only if no release arrives within this many
                // milliseconds.
                handler.postDelayed(pressRunnable, delay);
            }
        } else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {
            pressed = false;
            if (owner.hasPendingChanges) {
                handler.removeCallbacks(pressRunnable);
            }
            // Only the image is reset on release; the SeatData selected flag set on press is left
            // as it is.
            holder.seatImage.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.un_selected_seat));
            owner.hasPendingChanges = false;
        }
        // The event is still passed to the view's own handling, and returning true keeps the
        // remaining events of the gesture coming to this listener.
        view.onTouchEvent(event);
        return true;
    }



}
