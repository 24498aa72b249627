/*
 * Connects the sign-in layout to three inputs: the subtitle text, the footer text and whether the
 * sign-in button is enabled. Each setter stores its value, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings snapshots and clears the flags under the object's lock, then updates
 * only the views whose bit is set, or every view when the full-rebind bit 0x8 from invalidateAll
 * is set. The enabled flag drives three button properties at once: enabled state, background
 * drawable and text color.
 */
package com.lanbetix.glyddriver.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class SignInBinding extends SignInBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 are found by id. Slots 0 to 3 (the root, footer, subtitle and button views)
        // are filled from their binding tags.
        sViewsWithIds.put(R.id.logo_image, 4);
        sViewsWithIds.put(R.id.middle_container, 5);
        sViewsWithIds.put(R.id.sign_in_label, 6);
        sViewsWithIds.put(R.id.driver_checkin_checkout_switch, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    // 0x1: footer text, 0x2: subtitle, 0x4: button enabled, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public SignInBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private SignInBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 2 becomes subtitleLabel, slot 3 signInButton and slot 1 bottomText, which later
        // receives footerText.
        super(bindingComponent, root, 0, (ToggleButton) bindings[7], (CustomTextView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[5], (FrameLayout) bindings[8], (CustomTextView) bindings[6], (CustomButton) bindings[3], (CustomTextView) bindings[1]);
        this.subtitleLabel.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signInButton.setTag(null);
        this.bottomText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x8, so the first pass binds the subtitle, the
        // footer and the button together.
        invalidateAll();
    }

    @Override
    public void setSubtitle(@Nullable final String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            // Bit 0x2 is tested only by the 0xa mask, so this setter changes the subtitleLabel
            // text and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setButtonEnabled(final boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
        synchronized (this) {
            // Bit 0x4 falls under the 0xc mask, which recomputes color, background and enabled
            // state together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setFooterText(@Nullable final String footerText) {
        this.footerText = footerText;
        synchronized (this) {
            // Bit 0x1 falls under the 0x9 mask, which sets the bottomText text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String footerText = this.footerText;
        final String otpSubtitle = this.subtitle;
        final boolean isEnabled = this.buttonEnabled;
        int signInButtonColor = 0;
        Drawable signInButtonBackground = null;
        // Example: setButtonEnabled(false) alone leaves dirtyFlags at 0x4. Since 0x4 & 0xc is
        // nonzero, the color resolves from glyd_disabled_text_color and the background from
        // otp_button_bg_disabled. The subtitle and footer stay as they were.
        if ((dirtyFlags & 0xcL) != 0L) {
            if ((dirtyFlags & 0xcL) != 0L) {
                if (isEnabled) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // The color and drawable are resolved through signInButton's resources each time this
            // branch runs.
            signInButtonColor = ViewDataBinding.getColorFromResource(signInButton, isEnabled ? R.color.glyde_button_color : R.color.glyd_disabled_text_color);
            signInButtonBackground = ViewDataBinding.getDrawableFromResource(signInButton, isEnabled ? R.drawable.otp_button_bg : R.drawable.otp_button_bg_disabled);
        }

        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(subtitleLabel, otpSubtitle);
        }

        if ((dirtyFlags & 0xcL) != 0L) {
            // The three properties are applied under one mask, so enabled state, background and
            // text color always come from the same isEnabled value.
            this.signInButton.setEnabled(isEnabled);
            ViewBindingAdapter.setBackground(signInButton, signInButtonBackground);
            this.signInButton.setTextColor(signInButtonColor);
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.bottomText, footerText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
