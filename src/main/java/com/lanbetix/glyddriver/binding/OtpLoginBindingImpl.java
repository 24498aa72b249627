/*
 * Binds the OTP login screen onto the PinEntryBinding view set, where only the verify button
 * reacts to data. setVerifyEnabled records the flag, marks dirty bit 0x1 and requests a rebind;
 * executeBindings then picks the enabled or disabled drawable and text colour for the button and
 * sets its enabled state. The dirty word is swapped to zero under the object's lock at the start
 * of each pass, so updates arriving mid-pass wait for the next one.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OtpLoginBindingImpl extends PinEntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout root;

    /**
     * Set to all ones here, but the constructor's closing invalidateAll replaces it with 0x4,
     * which still falls inside the 0x5 mask, so the first pass styles the verify button.
     */
    private long mDirtyFlags = -1L;

    static {
        // Thirteen views are located by id into slots 2 to 14; slot 0 (root) and slot 1 come from
        // binding tags, and mapBindings is asked for 15 slots to hold them all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.logo_image, 2);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.middle_container, 3);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.otp_label, 4);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.otp_send_to_number, 5);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.mobile_number_layout, 6);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.mobile_number, 7);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.mobile_number_edit, 8);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.otp_container, 9);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.otp_text, 10);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.timer, 11);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.resend_otp_textView, 12);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.unable_to_login, 13);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.progress, 14);
    }

    public OtpLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void setVerifyEnabled(boolean verifyEnabled) {
        // The field is written before the dirty bit is set, so the pass triggered by that bit
        // reads the new value.
        this.verifyEnabled = verifyEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setResendEnabled(boolean resendEnabled) {
        this.resendEnabled = resendEnabled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag is read once, after the dirty word was taken, and drives all three button
        // properties so they agree.
        boolean verifyEnabled = this.verifyEnabled;
        boolean verifyEnabled1 = false;
        android.graphics.drawable.Drawable verifyButtonBackground = null;
        int verifyButtonTextColor = 0;

        // Mask 0x5 is the verify-flag bit plus the invalidate bit. For example
        // setVerifyEnabled(false) leaves 0x1: the pass takes otp_button_bg_disabled,
        // glyd_disabled_text_color and setEnabled(false).
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(verifyEnabled) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            verifyEnabled1 = verifyEnabled;
            verifyButtonBackground = (verifyEnabled) ? getDrawableFromResource(verifyButton, myglyd.mahindra.driver.R.drawable.otp_button_bg) : getDrawableFromResource(verifyButton, myglyd.mahindra.driver.R.drawable.otp_button_bg_disabled);
            verifyButtonTextColor = (verifyEnabled) ? getColorFromResource(verifyButton, myglyd.mahindra.driver.R.color.glyde_button_color) : getColorFromResource(verifyButton, myglyd.mahindra.driver.R.color.glyd_disabled_text_color);
        }
        // Skipped when neither bit is set, so an unrelated rebind leaves the button's background,
        // enabled state and colour untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.verifyButton, verifyButtonBackground);
            this.verifyButton.setEnabled(verifyEnabled1);
            this.verifyButton.setTextColor(verifyButtonTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping other pending bits; 0x4 alone still selects the
            // full button update.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private OtpLoginBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Views go to PinEntryBinding in its parameter order, not slot order; slot 1, the
        // CustomButton, is not in the id table and is found by its tag.
        super(bindingComponent, root0, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.lanbetix.glyddriver.customwidgets.CustomButton) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[4]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[5]
                , (com.chaos.view.PinView) bindings[10]
                , (android.widget.FrameLayout) bindings[14]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[12]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[11]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[13]
                );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.verifyButton.setTag(null);
        setRootTag(root0);
        // Runs last, after the verify button's tag is cleared, so a pass is scheduled with the
        // invalidate bit set.
        invalidateAll();
    }
}
