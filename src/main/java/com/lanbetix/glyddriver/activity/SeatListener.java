package com.lanbetix.glyddriver.activity;

import com.lanbetix.glyddriver.models.SeatData;

/**
 * A swap reports both seats. A selection reports one seat and whether it is an edit.
 */
public interface SeatListener {
    void onSeatSwapped(SeatData first, SeatData second);
    void onSeatSelected(SeatData position, boolean isChecked);

}
