/*
 * Holds the five views of the no-internet layout as public final fields filled once by the
 * constructor; it has no bound state or setters of its own.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class NoInternetBaseBinding extends BaseBinding {

    public final CustomTextView descriptionText;

    public final AppCompatImageView imageView;

    public final CustomTextView titleText;

    public final FrameLayout progressFrame;

    public final CustomButton retryButton;

    /**
     * Filled by position: messageText becomes descriptionText, icon becomes imageView, title
     * becomes titleText, progress becomes progressFrame and action becomes retryButton.
     */
    protected NoInternetBaseBinding(Object bindingComponent, View root, int localFieldCount, CustomTextView messageText, AppCompatImageView icon, CustomTextView title, FrameLayout progress, CustomButton action) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = messageText;
        this.imageView = icon;
        this.titleText = title;
        this.progressFrame = progress;
        this.retryButton = action;
    }
}
