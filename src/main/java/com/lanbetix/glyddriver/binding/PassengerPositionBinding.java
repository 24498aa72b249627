/*
 * Abstract holder for the passenger-position screen: public final fields expose the app bar,
 * status area, action button, passenger list and progress overlay, and three protected booleans
 * carry the state a subclass renders. A subclass builds the views and passes them through the
 * constructor; the class declares three abstract setters for that state, and getButtonEnabled
 * reads back one of them.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class PassengerPositionBinding extends BaseBinding {


    public final RelativeLayout appBarLayout;

    public final ImageView backIcon;

    /**
     * Its visibility follows statusLayoutVisible in PassengerPositionBindingImpl.
     */
    public final RelativeLayout statusLayout;

    /**
     * The subclass sets its background and text colour from buttonEnabled.
     */
    public final CustomButton actionButton;

    /**
     * Shown or hidden from nextLocationVisible by the subclass.
     */
    public final CustomTextView nextLocationText;

    public final LinearLayout contentLayout;

    public final NestedScrollView nestedScrollView;



    public final CustomTextView passengerCustomerName;

    public final CustomTextView passengerCustomerTime;

    public final ImageView passengerDivider;

    public final CustomTextView passengerHeader;

    public final CustomTextView passengerNoShowTimer;

    public final RecyclerView passengerRecycler;

    public final FrameLayout progress;


    public final LinearLayout rightPanel;

    public final RelativeLayout titleLayout;

    public final CustomTextView toolBarLabel;

    public final Toolbar toolbar;


    public final RelativeLayout tripStartedStatusLayout;

    public final CustomTextView tripStartedNextLocation;

    public final CustomTextView unableToLogin;

    /**
     * The three flags below are written by the setter implementations and read during a binding
     * pass; of them, only buttonEnabled has a public getter in this class.
     */
    protected boolean statusLayoutVisible;

    protected boolean nextLocationVisible;

    protected boolean buttonEnabled;



    /**
     * Returns the last stored value, which may not be on screen yet if a rebind is still pending.
     */
    public boolean getButtonEnabled(){
        return this.buttonEnabled;
    }

    /**
     * Parameter order differs from field order: actionButton comes after nestedScrollView here, so
     * a subclass must pass views in this order, not the declaration order.
     */
    protected PassengerPositionBinding(Object bindingComponent,
                                       View root0
            ,  int localFieldCount
            ,  RelativeLayout appBarLayout
            ,  ImageView backIcon
            ,  RelativeLayout statusLayout
            ,  CustomTextView nextLocationText
            ,  LinearLayout contentLayout
            ,  NestedScrollView nestedScrollView
            ,  CustomButton actionButton
            ,  CustomTextView passengerCustomerName
            ,  CustomTextView passengerCustomerTime
            ,  ImageView passengerDivider
            ,  CustomTextView passengerHeader
            ,  CustomTextView passengerNoShowTimer
            ,  RecyclerView passengerRecycler
            ,  FrameLayout progress
            ,  LinearLayout rightPanel
            ,  RelativeLayout titleLayout
            ,  CustomTextView toolBarLabel
            ,  Toolbar toolbar
            ,  RelativeLayout tripStartedStatusLayout
            ,  CustomTextView tripStartedNextLocation
            ,  CustomTextView unableToLogin


    ) {
        // The base is set up first; each view field is then assigned once and never changes.
        super(bindingComponent, root0, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backIcon = backIcon;
        this.statusLayout = statusLayout;
        this.actionButton = actionButton;
        this.nextLocationText = nextLocationText;
        this.contentLayout = contentLayout;
        this.nestedScrollView = nestedScrollView;
        this.passengerCustomerName = passengerCustomerName;
        this.passengerCustomerTime = passengerCustomerTime;
        this.passengerDivider = passengerDivider;
        this.passengerHeader = passengerHeader;
        this.passengerNoShowTimer = passengerNoShowTimer;
        this.passengerRecycler = passengerRecycler;
        this.progress = progress;
        this.rightPanel = rightPanel;
        this.titleLayout = titleLayout;
        this.toolBarLabel = toolBarLabel;
        this.toolbar = toolbar;


        this.tripStartedStatusLayout = tripStartedStatusLayout;
        this.tripStartedNextLocation = tripStartedNextLocation;
        this.unableToLogin = unableToLogin;


    }

    /**
     * In PassengerPositionBindingImpl each of these stores the flag, sets its own dirty bit and
     * requests a rebind.
     */
    public abstract void setStatusLayoutVisible(boolean visible);
    public abstract void setNextLocationVisible(boolean visible);
    public abstract void setButtonEnabled(boolean enable);

}
