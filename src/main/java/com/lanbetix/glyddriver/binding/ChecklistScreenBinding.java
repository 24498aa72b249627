/*
 * Holds the views and bound flags for a checklist screen: a toolbar, a header, a scrolling
 * recycler list, a submit button, a progress container and an included retry layout. A generated
 * subclass supplies the actual views, and its versions of the abstract setters decide which flag
 * changes redraw the screen. The getters only read the protected fields, so they return whatever a
 * setter last stored, whether or not a redraw followed.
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

public abstract class ChecklistScreenBinding extends BaseBinding {

    public final LinearLayout callSupportLayout;
    public final CustomButton submitButton;
    public final RelativeLayout headerLayout;
    public final RecyclerView checkListRecycler;
    public final ImageView menuRightIcon;
    public final NestedScrollView scrollView;
    public final FrameLayout progressContainer;
    /**
     * Binding of the included retry layout. The constructor registers it as a child, and the
     * subclass folds its pending state, invalidation and execution into this binding's own.
     */
    public final RetryBaseBinding retryLayout;
    public final RelativeLayout titleLayout;
    public final CustomTextView toolbarLabel;
    public final Toolbar toolbar;
    public final CustomTextView unableToLoginText;

    /**
     * State behind the setters. buttonEnabled has no public getter; the subclass reads
     * buttonEnabled and loading when it writes to views.
     */
    protected boolean submitEnabled;
    protected boolean retryVisible;
    protected boolean loading;
    protected boolean ready;
    protected boolean error;
    protected boolean buttonEnabled;


    protected ChecklistScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout callSupportLayout, CustomButton submitButton,
                                     RelativeLayout headerLayout, RecyclerView checkListRecycler,
                                     ImageView menuRightIcon, NestedScrollView scrollView,
                                     FrameLayout progressContainer, RetryBaseBinding retryLayout,
                                     RelativeLayout titleLayout, CustomTextView toolbarLabel,
                                     Toolbar toolbar, CustomTextView unableToLoginText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callSupportLayout = callSupportLayout;
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.checkListRecycler = checkListRecycler;
        this.menuRightIcon = menuRightIcon;
        this.scrollView = scrollView;
        this.progressContainer = progressContainer;
        this.retryLayout = retryLayout;
        // Registers the included retry binding with this one as its container.
        setContainedBinding(this.retryLayout);
        this.titleLayout = titleLayout;
        this.toolbarLabel = toolbarLabel;
        this.toolbar = toolbar;
        this.unableToLoginText = unableToLoginText;
    }

    public boolean isSubmitEnabled() {
        return submitEnabled;
    }

    public boolean isRetryVisible() {
        return retryVisible;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isError() {
        return error;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * In ChecklistScreenBindingImpl only setButtonEnabled and setLoading mark views for a redraw;
     * the other four setters just store their value.
     */
    public abstract void setButtonEnabled(boolean button);

    public abstract void setSubmitEnabled(boolean enabled);

    public abstract void setLoading(boolean loading);

    public abstract void setRetryVisible(boolean retryVisible);

    public abstract void setReady(boolean ready);

    public abstract void setError(boolean error);

}
