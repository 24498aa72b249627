/*
 * Callback pair reporting, by index, a chip turning selected or unselected.
 */
package com.lanbetix.glyddriver.customwidgets.chips;

/**
 * Told which chip of a ChipCloud was selected or deselected, by its position.
 */
public interface ChipSelectListener {
    void onChipSelected(int index);

    void onChipDeselected(int index);
}
