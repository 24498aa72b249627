/*
 * Holds the views of a PIN entry screen: a PinView for the code, a verify button, a resend area
 * with a timer, an error line, and texts for the mobile number and for editing it. The constructor
 * stores each view in a public final field. Two bindable flags, verifyEnabled and resendEnabled,
 * are declared for subclasses to set through abstract setters.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import com.chaos.view.PinView;
import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class PinEntryBinding extends BaseBinding {

    public final ImageView logoImage;
    public final LinearLayout pinContainer;
    public final CustomTextView titleText;
    public final ImageView backButton;
    public final RelativeLayout headerLayout;
    public final CustomButton verifyButton;
    public final LinearLayout resendLayout;
    public final CustomTextView timerText;
    public final CustomTextView errorText;
    public final PinView pinInput;
    public final FrameLayout progressFrame;
    public final CustomTextView mobileText;
    public final CustomTextView editNumberText;
    public final CustomTextView resendText;
    /**
     * Subclasses decide how the flag reaches the views, and nothing in this class reads it.
     */
    public abstract void setVerifyEnabled(boolean verifyEnabled);
    public abstract void setResendEnabled(boolean resendEnabled);
    /**
     * Both flags stay false until their setters are called.
     */
    protected boolean resendEnabled;
    protected boolean verifyEnabled;

    protected PinEntryBinding(Object bindingComponent, View root, int localFieldCount, ImageView logoImage,
                              LinearLayout pinContainer, CustomTextView titleText, ImageView backButton,
                              RelativeLayout headerLayout, CustomButton verifyButton, LinearLayout resendLayout,
                              CustomTextView timerText, CustomTextView errorText, PinView pinInput,
                              FrameLayout progressFrame, CustomTextView mobileText, CustomTextView editNumberText,
                              CustomTextView resendText) {
        // Arguments are taken in parameter order, not field order, so a subclass must pass the
        // views positionally in exactly this sequence.
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.pinContainer = pinContainer;
        this.titleText = titleText;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.verifyButton = verifyButton;
        this.resendLayout = resendLayout;
        this.timerText = timerText;
        this.errorText = errorText;
        this.pinInput = pinInput;
        this.progressFrame = progressFrame;
        this.mobileText = mobileText;
        this.editNumberText = editNumberText;
        this.resendText = resendText;
    }


}
