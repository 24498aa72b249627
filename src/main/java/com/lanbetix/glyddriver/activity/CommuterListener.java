package com.lanbetix.glyddriver.activity;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

/**
 * Reports a commuter being selected, or a seat swap asked for, as a SeatPositionAddOn.
 */
public interface CommuterListener {
    void onCommuterSelected(SeatPositionAddOn commuter);
    void onSwapSeatClicked(SeatPositionAddOn commuter);
}
