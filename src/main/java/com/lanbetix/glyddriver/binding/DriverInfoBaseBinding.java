/*
 * Exposes the views of a driver info block, covering name, phone and rating display plus a
 * divider, as public final fields that callers fill directly. The constructor hands the binding
 * component, root and field count to BaseBinding before storing each view. A subclass therefore
 * only has to supply correctly typed views in the right parameter order.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class DriverInfoBaseBinding extends BaseBinding {
  public final CustomTextView driverNameText;

  public final CustomTextView driverPhoneText;

  public final RelativeLayout nameLayout;

  public final ImageView passengerPositionDivider;

  public final ImageView ratingImage;

  public final LinearLayout ratingLayout;

  public final CustomTextView ratingText;

  protected DriverInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView driverNameText, CustomTextView driverPhoneText, RelativeLayout nameLayout,
      ImageView passengerPositionDivider, ImageView ratingImage, LinearLayout ratingLayout,
      CustomTextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverNameText = driverNameText;
    this.driverPhoneText = driverPhoneText;
    this.nameLayout = nameLayout;
    this.passengerPositionDivider = passengerPositionDivider;
    this.ratingImage = ratingImage;
    this.ratingLayout = ratingLayout;
    this.ratingText = ratingText;
  }
}
