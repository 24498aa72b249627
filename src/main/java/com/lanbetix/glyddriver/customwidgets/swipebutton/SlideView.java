/*
 * Builds its whole UI in code: a full-size centred label and a 56 dp thumb view at the left edge
 * of a FrameLayout. onTouchEvent drives everything. A press must start on the thumb, and moves
 * slide the thumb with translationX. A release measures how far the thumb got against the free
 * travel. The listener fires at most once per release, after the thumb has already been put back
 * to 0.
 */
package com.lanbetix.glyddriver.customwidgets.swipebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A track with a label and a thumb that the driver drags to the right. Letting go past
 * COMPLETE_FRACTION of the way tells the listener; the thumb then goes back to the start.
 */
public class SlideView extends FrameLayout {

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView view);
    }

    /**
     * This is the share of the free travel that counts as done, e.g. 288 px of travel needs a
     * translation of at least 244.8 px.
     */
    private static final float COMPLETE_FRACTION = 0.85f;

    private final TextView textView;
    private final View thumb;
    private OnSlideCompleteListener listener;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#C8E6C9"));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#212121"));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The label a layout gives with android:text; a binding may replace it with setText.
        TypedArray label = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(label.getText(0));
        label.recycle();
        thumb = new View(context);
        thumb.setBackgroundColor(Color.parseColor("#2E7D32"));
        // Thumb width is 56 dp, e.g. 112 px at density 2; its height follows the track.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(thumb, new LayoutParams(size, LayoutParams.MATCH_PARENT));
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Free travel is track width minus thumb width, e.g. 400 - 112 = 288 px. It is 0 or less
        // before layout, or when the track is no wider than the thumb.
        float travel = getWidth() - thumb.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is accepted only when the press lands within one thumb width of the
                // left edge. Returning false drops the rest of that gesture, so a drag that starts
                // on the label does nothing.
                return event.getX() <= thumb.getWidth();
            case MotionEvent.ACTION_MOVE:
                // Centres the thumb under the finger and clamps it to [0, travel], e.g. x = 300
                // with a 112 px thumb gives 244, just under the 244.8 px mark.
                thumb.setTranslationX(Math.max(0, Math.min(travel, event.getX() - thumb.getWidth() / 2f)));
                return true;
            case MotionEvent.ACTION_UP:
                // The travel > 0 check keeps a zero-width track from counting a release as
                // complete, since 0 >= 0 * 0.85 would be true.
                boolean complete = travel > 0 && thumb.getTranslationX() >= travel * COMPLETE_FRACTION;
                thumb.setTranslationX(0);
                if (complete && listener != null) {
                    listener.onSlideComplete(this);
                }
                return true;
            default:
                // Any other action, such as a cancel, snaps the thumb back without notifying the
                // listener.
                thumb.setTranslationX(0);
                return true;
        }
    }
}
