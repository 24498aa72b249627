/*
 * Holds the three views of the low-charge layout (a check-out button, a message text and a refresh
 * icon) as public final fields set once by the constructor; it declares no bound state and no
 * setters.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.ImageView;


import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class LowChargeBaseBinding extends BaseBinding {

    public final CustomButton checkOutButton;

    public final CustomTextView lowChargeText;

    public final ImageView refreshIcon;

    /**
     * Parameter names differ from the field names: checkoutButton, message and retryIcon fill
     * checkOutButton, lowChargeText and refreshIcon, in that order.
     */
    protected LowChargeBaseBinding(Object bindingComponent, View root, int localFieldCount, CustomButton checkoutButton, CustomTextView message, ImageView retryIcon) {
        super(bindingComponent, root, localFieldCount);
        this.checkOutButton = checkoutButton;
        this.lowChargeText = message;
        this.refreshIcon = retryIcon;
    }
}
