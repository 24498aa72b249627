/*
 * Binds the state of a driver home screen to its views. Each setter except setTitle stores its
 * value, sets a bit in mDirtyFlags under the object lock, notifies observers and requests a
 * rebind. executeBindings later turns those bits into visibility, text, colour and drawable
 * writes. The constructors map the inflated view tree into 69 slots, hand many slots to
 * DashboardBaseBinding, keep eight locally and call invalidateAll so the first pass writes every
 * view. Each pass copies and clears both flag words, records which side of each condition was
 * taken in marker bits, and writes only the views whose inputs changed; some sections read markers
 * set by earlier ones, so their order matters.
 */
package com.lanbetix.glyddriver.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;
import com.lanbetix.glyddriver.customwidgets.swipebutton.SlideView;

import myglyd.mahindra.driver.R;

/**
 * Extends DashboardBaseBinding, whose fields hold the view references and bound values that this
 * class reads and writes.
 */
public class DriverHomeBinding extends DashboardBaseBinding {

    /**
     * No layouts are included into this one, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 28 to 68 of the bindings array. Slots 0 to 27 have no id entry here,
     * so mapBindings fills them from the layout's binding tags, and the constructor then clears
     * those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipe_container, 28);
        sViewsWithIds.put(R.id.refresh_button, 29);
        sViewsWithIds.put(R.id.check_out_button, 30);
        sViewsWithIds.put(R.id.trip_started_job_assigned_label, 31);
        sViewsWithIds.put(R.id.trip_started_current_status_label, 32);
        sViewsWithIds.put(R.id.trip_started_card_view, 33);
        sViewsWithIds.put(R.id.trip_started_current_status_layout, 34);
        sViewsWithIds.put(R.id.trip_started_next_customer_name, 35);
        sViewsWithIds.put(R.id.trip_started_next_customer_location, 36);
        sViewsWithIds.put(R.id.trip_started_next_customer_time, 37);
        sViewsWithIds.put(R.id.right_panel, 38);
        sViewsWithIds.put(R.id.job_started_layout_customer_eta_label, 39);
        sViewsWithIds.put(R.id.job_started_layout_customer_eta_label_text, 40);
        sViewsWithIds.put(R.id.add_on_commuter_details, 41);
        sViewsWithIds.put(R.id.add_commuter_count, 42);
        sViewsWithIds.put(R.id.add_on_commuter_names, 43);
        sViewsWithIds.put(R.id.customer_name_divider, 44);
        sViewsWithIds.put(R.id.swap_seat, 45);
        sViewsWithIds.put(R.id.sub_item_divider, 46);
        sViewsWithIds.put(R.id.early_drop_off, 47);
        sViewsWithIds.put(R.id.job_assigned_layout_current_status_label, 48);
        sViewsWithIds.put(R.id.job_assigned_layout_card_view, 49);
        sViewsWithIds.put(R.id.job_assigned_layout_status_layout, 50);
        sViewsWithIds.put(R.id.job_assigned_layout_customer_name, 51);
        sViewsWithIds.put(R.id.job_assigned_layout_call_button, 52);
        sViewsWithIds.put(R.id.job_assigned_layout_customer_time, 53);
        sViewsWithIds.put(R.id.job_assigned_layout_customer_location, 54);
        sViewsWithIds.put(R.id.job_assigned_layout_right_panel, 55);
        sViewsWithIds.put(R.id.job_assigned_layout_navigation_icon, 56);
        sViewsWithIds.put(R.id.job_assigned_layout_customer_eta_label, 57);
        sViewsWithIds.put(R.id.job_assigned_layout_customer_eta_label_text, 58);
        sViewsWithIds.put(R.id.complete_trip_layout_current_status_label, 59);
        sViewsWithIds.put(R.id.complete_trip_layout_card_view, 60);
        sViewsWithIds.put(R.id.complete_trip_layout_status_layout, 61);
        sViewsWithIds.put(R.id.complete_trip_layout_customer_name, 62);
        sViewsWithIds.put(R.id.complete_trip_layout_customer_time, 63);
        sViewsWithIds.put(R.id.complete_trip_layout_right_panel, 64);
        sViewsWithIds.put(R.id.complete_trip_layout_navigation_icon, 65);
        sViewsWithIds.put(R.id.complete_trip, 66);
        sViewsWithIds.put(R.id.complete_trip_label, 67);
        sViewsWithIds.put(R.id.progress, 68);
    }
    /**
     * Views kept only by this class, each taken from a slot below 28. The other bound views are
     * fields of DashboardBaseBinding.
     */
    private final RelativeLayout headerLayout2;
    private final RelativeLayout statusLayout;
    private final ImageView arrowIcon2;
    private final LinearLayout cardLayout;
    private final CustomTextView noJobsLabel;
    private final ImageView navigationIcon;
    private final LinearLayout detailsLayout2;
    private final RelativeLayout panelLayout;
    /**
     * Bit 0x20000 means "rebind everything": every mask tested in executeBindings includes it. The
     * field bits below it are 0x1 refreshing, 0x2 hasLocation, 0x4 showTitle, 0x8 showSwipe,
     * 0x10 showCheckout, 0x20 signedIn, 0x40 showChips, 0x80 loading, 0x100 statusMessage, 0x200
     * showBanner, 0x400 showEmpty, 0x800 showRetry, 0x1000 showDetails, 0x2000 active, 0x4000
     * online and 0x10000 enabled. Starting at -1 keeps hasPendingBindings true until the first
     * pass clears it.
     */
    private long mDirtyFlags = -1L;

