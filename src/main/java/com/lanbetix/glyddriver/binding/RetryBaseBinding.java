/*
 * Exposes a retry panel's button, status text, layout and message as public final fields, and
 * keeps a loading flag for subclasses. setLoading is abstract so that a subclass can both store
 * the flag and schedule the view updates that depend on it. The constructor forwards the usual
 * arguments to BaseBinding.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.RelativeLayout;


import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class RetryBaseBinding extends BaseBinding {
  public final CustomButton retryButton;

  public final CustomTextView statusText;

  public final RelativeLayout retryLayout;

  public final CustomTextView retryMessage;

  protected boolean loading;

  protected RetryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton retryButton, CustomTextView statusText, RelativeLayout retryLayout,
      CustomTextView retryMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.statusText = statusText;
    this.retryLayout = retryLayout;
    this.retryMessage = retryMessage;
  }

  public abstract void setLoading(boolean loading);
}
