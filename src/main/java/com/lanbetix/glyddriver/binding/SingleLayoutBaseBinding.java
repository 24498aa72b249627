/*
 * Exposes a layout's single root RelativeLayout as a public final field and forwards the other
 * constructor arguments to BaseBinding.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.RelativeLayout;


public abstract class SingleLayoutBaseBinding extends BaseBinding {
  public final RelativeLayout rootLayout;

  protected SingleLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
