/*
 * Exposes a check-out layout's action button as a public final field and passes every other
 * constructor argument straight to BaseBinding.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;


import com.lanbetix.glyddriver.customwidgets.CustomButton;

public abstract class CheckOutBaseBinding extends BaseBinding {
  public final CustomButton actionButton;

  protected CheckOutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
