/*
 * The constructor reads the labels once and adds one checkable chip per label. It then installs a
 * single checked-change listener that turns chip ids into positions. selectedIndex remembers the
 * last position, so the listener can report the old chip's deselection before the new chip's
 * selection. Callers pick a chip by position through setSelectedChip and choose the mode through
 * setMode.
 */
package com.lanbetix.glyddriver.customwidgets.chips;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import myglyd.mahindra.driver.R;

/**
 * A wrapping row of chips, one per entry of the chipLabels attribute, of which at most one is
 * selected at a time. The listener hears of each selection and deselection by chip position.
 */
public class ChipCloud extends ChipGroup {

    /**
     * SINGLE lets the selected chip be tapped off again; REQUIRED keeps one chip selected.
     */
    public enum Mode {
        SINGLE, REQUIRED
    }

    private ChipSelectListener chipListener;
    /**
     * -1 means that no chip is selected.
     */
    private int selectedIndex = -1;

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleSelection(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChipCloud);
        CharSequence[] labels = typedArray.getTextArray(R.styleable.ChipCloud_chipLabels);
        // Recycled right after the labels are read.
        typedArray.recycle();
        if (labels != null) {
            for (CharSequence label : labels) {
                Chip chip = new Chip(context);
                chip.setText(label);
                chip.setCheckable(true);
                addView(chip);
            }
        }
        setOnCheckedChangeListener((group, checkedId) -> {
            // NO_ID means nothing is checked, which SINGLE mode allows when the selected chip is
            // tapped again; the index is then -1 and only a deselection is reported.
            int index = checkedId == View.NO_ID ? -1 : indexOfChild(findViewById(checkedId));
            if (chipListener != null) {
                if (selectedIndex >= 0) {
                    chipListener.onChipDeselected(selectedIndex);
                }
                if (index >= 0) {
                    chipListener.onChipSelected(index);
                }
            }
            // Updated even when no listener is set, so a listener added later starts from the real
            // selection.
            selectedIndex = index;
        });
    }

    public void setSelectedChip(int index) {
        // The index must be between 0 and the number of chips minus one.
        check(getChildAt(index).getId());
    }

    public void setMode(Mode mode) {
        setSelectionRequired(mode == Mode.REQUIRED);
    }

    public void setChipListener(ChipSelectListener chipListener) {
        this.chipListener = chipListener;
    }
}
