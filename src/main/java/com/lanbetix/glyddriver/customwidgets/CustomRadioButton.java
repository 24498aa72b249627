/*
 * RadioButton that applies the same bundled Philosopher regular font from assets when it is
 * created with XML attributes. Each constructor calls applyFont after super, so an instance built
 * in code keeps the default typeface.
 */
package com.lanbetix.glyddriver.customwidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class CustomRadioButton extends RadioButton{

    public CustomRadioButton(Context context) {
        super(context);
        applyFont(null);
    }

    /**
     * Attrs serves only as a flag: non-null means the view came from a layout, so the asset font
     * is applied.
     */
    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Philosopher-Regular.ttf");
            setTypeface(tf);
        }
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    @TargetApi(21)
    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(attrs);
    }
}
