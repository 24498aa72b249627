/*
 * Binds the passenger-position screen: three setters each store a flag, set their own dirty bit
 * and request a rebind, and executeBindings turns the pending bits into view updates. Bit 0x1 is
 * the button state, 0x2 next-location visibility, 0x4 status-layout visibility and 0x8 a full
 * invalidate, so each view group is tested with its own bit ORed with 0x8. The dirty word is read
 * and zeroed under the object's lock at the start of a pass, so a change made during a pass is
 * picked up by the next one.
 */
package com.lanbetix.glyddriver.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PassengerPositionBindingImpl extends PassengerPositionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 21 are found by id; slot 0 (root) and slots 1 to 3 (status layout,
        // next-location text, action button) come from binding tags, giving the 22 slots requested
        // from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.app_bar_layout, 4);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.toolbar, 5);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.titleLayout, 6);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.tool_bar_label, 7);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.help_icon, 8);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.unable_to_login, 9);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.back_icon, 10);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.nestedScrollView, 11);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.trip_started_current_status_layout, 12);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.passenger_position_customer_name, 13);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.trip_started_next_customer_location, 14);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.passenger_position_customer_time, 15);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.right_panel, 16);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.passenger_position_no_show_timer, 17);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.passenger_position_divider, 18);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.passenger_position_header, 19);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.passenger_position_recycler, 20);
        sViewsWithIds.put(myglyd.mahindra.driver.R.id.progress, 21);
    }

    private final RelativeLayout root;
    /**
     * All ones at field init; the constructor's invalidateAll replaces it with 0x8, which every
     * mask in executeBindings includes, so the first pass sets all three view groups.
     */
    private long mDirtyFlags = -1L;

    public PassengerPositionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public void setStatusLayoutVisible(boolean statusLayoutVisible) {
        this.statusLayoutVisible = statusLayoutVisible;
        synchronized(this) {
            // Set after the field is written so the pass triggered by this bit reads the new
            // value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setNextLocationVisible(boolean nextLocationVisible) {
        this.nextLocationVisible = nextLocationVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending per-property bits are dropped; 0x8 alone selects
            // every update.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private PassengerPositionBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, so slot numbers jump around;
        // slot 3 is passed after slot 11 because actionButton follows nestedScrollView in that
        // order.
        super(bindingComponent, root0, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (com.lanbetix.glyddriver.customwidgets.CustomButton) bindings[3]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[13]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[15]
                , (android.widget.ImageView) bindings[18]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[19]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.FrameLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (android.widget.RelativeLayout) bindings[12]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[14]
                , (com.lanbetix.glyddriver.customwidgets.CustomTextView) bindings[9]

                );
        // Binding tags on the three data-driven views and the root are cleared once captured.
        this.statusLayout.setTag(null);
        this.nextLocationText.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root0);
        // Called last, after every field is set, since it schedules a pass that touches
        // statusLayout, nextLocationText and actionButton.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // buttonEnabled is read unconditionally, the two visibility flags only when their bits are
        // set.
        boolean buttonEnabled = this.buttonEnabled;
        int nextLocationVisibility = 0;
        android.graphics.drawable.Drawable actionButtonBackground;
        int actionButtonTextColor;
        boolean nextLocationVisible = false;
        int statusLayoutVisibility = 0;
        boolean statusLayoutVisible = false;

        // Mask 0x9 is the button bit or invalidate. For setButtonEnabled(false) the flags are 0x1:
        // 0x1 & 0x9 is non-zero, so the disabled drawable and glyd_disabled_text_color are chosen.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(buttonEnabled) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            actionButtonBackground = (buttonEnabled) ? getDrawableFromResource(actionButton, myglyd.mahindra.driver.R.drawable.otp_button_bg) : getDrawableFromResource(actionButton, myglyd.mahindra.driver.R.drawable.otp_button_bg_disabled);
            actionButtonTextColor = (buttonEnabled) ? getColorFromResource(actionButton, myglyd.mahindra.driver.R.color.glyde_button_color) : getColorFromResource(actionButton, myglyd.mahindra.driver.R.color.glyd_disabled_text_color);
        } else {
            actionButtonBackground = null;
            actionButtonTextColor = 0;
        }
        // Mask 0xa: next-location bit or invalidate. After setNextLocationVisible(true) alone the
        // flags are 0x2, so only this block and its setVisibility(VISIBLE) run; 0x2 & 0x9 and 0x2
        // & 0xc are zero.
        if ((dirtyFlags & 0xaL) != 0) {
            nextLocationVisible = this.nextLocationVisible;
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= nextLocationVisible ? 0x200L : 0x100L;
            }
            nextLocationVisibility = nextLocationVisible ? View.VISIBLE : View.GONE;
        }
        // Mask 0xc: status-layout bit or invalidate; false maps to GONE, so the layout takes no
        // space.
        if ((dirtyFlags & 0xcL) != 0) {
            statusLayoutVisible = this.statusLayoutVisible;
            if((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= statusLayoutVisible ? 0x800L : 0x400L;
            }
            statusLayoutVisibility = statusLayoutVisible ? View.VISIBLE : View.GONE;
        }
        // Each view is written only when its own mask matched, so a rebind for one flag leaves the
        // other views as they are.
        if ((dirtyFlags & 0xcL) != 0) {
            this.statusLayout.setVisibility(statusLayoutVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.nextLocationText.setVisibility(nextLocationVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Background and text colour come from the same flag and are set together, so the
            // enabled and disabled looks never mix.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
            this.actionButton.setTextColor(actionButtonTextColor);
        }
    }
}
