/*
 * Abstract base for the vehicle details screen: a toolbar with back button and title, text views
 * for name, mobile, model and registration, a card view and a progress overlay. The eleven views
 * are public final fields set once by a subclass constructor after BaseBinding setup; no data
 * variables are declared, and the binding shown never writes to these views.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class VehicleDetailsBinding extends BaseBinding {


    public final ImageView backButton;

    public final RelativeLayout contentLayout;

    public final CustomTextView mobileText;

    public final CustomTextView modelText;

    public final CustomTextView nameText;

    public final FrameLayout progress;

    public final CustomTextView registrationText;

    public final RelativeLayout titleLayout;

    public final CustomTextView toolBarLabel;

    public final Toolbar toolbar;

    public final CardView tripStartedCardView;


    /**
     * Subclasses pass views in this parameter order; VehicleDetailsBindingImpl maps slots 3, 5, 8,
     * 9, 7, 11, 10, 2, 4, 1, 6 onto it.
     */
    protected VehicleDetailsBinding(Object bindingComponent,
                                             View root0
            ,  int localFieldCount
            ,  ImageView backButton
            ,  RelativeLayout contentLayout
            ,  CustomTextView mobileText
            ,  CustomTextView modelText
            ,  CustomTextView nameText
            ,  FrameLayout progress
            ,  CustomTextView registrationText
            ,  RelativeLayout titleLayout
            ,  CustomTextView toolBarLabel
            ,  Toolbar toolbar
            ,  CardView tripStartedCardView
    ) {
        super(bindingComponent, root0, localFieldCount);

        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.mobileText = mobileText;
        this.modelText = modelText;
        this.nameText = nameText;
        this.progress = progress;
        this.registrationText = registrationText;
        this.titleLayout = titleLayout;
        this.toolBarLabel = toolBarLabel;
        this.toolbar = toolbar;
        this.tripStartedCardView = tripStartedCardView;
    }

}
