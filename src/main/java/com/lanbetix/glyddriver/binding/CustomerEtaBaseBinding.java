/*
 * Exposes the text views and layouts of a customer ETA card as public final fields, so callers
 * fill them directly instead of through bound variables. The constructor forwards the binding
 * component, root and field count to BaseBinding, then stores each view as given.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class CustomerEtaBaseBinding extends BaseBinding {
  public final CustomTextView customerNameText;

  public final CustomTextView etaLabel;

  public final CustomTextView etaLabelText;

  public final RelativeLayout mainBgLayout;

  public final LinearLayout parentLayout;

  protected CustomerEtaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView customerNameText, CustomTextView etaLabel, CustomTextView etaLabelText,
      RelativeLayout mainBgLayout, LinearLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerNameText = customerNameText;
    this.etaLabel = etaLabel;
    this.etaLabelText = etaLabelText;
    this.mainBgLayout = mainBgLayout;
    this.parentLayout = parentLayout;
  }
}
