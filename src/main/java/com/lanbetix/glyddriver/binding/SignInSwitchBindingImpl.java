/*
 * Built once from a root view: mapBindings collects the views into slots, and the constructor
 * hands them to the parent, clears their tags and calls invalidateAll. Binding then runs in
 * executeBindings, which takes and clears the dirty bits under the object's lock and applies only
 * the parts those bits cover. The title and button values are read from the parent's fields at
 * bind time, so they must be set before the pending bind runs.
 */
package com.lanbetix.glyddriver.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

/**
 * Binds titleValue into the title text, and signInEnabled into the button's enabled state,
 * background and text color.
 */
public class SignInSwitchBindingImpl extends SignInSwitchBinding {

    /**
     * The layout includes no other layouts, so mapBindings is given null for them.
     */
    private static final IncludedLayouts includeBinding = null;
    /**
     * Maps a view id to that view's slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        // Title text and sign-in button hold slots 1 and 2 without an id entry here.
        sViewsWithIds.put(R.id.logo_image, 3);
        sViewsWithIds.put(R.id.middle_container, 4);
        sViewsWithIds.put(R.id.sign_in_label, 5);
        sViewsWithIds.put(R.id.driver_checkin_checkout_switch, 6);
        sViewsWithIds.put(R.id.progress, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 4 before any
     * bind runs.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public SignInSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus seven view slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeBinding, sViewsWithIds));
    }

    private SignInSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding observes no objects.
        super(bindingComponent, root, 0
                , (Switch) bindings[6]
                , (CustomTextView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (FrameLayout) bindings[7]
                , (CustomTextView) bindings[5]
                , (CustomButton) bindings[2]
        );
        // Tags of the bound views are cleared once mapped, along with the root's.
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signInButton.setTag(null);

        // Lets the binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both masks, 0x5 and 0x6, so a full rebind sets the title and the
            // button together. For example, 4 & 5 = 4 and 4 & 6 = 4.
            mDirtyFlags = 4L;
        }
        // Schedules executeBindings for a later frame instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean isSignInEnabled;
        int signInTextColor = 0;
        Drawable savedDrawable;
        String titleValue;
        synchronized(this) {
            // The bits are read and cleared under one lock, so a change made during binding leaves
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        titleValue = this.titleValue;

        // Stays null when the button bits are clean, and in that case it is never applied.
        savedDrawable = null;
        // False when the button bits are clean. The button is then left untouched, because the
        // apply step below checks the same mask.
        isSignInEnabled = ((dirtyFlags & 6) != 0) && this.signInEnabled;
        // mask 0x5 covers the title text, mask 0x6 the enabled state of the button
        if ((dirtyFlags & 6) != 0) {
            // These extra bits exist only in the local copy and are never written back to
            // mDirtyFlags.
            if(isSignInEnabled){
                dirtyFlags |= 16L;
                dirtyFlags |= 0x40L;
            }
            else{
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }

            if(isSignInEnabled){
                // The color and drawable are resolved through the button's own context.
                signInTextColor = ViewDataBinding.getColorFromResource(this.signInButton, R.color.glyde_button_color);
                savedDrawable = ViewDataBinding.getDrawableFromResource(this.signInButton, R.drawable.otp_button_bg);
            }
            else{
                signInTextColor = ViewDataBinding.getColorFromResource(this.signInButton, R.color.glyd_disabled_text_color);
                savedDrawable = ViewDataBinding.getDrawableFromResource(this.signInButton, R.drawable.otp_button_bg_disabled);
            }
        }

        // 5 is 0x4 | 0x1: a full rebind or a title change.
        if ((dirtyFlags & 5L) != 0) {
            // A null titleValue shows as empty text.
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Enabled state, background and text color are applied together so the button never
            // shows a mixed state.
            this.signInButton.setEnabled(isSignInEnabled);
            ViewBindingAdapter.setBackground(this.signInButton, savedDrawable);
            // signInTextColor holds a resolved color value, not a resource id, so it goes to
            // setTextColor directly.
            this.signInButton.setTextColor(signInTextColor);
        }
    }
}
