/*
 * Declares the sign-in screen's views and three bound values: the subtitle, the footer text and
 * whether the button is enabled. A subclass finds the views and passes them to the constructor.
 * Callers change the bound values through the abstract setters, which SignInBinding implements by
 * storing the value and scheduling a rebind.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class SignInBaseBinding extends BaseBinding {

    public final ToggleButton driverCheckinSwitch;

    public final CustomTextView subtitleLabel;

    public final ImageView logoImage;

    public final LinearLayout middleContainer;

    public final FrameLayout progressFrame;

    public final CustomTextView signInLabel;

    public final CustomButton signInButton;

    public final CustomTextView bottomText;

    /**
     * Null or false until the matching setter runs; a subclass reads them while binding.
     */
    protected String subtitle;
    protected String footerText;
    protected boolean buttonEnabled;

    /**
     * Filled by position, not name: checkoutBtn fills driverCheckinSwitch, descriptionTv fills
     * subtitleLabel, tittleTv fills signInLabel, nextBtn fills signInButton and infoTv fills
     * bottomText.
     */
    protected SignInBaseBinding(Object bindingComponent, View root, int localFieldCount, ToggleButton checkoutBtn, CustomTextView descriptionTv, ImageView logo, LinearLayout contentContainer, FrameLayout progress, CustomTextView tittleTv, CustomButton nextBtn, CustomTextView infoTv) {
        super(bindingComponent, root, localFieldCount);
        this.driverCheckinSwitch = checkoutBtn;
        this.subtitleLabel = descriptionTv;
        this.logoImage = logo;
        this.middleContainer = contentContainer;
        this.progressFrame = progress;
        this.signInLabel = tittleTv;
        this.signInButton = nextBtn;
        this.bottomText = infoTv;
    }

    /**
     * Subtitle and footer accept null. SignInBinding passes either value unchanged to
     * TextViewBindingAdapter.setText.
     */
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setButtonEnabled(boolean enabled);
    public abstract void setFooterText(@Nullable String footerText);
}
