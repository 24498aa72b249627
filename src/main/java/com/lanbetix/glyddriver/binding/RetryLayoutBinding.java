/*
 * Holds the views of a retry panel (button, message, icon and title) as final references that a
 * generated subclass passes in; _localFieldCount goes straight to the base binding. No state or
 * behaviour is added here, so text and click handling are left to whoever holds the binding.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class RetryLayoutBinding extends BaseBinding {

    public final CustomButton retryButton;
    public final CustomTextView retryMessage;
    public final AppCompatImageView retryIcon;
    public final CustomTextView retryTitle;

    protected RetryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CustomButton retryButton, CustomTextView retryMessage,
                                 AppCompatImageView retryIcon, CustomTextView retryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.retryMessage = retryMessage;
        this.retryIcon = retryIcon;
        this.retryTitle = retryTitle;
    }
}
