package com.lanbetix.glyddriver;

import myglyd.mahindra.driver.R;

/**
 * Styleable attribute arrays read by the custom widgets.
 */
public final class StyleAttrs {

    /**
     * Index 0 is the font file name under assets/fonts.
     */
    public static final int[] CustomTextView = R.styleable.CustomTextView;
}
