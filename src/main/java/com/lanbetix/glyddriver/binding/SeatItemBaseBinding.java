/*
 * Exposes the views of a seat list item as public final fields: name and swap texts, a primary and
 * a secondary text, the seat image, several layouts and two divider views. It also keeps an
 * isSwapped flag for subclasses to turn into view state. The constructor forwards the binding
 * component, root and field count to BaseBinding and stores the views as given. isSwapped is a
 * plain protected field with no setter here, so whoever changes it must also cause a rebind for
 * the change to show.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class SeatItemBaseBinding extends BaseBinding {
  public final CustomTextView customerName;

  public final View customerNameDivider;

  public final CustomTextView primaryText;

  public final CustomTextView secondaryText;

  public final RelativeLayout mainBgLayout;

  public final RelativeLayout parentLayout;

  public final ImageView seatImage;

  public final RelativeLayout subItemLayout;

  public final View subItemDivider;

  public final CustomTextView swapSeatText;

  protected boolean isSwapped;

  protected SeatItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView customerName, View customerNameDivider, CustomTextView primaryText,
      CustomTextView secondaryText, RelativeLayout mainBgLayout, RelativeLayout parentLayout,
      ImageView seatImage, RelativeLayout subItemLayout, View subItemDivider,
      CustomTextView swapSeatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerName = customerName;
    this.customerNameDivider = customerNameDivider;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.mainBgLayout = mainBgLayout;
    this.parentLayout = parentLayout;
    this.seatImage = seatImage;
    this.subItemLayout = subItemLayout;
    this.subItemDivider = subItemDivider;
    this.swapSeatText = swapSeatText;
  }
}
