/*
 * Places ImageView bubbles in their own overlay windows through the system WindowManager and moves
 * them under the finger. addBubble builds one LayoutParams per bubble, and the touch listener
 * closes over it, so each drag edits and re-applies that bubble's own params. Tap and long-press
 * still reach the caller's listeners because the touch listener lets the press through. A bubble
 * released with its bottom edge at or below the screen height is first taken out of the window
 * manager, then reported to the remove listener with its last y.
 */
package com.lanbetix.glyddriver.customwidgets.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Floats bubbles over other apps. A bubble can be tapped, long-pressed and dragged; dropping it
 * on the bottom edge of the screen removes it and tells the remove listener where it was.
 */
public class OverlayManager {

    public interface OnBubbleRemoveListener {
        void onBubbleRemoved(View bubble, int position);
    }

    private final WindowManager windowManager;
    private final int bubbleSize;

    public OverlayManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Bubble side in pixels is 64 dp scaled by density, e.g. 64 * 2.0 = 128 px on a density-2
        // screen; it sets both the window size and the drop test.
        bubbleSize = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void addBubble(ImageView bubble, View.OnClickListener clickListener, View.OnLongClickListener longClickListener,
                          OnBubbleRemoveListener removeListener) {
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows over other apps, and
        // older releases use TYPE_PHONE. FLAG_NOT_FOCUSABLE keeps key input with the window
        // underneath, and TRANSLUCENT lets the bubble's transparent pixels show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(bubbleSize, bubbleSize,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP|START gravity, x and y are offsets from the top-left corner, which the drag
        // arithmetic below relies on.
        params.gravity = Gravity.TOP | Gravity.START;
        // New bubbles start three bubble heights down, e.g. y = 384 px at 128 px per bubble.
        params.y = bubbleSize * 3;
        bubble.setOnClickListener(clickListener);
        bubble.setOnLongClickListener(longClickListener);
        bubble.setOnTouchListener(new View.OnTouchListener() {
            // These hold the finger position and the window offsets at the moment of the press;
            // each move is measured from them, not from the previous move.
            private float downX;
            private float downY;
            private int startX;
            private int startY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        // Returning false lets the view's own touch handling see the press, which
                        // keeps the click and long-click listeners working.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // New offset = start + finger travel, e.g. a start x of 0 with the finger
                        // going from raw x 100 to 250 gives x = 150.
                        params.x = startX + (int) (event.getRawX() - downX);
                        params.y = startY + (int) (event.getRawY() - downY);
                        windowManager.updateViewLayout(view, params);
                        // The move is consumed, so the view's own touch handling never receives
                        // it.
                        return true;
                    case MotionEvent.ACTION_UP:
                        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
                        // Drop test on the window's bottom edge: with 128 px bubbles on a 2000 px
                        // screen, any y of 1872 or more removes the bubble.
                        if (params.y + bubbleSize >= screenHeight) {
                            removeBubble(bubble);
                            // Removal happens before the listener runs, so the listener gets a
                            // view already taken out of the window manager, along with its final y
                            // offset. removeListener must not be null once a drop reaches here.
                            removeListener.onBubbleRemoved(view, params.y);
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
        // The bubble becomes visible only here; removeBubble expects a bubble that was added this
        // way.
        windowManager.addView(bubble, params);
    }

    /**
     * Called by the drop path and by outside callers; the bubble must currently be added to the
     * window manager.
     */
    public void removeBubble(ImageView bubble) {
        windowManager.removeView(bubble);
    }
}
