/*
 * TextView whose font is chosen per layout through the fontName styleable attribute, resolved as a
 * file under the assets fonts folder. Constructors call applyFont after super; when the view is
 * created without attributes, without fontName, or when the asset cannot be loaded, the default
 * typeface remains.
 */
package com.lanbetix.glyddriver.customwidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import myglyd.mahindra.driver.R;

public class CustomTextView extends TextView{

    public CustomTextView(Context context) {
        super(context);
        applyFont(null);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // When the attribute is absent this is null and the default typeface stays.
            String fontName =  typedArray.getString(R.styleable.CustomTextView_fontName);
            if (fontName != null) {
                try{
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/"+fontName);
                    setTypeface(tf);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Recycled after reading so the pooled TypedArray is returned; it must not be used
            // after this call.
            typedArray.recycle();
        }
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    @TargetApi(21)
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(attrs);
    }

}
