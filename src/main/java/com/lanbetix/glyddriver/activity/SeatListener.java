package com.lanbetix.glyddriver.activity;

import com.lanbetix.glyddriver.models.SeatData;

/**
 * A swap reports both seats. A check reports one seat and its state.
 */
public interface SeatListener {
    void onSeatSwapped(SeatData first, SeatData second);
    void onSeatChecked(SeatData position, boolean isChecked);

}
