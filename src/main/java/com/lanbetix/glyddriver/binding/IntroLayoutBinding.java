/*
 * Holds the views of an intro screen for data binding: a pager with an indicator strip, a frame, a
 * close button and a skip button. The constructor forwards the binding component, the root and the
 * local field count to the base class, and keeps each view in a public final field. It registers
 * no nested bindings.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

public abstract class IntroLayoutBinding extends BaseBinding {

    public final AppCompatImageView closeButton;
    public final ViewPager container;
    public final RelativeLayout frame;
    public final LinearLayout indicatorContainer;
    public final Button introBtnSkip;
    public final RelativeLayout rootLayout;

    protected IntroLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView closeButton, ViewPager container, RelativeLayout frame, LinearLayout indicatorContainer
            , Button introBtnSkip, RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.frame = frame;
        this.indicatorContainer = indicatorContainer;
        this.introBtnSkip = introBtnSkip;
        this.rootLayout = rootLayout;
    }
}
