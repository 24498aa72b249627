/*
 * Keeps the seven views as public final fields, so screens reach them directly.
 * SignInSwitchBindingImpl holds the binding logic and reads the two protected values when it
 * binds.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;


import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

/**
 * Sign-in screen views plus two values applied by the subclass: the title text and whether the
 * sign-in button is enabled.
 */
public abstract class SignInSwitchBinding extends BaseBinding {

    public final Switch driverCheckInSwitch;
    public final CustomTextView titleText;
    public final ImageView logoImage;
    public final LinearLayout middleContainer;
    public final FrameLayout progressFrame;
    public final CustomTextView signInLabel;
    /**
     * The view whose enabled state, background and text color follow signInEnabled.
     */
    public final CustomButton signInButton;

    /**
     * Views arrive by position. titleText and signInLabel share a type, so swapping them compiles
     * silently.
     */
    protected SignInSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Switch driverCheckInSwitch, CustomTextView titleText, ImageView logoImage, LinearLayout middleContainer
            , FrameLayout progressFrame, CustomTextView signInLabel, CustomButton signInButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.driverCheckInSwitch = driverCheckInSwitch;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.middleContainer = middleContainer;
        this.progressFrame = progressFrame;
        this.signInLabel = signInLabel;
        this.signInButton = signInButton;
    }

    /**
     * Read only inside the subclass's executeBindings. The title is applied when mask 0x5 is
     * dirty, the button state when mask 0x6 is dirty.
     */
    protected String titleValue;
    /**
     * Defaults to false, so a bind that runs before this is set shows the button disabled, with
     * the disabled background and text color.
     */
    protected boolean signInEnabled;

}
