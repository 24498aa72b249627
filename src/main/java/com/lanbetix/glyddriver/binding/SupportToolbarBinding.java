/*
 * Abstract base for a toolbar screen with a call-support row, a content area and a progress
 * overlay; it exposes eight views as public final fields set once by a subclass constructor after
 * BaseBinding setup, and adds no data variables or setters.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class SupportToolbarBinding extends BaseBinding {


    public final LinearLayout callSupportLayout;

    public final RelativeLayout contentLayout;

    public final ImageView menuRight;

    public final FrameLayout progress;

    public final RelativeLayout titleLayout;

    public final CustomTextView toolBarLabel;

    public final Toolbar toolbar;

    public final CustomTextView unableToLogin;



    /**
     * Subclasses must pass views in this parameter order; SupportToolbarBindingImpl maps slots 5,
     * 7, 3, 8, 2, 4, 1, 6 onto it.
     */
    protected SupportToolbarBinding(Object bindingComponent,
                                    View root0
            , int localFieldCount
            , LinearLayout callSupportLayout
            , RelativeLayout contentLayout
            , ImageView menuRight
            , FrameLayout progress
            , RelativeLayout titleLayout
            , CustomTextView toolBarLabel
            , Toolbar toolbar
            , CustomTextView unableToLogin
    ) {
        super(bindingComponent, root0, localFieldCount);

        this.callSupportLayout = callSupportLayout;
        this.contentLayout = contentLayout;
        this.menuRight = menuRight;
        this.progress = progress;
        this.titleLayout = titleLayout;
        this.toolBarLabel = toolBarLabel;
        this.toolbar = toolbar;
        this.unableToLogin = unableToLogin;
    }

}
