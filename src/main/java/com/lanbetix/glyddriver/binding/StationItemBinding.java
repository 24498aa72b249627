/*
 * Holds the views of one charging-station card: the name, verified and fast-charger marks, charger
 * type, price per unit, a cash icon, time to reach, distance and a navigate button. A generated
 * subclass locates the views and passes them in, and they stay final afterwards; no bound values
 * or setters are declared.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class StationItemBinding extends BaseBinding {

    public final ImageView cashIcon;
    public final CustomTextView distance;
    public final ImageView fastChargerMark;
    public final CustomTextView stationName;
    public final ImageView navigateButton;
    public final CustomTextView pricePerUnit;
    public final CustomTextView timeToReach;
    /**
     * In StationItemBindingImpl this field gets slot 0 of the mapped views, the card at the
     * layout's root.
     */
    public final CardView root;
    public final CustomTextView chargerType;
    public final ImageView verifiedMark;

    protected StationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView cashIcon, CustomTextView distance, ImageView fastChargerMark,
                                 CustomTextView stationName, ImageView navigateButton,
                                 CustomTextView pricePerUnit, CustomTextView timeToReach,
                                 CardView root, CustomTextView chargerType, ImageView verifiedMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashIcon = cashIcon;
        this.distance = distance;
        this.fastChargerMark = fastChargerMark;
        this.stationName = stationName;
        this.navigateButton = navigateButton;
        this.pricePerUnit = pricePerUnit;
        this.timeToReach = timeToReach;
        this.root = root;
        this.chargerType = chargerType;
        this.verifiedMark = verifiedMark;
    }
}
