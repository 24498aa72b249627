/*
 * Button that switches to a bundled bold display font from the app's assets whenever it is created
 * with XML attributes. Every constructor calls applyFont after super; the context-only constructor
 * passes null, so buttons built in code keep the default typeface.
 */
package com.lanbetix.glyddriver.customwidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button{

    public CustomButton(Context context) {
        super(context);
        applyFont(null);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            // Loaded afresh for each instance and not caught here, so a missing asset fails the
            // construction.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/sf-ui-display-bold.otf");
            setTypeface(tf);
        }
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    @TargetApi(21)
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(attrs);
    }
}
