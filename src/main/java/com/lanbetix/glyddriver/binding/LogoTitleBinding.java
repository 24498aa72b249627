/*
 * Abstract base for a layout with a logo image and a title text view; a subclass constructor hands
 * both views in after BaseBinding setup, and they stay fixed as public final fields reachable by
 * code holding the binding.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class LogoTitleBinding extends BaseBinding {


    public final AppCompatImageView logoImage;

    public final CustomTextView titleText;



    protected LogoTitleBinding(Object bindingComponent,
                                   View root0
            ,  int localFieldCount
            , AppCompatImageView logoImage
            , CustomTextView titleText
    ) {
        super(bindingComponent, root0, localFieldCount);
        this.logoImage = logoImage;
        this.titleText = titleText;
    }

}
