/*
 * EditText that applies a bundled Philosopher regular font from assets when it is inflated with
 * XML attributes. Each constructor runs applyFont after super, and the attribute values are never
 * read; only their presence matters, so the code-only constructor keeps the default typeface.
 */
package com.lanbetix.glyddriver.customwidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText{

    public CustomEditText(Context context) {
        super(context);
        applyFont(null);
    }

    private void applyFont(AttributeSet attrs) {
        // This null check is the only switch between the custom font and the default one.
        if (attrs != null) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Philosopher-Regular.ttf");
            setTypeface(tf);
        }
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    @TargetApi(21)
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(attrs);
    }

}
