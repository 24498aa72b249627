package com.lanbetix.glyddriver.activity;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

/**
 * Reports a commuter being selected or removed as a SeatPositionAddOn.
 */
public interface CommuterListener {
    void onCommuterSelected(SeatPositionAddOn commuter);
    void onCommuterRemoved(SeatPositionAddOn commuter);
}
