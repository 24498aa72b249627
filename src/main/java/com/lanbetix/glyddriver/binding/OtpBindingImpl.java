/*
 * Binds the login layout and applies one value, buttonEnabled, to the OTP button. The setter marks
 * dirty bit 0x1, and invalidateAll marks bit 0x2. When executeBindings runs, either bit makes it
 * pick the enabled or disabled text color and background from resources, then apply them along
 * with the enabled state.
 */
package com.lanbetix.glyddriver.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomEditText;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class OtpBindingImpl extends OtpBinding {

    private static final IncludedLayouts includeBinding = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        // Slots start at 2 because slot 0 is the root layout and slot 1 is the button. mapBindings
        // finds the button by its binding tag because the button carries bound attributes.
        sViewsWithIds.put(R.id.logo_image, 2);
        sViewsWithIds.put(R.id.hello_layout, 3);
        sViewsWithIds.put(R.id.otp_label, 4);
        sViewsWithIds.put(R.id.middle_container, 5);
        sViewsWithIds.put(R.id.mobile_number_label, 6);
        sViewsWithIds.put(R.id.mobile_country_code, 7);
        sViewsWithIds.put(R.id.mobile_number_text, 8);
        sViewsWithIds.put(R.id.otp_message, 9);
        sViewsWithIds.put(R.id.unable_to_login, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }

    /**
     * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
     * overwrites the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;
    @Override
    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told of property id 10 before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }


    public OtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includeBinding, sViewsWithIds));
    }
    private OtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[5]
                , (CustomTextView) bindings[7]
                , (CustomTextView) bindings[6]
                , (CustomEditText) bindings[8]
                , (CustomButton) bindings[1]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[9]
                , (FrameLayout) bindings[11]
                , (CustomTextView) bindings[10]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tag that let mapBindings find the button, as is done for the root
        // layout.
        this.otpButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2 so that a full invalidation is kept apart from a setter change, which
            // uses bit 0x1. executeBindings accepts either bit.
            mDirtyFlags = 0x2L;
        }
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
        boolean buttonEnabled;
        int buttonTextColor = 0;
        Drawable savedDrawable;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The mask 0x3 covers both bits. Right after construction the flags are 0x2 and the field
        // is false, so the disabled color and otp_button_bg_disabled are applied. After
        // setButtonEnabled(true) the flags are 0x1, so glyde_button_color and otp_button_bg are
        // applied and the button is enabled.
        buttonEnabled = ((dirtyFlags & 0x3L) != 0) && this.buttonEnabled;
        savedDrawable = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if(buttonEnabled){
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
            else{
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
            if(buttonEnabled){
                buttonTextColor = ViewDataBinding.getColorFromResource(otpButton, R.color.glyde_button_color);
                savedDrawable = ViewDataBinding.getDrawableFromResource(otpButton, R.drawable.otp_button_bg);
            }
            else{
                buttonTextColor = ViewDataBinding.getColorFromResource(otpButton, R.color.glyd_disabled_text_color);
                savedDrawable = ViewDataBinding.getDrawableFromResource(otpButton, R.drawable.otp_button_bg_disabled);
            }
        }
        // The background, text color and enabled state are set together, so the button's look
        // matches whether it can be clicked.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.otpButton, savedDrawable);
            this.otpButton.setTextColor(buttonTextColor);
            this.otpButton.setEnabled(buttonEnabled);
        }
    }
}
