/*
 * Binds a checklist screen's layout to its views and redraws two groups of views: the submit
 * button, and the header together with the retry panel. The static tables tell mapBindings which
 * slot of a 13-slot array each view lands in, and the private constructor hands those slots to the
 * base class. The setters that matter OR a bit into dirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the object lock, applies only the groups
 * whose bits are set, and runs the retry binding. Bit 0x2 means buttonEnabled changed, 0x40 means
 * loading changed, and 0x80 is a full invalidation that covers both groups.
 */
package com.lanbetix.glyddriver.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

import myglyd.mahindra.driver.R;

public class ChecklistScreenBindingImpl extends ChecklistScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set, so the binding reports pending work before its first pass; the
     * constructor's invalidateAll then replaces this with 0x80.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        // The retry_layout include under the root view (slot 0) is bound into slot 3 as a binding
        // of its own, which the constructor casts to RetryBaseBinding.
        includedLayouts.setIncludes(0,
                new String[] {"retry_layout"},
                new int[] {3},
                new int[] {R.layout.retry_layout});
        // Maps view ids to slots 4 to 12. Slots 0 to 2 (the root, the header and the submit
        // button) have no entry because mapBindings finds them by their binding tags, which the
        // constructor then clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.titleLayout, 5);
        viewsWithIds.put(R.id.menuRight, 6);
        viewsWithIds.put(R.id.tool_bar_label, 7);
        viewsWithIds.put(R.id.call_support, 8);
        viewsWithIds.put(R.id.unable_to_login, 9);
        viewsWithIds.put(R.id.nestedScrollView, 10);
        viewsWithIds.put(R.id.check_list_recycler, 11);
        viewsWithIds.put(R.id.progress, 12);
    }

    public ChecklistScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, indices 0 to 12, as used by the tables and the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    @Override
    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
        synchronized(this) {
            // The field is written before its bit is set, so a pass that sees 0x2 also reads the
            // new value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        // Only a bit is recorded here, so several setter calls made before the pass runs are
        // applied together, using the latest values.
        super.requestRebind();
    }

    /**
     * Only stores the flag returned by isSubmitEnabled; no dirty bit is set, so nothing on screen
     * changes.
     */
    @Override
    public void setSubmitEnabled(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setRetryVisible(boolean retryVisible) {
        this.retryVisible = retryVisible;
    }

    @Override
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Reports pending work if any bit of this binding is set or the included retry binding has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x80 instead of ORing it in; executeBindings treats 0x80 as a change to both view
     * groups. The retry binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        retryLayout.invalidateAll();
        requestRebind();
    }


    /**
     * Casts each mapped slot to the type the base constructor expects, in order. A slot holding
     * another view type fails here with ClassCastException.
     */
    private ChecklistScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (CustomButton) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[11]
                , (ImageView) bindings[6]
                , (NestedScrollView) bindings[10]
                , (FrameLayout) bindings[12]
                , (RetryBaseBinding) bindings[3]
                , (RelativeLayout) bindings[5]
                , (CustomTextView) bindings[7]
                , (Toolbar) bindings[4]
                , (CustomTextView) bindings[9]
        );
        // Clears the binding tags that mapBindings used to find these three views.
        this.submitButton.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Queues the first full pass. With both flags still false, the button gets its disabled
        // look, the retry panel shows and the header is hidden.
        invalidateAll();
    }

    @Override
    public void setError(boolean error) {
        this.error = error;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during the pass leaves
        // its bit for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean buttonEnabled = this.buttonEnabled;
        boolean loading = this.loading;

        int buttonTextColor = 0;
        Drawable buttonColor = null;
        int headerVisibility = 0;
        int retryVisibility = 0;
        // Example: after setButtonEnabled(false) alone, flags is 0x2, so buttonBits is 0x2 and
        // headerBits is 0. Only the button block runs, choosing otp_button_bg_disabled and
        // glyd_disabled_text_color.
        long buttonBits = flags & 0x82L;
        // Example: after setLoading(true), flags is 0x40 and headerBits is 0x40. retryVisibility
        // becomes GONE, and headerVisibility keeps 0, which is View.VISIBLE.
        long headerBits = flags & 0xc0L;

        if (buttonBits != 0) {
            if (buttonBits != 0) {
                if (buttonEnabled) {
                    flags = flags | 0x200L | 0x8000L;
                } else {
                    flags = flags | 0x100L | 0x4000L;
                }
            }
            buttonColor = buttonEnabled ? ViewDataBinding.getDrawableFromResource(submitButton, R.drawable.otp_button_bg) : ViewDataBinding.getDrawableFromResource(submitButton, R.drawable.otp_button_bg_disabled);
            buttonTextColor = buttonEnabled ? ViewDataBinding.getColorFromResource(submitButton, R.color.glyde_button_color) : ViewDataBinding.getColorFromResource(submitButton, R.color.glyd_disabled_text_color);
        }

        if (headerBits != 0) {
            if (headerBits != 0) {
                if (loading) {
                    flags = flags | 0x800 | 0x2000;
                } else {
                    flags = flags | 0x400 | 0x1000;
                }
            }
            // retry layout is hidden while loading, header is hidden otherwise
            retryVisibility = loading ? View.GONE : View.VISIBLE;
            if (!loading) {
                headerVisibility = View.GONE;
            }
        }

        // Background, text colour and enabled state are written together from the same
        // buttonEnabled value.
        if ((0x82L & flags) != 0) {
            ViewBindingAdapter.setBackground(this.submitButton, buttonColor);
            this.submitButton.setTextColor(buttonTextColor);
            this.submitButton.setEnabled(buttonEnabled);
        }
        if ((flags & 0xc0L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
            this.retryLayout.getRoot().setVisibility(retryVisibility);
        }
        // Runs the retry binding's pending work on every pass, even when no bit of this binding
        // was set.
        executeBindingsOn(retryLayout);
    }
}
