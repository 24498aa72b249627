/*
 * Abstract base for a layout with a progress overlay and one action button, holding both views and
 * declaring a visibility setter for subclasses.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;


public abstract class ActionButtonBinding extends BaseBinding {


    public final FrameLayout progress;

    public final Button actionButton;


    /**
     * Written by setButtonVisible in ActionButtonBindingImpl and read there when bindings execute.
     */
    protected boolean buttonVisible;




    protected ActionButtonBinding(Object bindingComponent,
                                   View root0
            ,  int localFieldCount
            ,  FrameLayout progress
            ,  Button actionButton
    ) {
        super(bindingComponent, root0, localFieldCount);

        this.progress = progress;
        this.actionButton = actionButton;

    }


    public abstract void setButtonVisible(boolean visible);
}
