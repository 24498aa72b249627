/*
 * Declares the views and bound state of the charging-station screen, but leaves how that state
 * reaches the views to a subclass. A concrete binding finds each view in the inflated layout and
 * passes it to the constructor. The constructor stores each view in a public final field that
 * callers use directly. The abstract setters are the public way to change the three protected
 * values; ChargingStationBinding implements them by storing the value and scheduling a rebind.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;
import com.lanbetix.glyddriver.customwidgets.chips.ChipCloud;

public abstract class ChargingStationBaseBinding extends BaseBinding {

    public final CustomButton backButton;

    public final CardView chargingCard;

    public final RecyclerView stationList;

    public final ChipCloud chipCloud;

    public final ImageView currentLocationIcon;

    public final CustomTextView driverLocationText;

    public final CustomTextView locationLabel;

    public final ImageView locationIcon;

    public final CustomTextView locationTextLabel;

    public final LinearLayout locationTextBox;

    public final FrameLayout progressFrame;

    public final ImageView tripIcon;

    public final CustomTextView tripDetailsLabel;

    /**
     * Holds the last value given to setLocationText and is null until then, because the field has
     * no initializer; the two booleans below default to false the same way.
     */
    protected String locationText;

    protected boolean charging;

    protected boolean locationIconVisible;

    /**
     * Arguments are matched by position, not by name: the CustomTextView parameter locationText
     * fills locationLabel, and locationText2 fills locationTextLabel. Inside this body,
     * locationText names that parameter and not the String field above.
     */
    protected ChargingStationBaseBinding(Object bindingComponent, View root, int localFieldCount, CustomButton backToHome, CardView chargingStationCardView, RecyclerView chargingStations, ChipCloud chipCloud, ImageView currentLocationIcon2, CustomTextView currentLocationText, CustomTextView locationText, ImageView locationIcon2, CustomTextView locationText2, LinearLayout locationTextBox, FrameLayout progress, ImageView tripDetailsIcon, CustomTextView tripDetailsLabel) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backToHome;
        this.chargingCard = chargingStationCardView;
        this.stationList = chargingStations;
        this.chipCloud = chipCloud;
        this.currentLocationIcon = currentLocationIcon2;
        this.driverLocationText = currentLocationText;
        this.locationLabel = locationText;
        this.locationIcon = locationIcon2;
        this.locationTextLabel = locationText2;
        this.locationTextBox = locationTextBox;
        this.progressFrame = progress;
        this.tripIcon = tripDetailsIcon;
        this.tripDetailsLabel = tripDetailsLabel;
    }

    public abstract void setLocationText(@Nullable String locationText);

    public abstract void setCharging(boolean charging);

    public abstract void setLocationIconVisible(boolean visible);
}