    /**
     * Second flag word that holds only branch markers set during executeBindings; no setter
     * touches it. Its -1 start keeps hasPendingBindings true in the same way as mDirtyFlags, and
     * invalidateAll sets it to 0.
     */
    private long mDirtyFlagsExtra = -1L;

    /**
     * Public entry point. mapBindings walks the root's view tree into an array of 69 slots,
     * indices 0 to 68, using sViewsWithIds, and the private constructor casts and stores them.
     */
    public DriverHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }

    /**
     * Pattern shared by the setters: the field is written first, the dirty bit is ORed under the
     * lock that executeBindings uses to take the flags, observers are notified by property id, and
     * requestRebind schedules a pass. Because the pass clears the flags before it reads the
     * fields, a setter that runs during a pass is either seen by it or leaves its bit for the next
     * one. showTitle drives the visibility of navigationIcon and actionLabel, both sliders and the
     * panel colours.
     */
    @Override
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x2 changes panelLayout and scrollView. With showDetails true, exactly one of the two
     * ends up visible.
     */
    @Override
    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Bit 0x80 switches the noJobsLabel text and feeds the statusLayout rule through the 0x30088
     * mask.
     */
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x800 falls in mask 0x20820, so it recomputes the pendingSlider and bottomNote texts and
     * the logoImage visibility.
     */
    @Override
    public void setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is in masks 0x20404 and 0x20400. It reruns the slider and panel section and shows
     * or hides cardLayout and detailsLayout2.
     */
    @Override
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Both words are read under the lock, so a rebind counts as pending until executeBindings has
     * taken and zeroed them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0 || mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only 0x20000 is set. Every mask in executeBindings contains it, so each section runs and
     * each bound view is written. Clearing the extra word loses nothing, because every marker in
     * it is rebuilt from the current values during the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000L;
            mDirtyFlagsExtra = 0L;
        }
        requestRebind();
    }

    /**
     * Bit 0x10 shows historyList and pendingText when true and hides both when false.
     */
    @Override
    public void setShowCheckout(boolean showCheckout) {
        this.showCheckout = showCheckout;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 enters masks 0x21008 and 0x21002, which update badgeLayout and scrollView.
     * Example: showSwipe true with showDetails false shows the badge.
     */
    @Override
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 0x20 reruns the 0x20820 sections. signedIn true sets both the pendingSlider and
     * bottomNote texts to the complete string.
     */
    @Override
    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 flips the visibility of arrowIcon2, pendingSlider and bottomNote together with
     * the bottomBar background, the arrow drawable and the bottomNote colour.
     */
    @Override
    public void setOnline(boolean online) {
        this.online = online;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Bit 0x200 drives only the tripLayout visibility.
     */
    @Override
    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 leads to a write of VISIBLE to bottomIcon, whatever the value.
     */
    @Override
    public void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 0x40 drives the sliderLabel visibility.
     */
    @Override
    public void setShowChips(boolean showChips) {
        this.showChips = showChips;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x10000 is read only through mask 0x30088. There, enabled false with loading true hides
     * statusLayout while showSwipe is false.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Each slot is cast to the widget type expected at its parameter position, so a layout whose
     * view in that slot has another type fails here with ClassCastException. Tags are then cleared
     * on the views this class writes, setRootTag records this binding on root, and invalidateAll
     * runs last so the first pass writes every view.
     */
    private DriverHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[42]
            , (RelativeLayout) bindings[41]
            , (CustomTextView) bindings[43]
            , (CustomTextView) bindings[25]
            , (RecyclerView) bindings[26]
            , (CustomButton) bindings[30]
            , (RelativeLayout) bindings[66]
            , (CustomTextView) bindings[67]
            , (CardView) bindings[60]
            , (CustomTextView) bindings[59]
            , (CustomTextView) bindings[62]
            , (CustomTextView) bindings[63]
            , (ImageView) bindings[65]
            , (LinearLayout) bindings[64]
            , (RelativeLayout) bindings[61]
            , (View) bindings[44]
            , (CustomTextView) bindings[47]
            , (RelativeLayout) bindings[17]
            , (ImageView) bindings[52]
            , (CardView) bindings[49]
            , (CustomTextView) bindings[48]
            , (CustomTextView) bindings[57]
            , (CustomTextView) bindings[58]
            , (CustomTextView) bindings[54]
            , (CustomTextView) bindings[51]
            , (CustomTextView) bindings[53]
            , (ImageView) bindings[56]
            , (RelativeLayout) bindings[55]
            , (RelativeLayout) bindings[50]
            , (RecyclerView) bindings[14]
            , (CustomTextView) bindings[39]
            , (CustomTextView) bindings[40]
            , (NestedScrollView) bindings[3]
            , (CustomTextView) bindings[15]
            , (RecyclerView) bindings[16]
            , (RelativeLayout) bindings[7]
            , (FrameLayout) bindings[68]
            , (ImageView) bindings[29]
            , (RelativeLayout) bindings[38]
            , (RelativeLayout) bindings[18]
            , (CustomTextView) bindings[19]
            , (SlideView) bindings[21]
            , (SlideView) bindings[22]
            , (CustomTextView) bindings[23]
            , (View) bindings[46]
            , (CustomTextView) bindings[45]
            , (SwipeRefreshLayout) bindings[28]
            , (CustomTextView) bindings[13]
            , (SlideView) bindings[11]
            , (ImageView) bindings[5]
            , (CardView) bindings[33]
            , (CustomTextView) bindings[32]
            , (RelativeLayout) bindings[34]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[31]
            , (ImageView) bindings[6]
            , (CustomTextView) bindings[36]
            , (CustomTextView) bindings[35]
            , (CustomTextView) bindings[37]
            , (RelativeLayout) bindings[8]
            , (CustomTextView) bindings[9]
            );
        this.infoText.setTag(null);
        this.listView.setTag(null);
        this.badgeLayout.setTag(null);
        this.historyList.setTag(null);
        this.headerLayout2 = (RelativeLayout) bindings[0];
        this.headerLayout2.setTag(null);
        this.statusLayout = (RelativeLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.arrowIcon2 = (ImageView) bindings[10];
        this.arrowIcon2.setTag(null);
        this.cardLayout = (LinearLayout) bindings[12];
        this.cardLayout.setTag(null);
        this.noJobsLabel = (CustomTextView) bindings[2];
        this.noJobsLabel.setTag(null);
        this.navigationIcon = (ImageView) bindings[20];
        this.navigationIcon.setTag(null);
        this.detailsLayout2 = (LinearLayout) bindings[24];
        this.detailsLayout2.setTag(null);
        this.panelLayout = (RelativeLayout) bindings[27];
        this.panelLayout.setTag(null);
        this.scrollView.setTag(null);
        this.summaryText.setTag(null);
        this.tripList.setTag(null);
        this.tripLayout.setTag(null);
        this.nextStepPanel.setTag(null);
        this.actionLabel.setTag(null);
        this.startSlider.setTag(null);
        this.endSlider.setTag(null);
        this.sliderLabel.setTag(null);
        this.pendingText.setTag(null);
        this.pendingSlider.setTag(null);
        this.logoImage.setTag(null);
        this.bottomText.setTag(null);
        this.bottomIcon.setTag(null);
        this.bottomBar.setTag(null);
        this.bottomNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x8 reaches the badge section and the showSwipe branch marker that gates statusLayout.
     * showSwipe true always hides statusLayout.
     */
    @Override
    public void setShowSwipe(boolean showSwipe) {
        this.showSwipe = showSwipe;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Bit 0x1 shows or hides infoText, listView, summaryText and tripList together.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Bit 0x100 passes the string unchanged to bottomText.
     */
    @Override
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Runs on the binding's rebind pass. It takes and zeroes both flag words in one locked step
     * and copies every field into locals. Each view value is computed inside a section guarded by
     * the mask of the inputs it depends on, and each view is then written under that same mask. A
     * section skipped for unchanged inputs therefore leaves its zero or null placeholder unused.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlagsExtra = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlagsExtra = mDirtyFlagsExtra;
            mDirtyFlagsExtra = 0;
        }
        // The values are read once, after the flags are cleared, so every section of this pass
        // sees one consistent set. A setter that runs meanwhile sets its bit again and triggers
        // another pass.
        boolean refreshing = this.refreshing;
        boolean hasLocation = this.hasLocation;
        boolean showTitle = this.showTitle;
        boolean showSwipe = this.showSwipe;
        boolean showCheckout = this.showCheckout;
        boolean signedIn = this.signedIn;
        boolean showChips = this.showChips;
        boolean loading = this.loading;
        String statusMessage = this.statusMessage;
        boolean showBanner = this.showBanner;
        boolean showEmpty = this.showEmpty;
        boolean showRetry = this.showRetry;
        boolean showDetails = this.showDetails;
        boolean active = this.active;
        boolean online = this.online;
        boolean enabled = this.enabled;

        // Bits above 0x20000 are set only on the local copy and record which side of a condition
        // was taken. Later sections test some of them, such as 0x800000 (showTitle true) and
        // 0x40000 (signedIn false). Moving a section above the one that sets the bit it reads
        // would skip that section.
        long dirtyRefreshing = dirtyFlags & 0x20001L;
        // Used by the statusLayout rule when showSwipe is true.
        int goneVisibility = View.GONE;
        int refreshingVisibility;
        // Example: refreshing true gives VISIBLE and false gives GONE for the four views written
        // under 0x20001.
        if (dirtyRefreshing != 0L) {
            if (dirtyRefreshing != 0L) {
                dirtyFlags |= refreshing ? 0x800000000L : 0x400000000L;
            }
            if (!refreshing) {
                refreshingVisibility = View.GONE;
            } else {
                refreshingVisibility = View.VISIBLE;
            }
        } else {
            refreshingVisibility = 0;
        }

        boolean notShowRetryOrSignedIn = true;
        boolean noLocation;
        int panelVisibility;
        if ((dirtyFlags & 0x21002L) != 0L) {
            if ((dirtyFlags & 0x20002L) != 0L) {
                dirtyFlags |= hasLocation ? 0x20000000L : 0x10000000L;
            }
            noLocation = !hasLocation;
            // Example: hasLocation false hides the panel, and true shows it. A change to
            // showDetails alone (0x1000) also enters this block, but then the panel is not written.
            panelVisibility = (dirtyFlags & 0x20002L) != 0L && !hasLocation ? View.GONE : View.VISIBLE;
        } else {
            // These zeros are never used, because the panel and scroll writes need bits that would
            // have entered this section.
            panelVisibility = 0;
            noLocation = false;
        }

        // Mask 0x20404 is showTitle 0x4, showEmpty 0x400 and the full-rebind bit. This section
        // sets the showTitle markers that later sections read and computes the slider, navigation
        // and card visibilities.
        long dirtyTitleOrEmpty = dirtyFlags & 0x20404L;
        int titleAndEmptyVisibility;
        int titleAndNotEmptyVisibility;
        int showEmptyVisibility;
        int titleHiddenVisibility;
        if (dirtyTitleOrEmpty != 0L) {
            if (dirtyTitleOrEmpty != 0L) {
                if (showTitle) {
                    dirtyFlags = dirtyFlags | 0x800000L | 0x20000000000000L;
                    dirtyFlagsExtra |= 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x10000000000000L;
                    dirtyFlagsExtra |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x20004L) != 0L) {
                dirtyFlagsExtra |= showTitle ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                dirtyFlags |= showEmpty ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlagsExtra & 0x8000L) != 0L) {
                dirtyFlags |= showEmpty ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                dirtyFlags |= showEmpty ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0x20400L) != 0L) {
                dirtyFlags |= showEmpty ? 0x2000000000000000L : 0x1000000000000000L;
            }
            // Example: showTitle true hides navigationIcon and actionLabel. When only showEmpty
            // changed, the VISIBLE chosen here is not written, since that write needs 0x20004.
            if ((dirtyFlags & 0x20004L) != 0L && showTitle) {
                titleHiddenVisibility = View.GONE;
            } else {
                titleHiddenVisibility = View.VISIBLE;
            }
            // Example: showTitle true and showEmpty true make the end slider visible.
            boolean titleAndEmpty = showTitle & showEmpty;
            boolean notShowEmpty = !showEmpty;
            if ((dirtyFlags & 0x20404L) != 0L) {
                dirtyFlags |= titleAndEmpty ? 0x8000000000000L : 0x4000000000000L;
            }
            if (titleAndEmpty) {
                titleAndEmptyVisibility = View.VISIBLE;
            } else {
                titleAndEmptyVisibility = View.GONE;
            }
            // The start slider shows for showTitle with showEmpty false, and the end slider for
            // showTitle with showEmpty true. With showTitle false, both are GONE.
            boolean titleAndNotEmpty = showTitle & notShowEmpty;
            if ((dirtyFlags & 0x20404L) != 0L) {
                dirtyFlags |= titleAndNotEmpty ? 0x8000000000L : 0x4000000000L;
            }
            if (titleAndNotEmpty) {
                titleAndNotEmptyVisibility = View.VISIBLE;
            } else {
                titleAndNotEmptyVisibility = View.GONE;
            }
            // Computed only under 0x20400, the same mask as the cardLayout and detailsLayout2
            // write.
            if ((dirtyFlags & 0x20400L) != 0L) {
                showEmptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
            } else {
                showEmptyVisibility = 0;
            }
        } else {
            showEmptyVisibility = 0;
            titleHiddenVisibility = 0;
            titleAndNotEmptyVisibility = 0;
            titleAndEmptyVisibility = 0;
        }

        // 0x1000000000 marks the showSwipe-false branch and is the only trigger for
        // statusVisibility below. It must be set here, before that section runs.
        if ((dirtyFlags & 0x31088L) != 0L && (dirtyFlags & 0x30088L) != 0L) {
            // 0x30088 covers showSwipe 0x8, loading 0x80, enabled 0x10000 and the full-rebind bit,
            // so a change to any of them re-evaluates the statusLayout branch.
            dirtyFlags |= showSwipe ? 0x2000000000L : 0x1000000000L;
        }

        // The 0 placeholder in the else branch is never written, because the write at the end
        // needs the same 0x20010 bits.
        long dirtyShowCheckout = dirtyFlags & 0x20010L;
        int showCheckoutVisibility;
        if (dirtyShowCheckout != 0L) {
            if (dirtyShowCheckout != 0L) {
                dirtyFlagsExtra |= showCheckout ? 0x20000L : 0x10000L;
            }
            if (!showCheckout) {
                showCheckoutVisibility = View.GONE;
            } else {
                showCheckoutVisibility = View.VISIBLE;
            }
        } else {
            showCheckoutVisibility = 0;
        }

        // Mask 0x20820 is signedIn 0x20, showRetry 0x800 and the full-rebind bit. signedIn false
        // sets 0x40000 and extra bit 0x400, the markers that the drop-or-arrived text sections
        // test. signedIn true sets 0x80000 and extra bit 0x800.
        long dirtySignedInOrShowRetry = dirtyFlags & 0x20820L;
        boolean notShowRetry;
        if (dirtySignedInOrShowRetry != 0L) {
            if (dirtySignedInOrShowRetry != 0L) {
                if (signedIn) {
                    dirtyFlags |= 0x80000L;
                    dirtyFlagsExtra |= 0x800L;
                } else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlagsExtra |= 0x400L;
                }
            }
            if ((dirtyFlagsExtra & 0x400L) != 0L) {
                dirtyFlags |= showRetry ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                dirtyFlags |= showRetry ? 0x800000000000000L : 0x400000000000000L;
            }
            // Read by the logo section, which shares mask 0x20820, so the false placeholder in the
            // else branch is never used.
            notShowRetry = !showRetry;
            if ((dirtyFlags & 0x20820L) != 0L) {
                dirtyFlags |= notShowRetry ? 0x80000000000000L : 0x40000000000000L;
            }
        } else {
            notShowRetry = false;
        }

        // showChips maps directly to sliderLabel: true gives VISIBLE and false gives GONE.
        long dirtyShowChips = dirtyFlags & 0x20040L;
        int showChipsVisibility;
        if (dirtyShowChips != 0L) {
            if (dirtyShowChips != 0L) {
                dirtyFlags |= showChips ? 0x200000000000L : 0x100000000000L;
            }
            if (!showChips) {
                showChipsVisibility = View.GONE;
            } else {
                showChipsVisibility = View.VISIBLE;
            }
        } else {
            showChipsVisibility = 0;
        }

        // The text is resolved from the noJobsLabel resources whenever loading or a full rebind is
        // dirty. Otherwise the null stays unused, since the write needs the same mask.
        long dirtyLoading = dirtyFlags & 0x20080L;
        String noJobsText;
        if (dirtyLoading != 0L) {
            if (dirtyLoading != 0L) {
                dirtyFlagsExtra |= loading ? 0x200L : 0x100L;
            }
            Resources resources;
            int textRes;
            // loading true picks the "no jobs assigned" text. Otherwise the label asks the
            // driver to check in.
            if (loading) {
                resources = noJobsLabel.getResources();
                textRes = R.string.no_jobs_assgned;
            } else {
                resources = noJobsLabel.getResources();
                textRes = R.string.please_check_in_to_get_jobs;
            }
            noJobsText = resources.getString(textRes);
        } else {
            noJobsText = null;
        }

        // Example: showBanner false hides tripLayout. The write at the end uses the same 0x20200
        // mask.
        long dirtyShowBanner = dirtyFlags & 0x20200L;
        int showBannerVisibility;
        if (dirtyShowBanner != 0L) {
            if (dirtyShowBanner != 0L) {
                dirtyFlagsExtra |= showBanner ? 0x2L : 0x1L;
            }
            if (!showBanner) {
                showBannerVisibility = View.GONE;
            } else {
                showBannerVisibility = View.VISIBLE;
            }
        } else {
            showBannerVisibility = 0;
        }

        int badgeVisibility;
        int scrollVisibility;
        // 0x2100a joins showSwipe 0x8, showDetails 0x1000, hasLocation 0x2 and the full-rebind
        // bit. Each inner block then narrows the test to the inputs of its own view.
        if ((dirtyFlags & 0x2100aL) != 0L) {
            long dirtySwipeOrDetails = dirtyFlags & 0x21008L;
            if (dirtySwipeOrDetails != 0L) {
                // The badge shows only when showSwipe is true and showDetails is false. Example:
                // showSwipe true with showDetails true hides it.
                boolean swipeNotDetails = showSwipe & !showDetails;
                if (dirtySwipeOrDetails != 0L) {
                    dirtyFlags |= swipeNotDetails ? 0x80000000000L : 0x40000000000L;
                }
                if (!swipeNotDetails) {
                    badgeVisibility = View.GONE;
                } else {
                    badgeVisibility = View.VISIBLE;
                }
            } else {
                badgeVisibility = 0;
            }
            long dirtyLocationOrDetails = dirtyFlags & 0x21002L;
            if (dirtyLocationOrDetails != 0L) {
                // noLocation was computed under the same 0x21002 mask, so it is current
                // whenever this runs. The scroll view shows only with showDetails and no location.
                boolean detailsWithoutLocation = showDetails & noLocation;
                if (dirtyLocationOrDetails != 0L) {
                    dirtyFlags |= detailsWithoutLocation ? 0x2000000000000L : 0x1000000000000L;
                }
                // Example: showDetails true with hasLocation false shows scrollView while
                // panelLayout is hidden. showDetails false hides scrollView whatever hasLocation
                // is.
                scrollVisibility = detailsWithoutLocation ? View.VISIBLE : View.GONE;
            } else {
                scrollVisibility = 0;
            }
        } else {
            badgeVisibility = 0;
            scrollVisibility = 0;
        }

        // Only a branch marker is recorded for active; no view value is derived from it.
        long dirtyActive = dirtyFlags & 0x22000L;
        if (dirtyActive != 0L && dirtyActive != 0L) {
            dirtyFlags |= active ? 0x200000000000000L : 0x100000000000000L;
        }

        long dirtyOnline = dirtyFlags & 0x24000L;
        int bottomBarColor;
        Drawable arrowDrawable;
        int offlineVisibility;
        int bottomNoteColor;
        int onlineVisibility;
        // Example: online true shows pendingSlider, hides arrowIcon2 and bottomNote, and gives
        // bottomBar glyde_text_color. Online false shows arrowIcon2 with right_arrow_disabled and
        // bottomNote in disabled_text_color, and hides pendingSlider over a disabled_button_bg
        // bar.
        if (dirtyOnline != 0L) {
            if (dirtyOnline != 0L) {
                if (online) {
                    dirtyFlags = dirtyFlags | 0x80000000L | 0x800000000000L | 0x8000000000000000L;
                    dirtyFlagsExtra = dirtyFlagsExtra | 0x8L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000000L | 0x400000000000L | 0x4000000000000000L;
                    dirtyFlagsExtra = dirtyFlagsExtra | 0x4L | 0x1000L;
                }
            }
            onlineVisibility = online ? View.VISIBLE : View.GONE;
            offlineVisibility = online ? View.GONE : View.VISIBLE;
            int bottomBarColorRes;
            if (online) {
                bottomBarColorRes = R.color.glyde_text_color;
            } else {
                bottomBarColorRes = R.color.disabled_button_bg;
            }
            // Colours and drawables are resolved from resource ids against the view that each one
            // is written to.
            bottomBarColor = ViewDataBinding.getColorFromResource(bottomBar, bottomBarColorRes);
            if (online) {
                arrowDrawable = ViewDataBinding.getDrawableFromResource(arrowIcon2, R.drawable.right_arrow);
            } else {
                arrowDrawable = ViewDataBinding.getDrawableFromResource(arrowIcon2, R.drawable.right_arrow_disabled);
            }
            if (online) {
                bottomNoteColor = ViewDataBinding.getColorFromResource(bottomNote, R.color.glyde_button_color);
            } else {
                bottomNoteColor = ViewDataBinding.getColorFromResource(bottomNote, R.color.disabled_text_color);
            }
        } else {
            arrowDrawable = null;
            bottomNoteColor = 0;
            offlineVisibility = 0;
            onlineVisibility = 0;
            bottomBarColor = 0;
        }

        int nextStepPanelColor;
        // Runs only on the showTitle-true branch (0x800000). The panel section below replaces
        // this with the disabled colour when showTitle is false, so the order of the two blocks
        // matters.
        if ((dirtyFlags & 0x800000L) != 0L) {
            int nextStepPanelColorRes;
            if (showEmpty) {
                nextStepPanelColorRes = R.color.full_car_booking_bg;
            } else {
                nextStepPanelColorRes = R.color.glyde_text_color;
            }
            nextStepPanelColor = ViewDataBinding.getColorFromResource(nextStepPanel, nextStepPanelColorRes);
        } else {
            nextStepPanelColor = 0;
        }

        // Extra bit 0x400 is set only for signedIn false. Example: showRetry true yields the
        // arrived string and false the drop string. The result is used only in the bottomNote text
        // below.
        String bottomNoteDropText;
        if ((dirtyFlagsExtra & 0x400L) != 0L) {
            if (showRetry) {
                bottomNoteDropText = bottomNote.getResources().getString(R.string.arrived);
            } else {
                bottomNoteDropText = bottomNote.getResources().getString(R.string.drop);
            }
        } else {
            bottomNoteDropText = null;
        }

        int actionLabelEnabledColor;
        // Extra bit 0x8000 marks showTitle true. The panel section picks this colour only in
        // that case and otherwise uses the disabled text colour.
        if ((dirtyFlagsExtra & 0x8000L) != 0L) {
            if (showEmpty) {
                actionLabelEnabledColor = ViewDataBinding.getColorFromResource(actionLabel, R.color.glyde_text_color);
            } else {
                actionLabelEnabledColor = ViewDataBinding.getColorFromResource(actionLabel, R.color.glyde_button_color);
            }
        } else {
            actionLabelEnabledColor = 0;
        }

        // Runs only when the showSwipe-false marker was set. Example: enabled false with loading
        // true gives GONE, while enabled true or loading false gives VISIBLE.
        long dirtyNoSwipe = dirtyFlags & 0x1000000000L;
        int statusVisibility;
        if (dirtyNoSwipe != 0L) {
            if (!enabled & loading) {
                statusVisibility = View.GONE;
            } else {
                statusVisibility = View.VISIBLE;
            }
        } else {
            statusVisibility = 0;
        }

        Drawable navigationDrawable;
        // 0x20000000000000 is the showTitle-true branch. With showTitle false, the panel
        // section loads right_arrow_disabled instead and never reads this value.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            int navigationDrawableRes;
            if (showEmpty) {
                navigationDrawableRes = R.drawable.right_arrow_full_car_booking;
            } else {
                navigationDrawableRes = R.drawable.right_arrow;
            }
            navigationDrawable = ViewDataBinding.getDrawableFromResource(navigationIcon, navigationDrawableRes);
        } else {
            navigationDrawable = null;
        }

        // Shares mask 0x20820 with the signedIn section, so notShowRetry is current here.
        long dirtyLogo = dirtyFlags & 0x20820L;
        int logoVisibility;
        if (dirtyLogo != 0L) {
            // notShowRetryOrSignedIn starts true, so showRetry false hides the logo whatever
            // signedIn is. Example: showRetry true and signedIn false is the only case that shows
            // it.
            if (!notShowRetry) {
                notShowRetryOrSignedIn = signedIn;
            }
            if (dirtyLogo != 0L) {
                dirtyFlags |= notShowRetryOrSignedIn ? 0x200000000L : 0x100000000L;
            }
            if (notShowRetryOrSignedIn) {
                logoVisibility = View.GONE;
            } else {
                logoVisibility = View.VISIBLE;
            }
        } else {
            logoVisibility = 0;
        }

        String pendingSliderText;
        // This reads 0x40000, which the signedIn section set only for signedIn false. It must
        // run before the block below, which replaces the text with "complete" when signedIn is
        // true.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (showRetry) {
                pendingSliderText = pendingSlider.getResources().getString(R.string.arrived);
            } else {
                pendingSliderText = pendingSlider.getResources().getString(R.string.drop);
            }
        } else {
            pendingSliderText = null;
        }

        // Example: signedIn false and showRetry false leave pendingSlider with the drop text
        // chosen above and set bottomNote to the drop text. signedIn true gives the complete
        // string to both.
        long dirtySliderTexts = dirtyFlags & 0x20820L;
        String bottomNoteText;
        if (dirtySliderTexts != 0L) {
            if (signedIn) {
                pendingSliderText = pendingSlider.getResources().getString(R.string.complete);
            }
            // bottomNoteDropText is filled only when extra bit 0x400 (signedIn false) was set
            // above. When signedIn is true its null is never chosen.
            bottomNoteText = signedIn ? bottomNote.getResources().getString(R.string.complete) : bottomNoteDropText;
        } else {
            // Both texts stay null here, but they are written only under the same 0x20820 mask.
            pendingSliderText = null;
            bottomNoteText = null;
        }

        // Example for panel colour, icon and label colour: showTitle true with showEmpty true uses
        // full_car_booking_bg, right_arrow_full_car_booking and glyde_text_color. With showEmpty
        // false it uses glyde_text_color, right_arrow and glyde_button_color. showTitle false uses
        // disabled_button_bg, right_arrow_disabled and disabled_text_color.
        long dirtyPanel = dirtyFlags & 0x20404L;
        int actionLabelColor;
        Drawable navigationIconDrawable;
        if (dirtyPanel != 0L) {
            if (!showTitle) {
                nextStepPanelColor = ViewDataBinding.getColorFromResource(nextStepPanel, R.color.disabled_button_bg);
            }
            navigationIconDrawable = showTitle ? navigationDrawable
                    : ViewDataBinding.getDrawableFromResource(navigationIcon, R.drawable.right_arrow_disabled);
            actionLabelColor = showTitle ? actionLabelEnabledColor
                    : ViewDataBinding.getColorFromResource(actionLabel, R.color.disabled_text_color);
        } else {
            navigationIconDrawable = null;
            actionLabelColor = 0;
            // Reset so a colour picked above is not written when the panel inputs are unchanged.
            // The write to nextStepPanel uses the same mask.
            nextStepPanelColor = 0;
        }

        long dirtyStatusLayout = dirtyFlags & 0x30088L;
        // Example: showSwipe false, enabled false and loading true give GONE. showSwipe
        // false with enabled true gives VISIBLE. showSwipe true always gives GONE.
        int statusLayoutVisibility = dirtyStatusLayout != 0L ? !showSwipe ? statusVisibility : goneVisibility : 0;

        // Push the computed values to the views whose inputs changed
        if ((dirtyFlags & 0x20001L) != 0L) {
            this.infoText.setVisibility(refreshingVisibility);
            this.listView.setVisibility(refreshingVisibility);
            this.summaryText.setVisibility(refreshingVisibility);
            this.tripList.setVisibility(refreshingVisibility);
        }
        // badgeLayout is written even when only showSwipe changed, since badgeVisibility is
        // recomputed under this same 0x21008 mask.
        if ((dirtyFlags & 0x21008L) != 0L) {
            this.badgeLayout.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x20010L) != 0L) {
            this.historyList.setVisibility(showCheckoutVisibility);
            this.pendingText.setVisibility(showCheckoutVisibility);
        }
        if (dirtyStatusLayout != 0L) {
            this.statusLayout.setVisibility(statusLayoutVisibility);
        }
        // These writes share the online mask (0x24000), so colour, drawable and visibility
        // always change together.
        if ((0x24000L & dirtyFlags) != 0L) {
            // arrowIcon2 and bottomNote share offlineVisibility, so they appear together only
            // while offline.
            this.arrowIcon2.setVisibility(offlineVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.arrowIcon2, arrowDrawable);
            this.pendingSlider.setVisibility(onlineVisibility);
            ViewBindingAdapter.setBackground(this.bottomBar, Converters.convertColorToDrawable(bottomBarColor));
            this.bottomNote.setVisibility(offlineVisibility);
            this.bottomNote.setTextColor(bottomNoteColor);
        }
        // cardLayout and detailsLayout2 both follow showEmpty alone.
        if ((0x20400L & dirtyFlags) != 0L) {
            this.cardLayout.setVisibility(showEmptyVisibility);
            this.detailsLayout2.setVisibility(showEmptyVisibility);
        }
        if ((dirtyFlags & 0x20080L) != 0L) {
            TextViewBindingAdapter.setText(this.noJobsLabel, noJobsText);
        }
        // navigationIcon and actionLabel are hidden when showTitle is true. Their drawable and
        // colour are still set by the panel write below.
        if ((dirtyFlags & 0x20004L) != 0L) {
            this.navigationIcon.setVisibility(titleHiddenVisibility);
            this.actionLabel.setVisibility(titleHiddenVisibility);
        }
        // Both sliders are written here. At most one of them is VISIBLE, since under showTitle one
        // needs showEmpty true and the other showEmpty false.
        if (dirtyPanel != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.navigationIcon, navigationIconDrawable);
            ViewBindingAdapter.setBackground(this.nextStepPanel, Converters.convertColorToDrawable(nextStepPanelColor));
            this.actionLabel.setTextColor(actionLabelColor);
            this.startSlider.setVisibility(titleAndNotEmptyVisibility);
            this.endSlider.setVisibility(titleAndEmptyVisibility);
        }
        // panelLayout needs hasLocation or the full-rebind bit, not showDetails, which matches how
        // panelVisibility was derived.
        if ((dirtyFlags & 0x20002L) != 0L) {
            this.panelLayout.setVisibility(panelVisibility);
        }
        if ((dirtyFlags & 0x21002L) != 0L) {
            this.scrollView.setVisibility(scrollVisibility);
        }
        if ((0x20200L & dirtyFlags) != 0L) {
            this.tripLayout.setVisibility(showBannerVisibility);
        }
        if ((0x20040L & dirtyFlags) != 0L) {
            this.sliderLabel.setVisibility(showChipsVisibility);
        }
        // The pendingSlider text, logoImage and bottomNote text all depend on signedIn and
        // showRetry, so they are refreshed together.
        if (dirtySliderTexts != 0L) {
            this.pendingSlider.setText(pendingSliderText);
            this.logoImage.setVisibility(logoVisibility);
            TextViewBindingAdapter.setText(this.bottomNote, bottomNoteText);
        }
        // statusMessage is the only string field with a dirty bit, and it goes straight to
        // bottomText.
        if ((0x20100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.bottomText, statusMessage);
        }
        // The value is fixed: a change to active only writes VISIBLE to bottomIcon again.
        if ((dirtyFlags & 0x22000L) != 0L) {
            this.bottomIcon.setVisibility(View.VISIBLE);
        }
    }
}
