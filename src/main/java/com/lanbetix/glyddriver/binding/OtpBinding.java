/*
 * Holds the views of a mobile-number login screen with a one-time-password button, and declares
 * one bindable state, buttonEnabled. The constructor stores each view in a public final field and
 * registers no nested bindings. Subclasses implement setButtonEnabled, which callers use to change
 * the button's state so that a rebind can restyle it.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomEditText;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class OtpBinding extends BaseBinding {

    public final LinearLayout helloLayout;
    public final ImageView logoImage;
    public final RelativeLayout middleContainer;
    public final CustomTextView mobileCountryCode;
    public final CustomTextView mobileNumberLabel;
    public final CustomEditText mobileNumberText;
    public final CustomButton otpButton;
    public final CustomTextView otpLabel;
    public final CustomTextView otpMessage;
    public final FrameLayout progressFrame;
    public final CustomTextView unableToLogin;
    /**
     * The shown subclass reads this value when it binds. It defaults to false, so the button keeps
     * its disabled look until the setter is called.
     */
    protected boolean buttonEnabled;
    public abstract void setButtonEnabled(boolean buttonEnabled);


    protected OtpBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout helloLayout,
                         ImageView logoImage, RelativeLayout middleContainer, CustomTextView mobileCountryCode,
                         CustomTextView mobileNumberLabel, CustomEditText mobileNumberText, CustomButton otpButton,
                         CustomTextView otpLabel, CustomTextView otpMessage, FrameLayout progressFrame, CustomTextView unableToLogin) {
        // localFieldCount is passed straight to the base constructor. The view arguments arrive in
        // a different order from the fields, so subclasses must match this parameter list exactly.
        super(bindingComponent, root, localFieldCount);
        this.helloLayout = helloLayout;
        this.logoImage = logoImage;
        this.middleContainer = middleContainer;
        this.mobileCountryCode = mobileCountryCode;
        this.mobileNumberLabel = mobileNumberLabel;
        this.mobileNumberText = mobileNumberText;
        this.otpButton = otpButton;
        this.otpLabel = otpLabel;
        this.otpMessage = otpMessage;
        this.progressFrame = progressFrame;
        this.unableToLogin = unableToLogin;
    }
}
