/*
 * Declares the dashboard screen's view references and its bound state, without binding anything
 * itself. A subclass finds each view in the inflated layout and passes it to the constructor,
 * which stores it in a public final field. There are seventeen protected state values: fifteen
 * flags plus the title and statusMessage strings. Each has exactly one abstract setter that a
 * subclass implements, and five of them can be read back through the getters.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;
import com.lanbetix.glyddriver.customwidgets.swipebutton.SlideView;

/**
 * Layout views are public final fields, so callers reach them without lookups and none can be
 * reassigned after the constructor.
 */
public abstract class DashboardBaseBinding extends BaseBinding {

    /**
     * The fields are declared in a different order from the constructor parameters. The
     * constructor's positional assignments, not this declaration order, decide which argument
     * fills which field.
     */
    public final CardView tripStartedCardView;

    public final CustomButton checkOutButton;

    public final RelativeLayout badgeLayout;

    public final CustomTextView earlyDropOff;

    public final CustomTextView jobAssignedLayoutCustomerEtaLabel;

    public final ImageView jobAssignedLayoutNavigationIcon;

    public final CustomTextView jobAssignedLayoutCustomerEtaLabelText;

    public final RelativeLayout tripStartedCurrentStatusLayout;

    public final CustomTextView tripStartedNextCustomerLocation;

    public final RelativeLayout completeTrip;

    public final ImageView jobAssignedLayoutCallButton;

    public final RelativeLayout bottomBar;

    public final CustomTextView tripStartedNextCustomerTime;

    public final CustomTextView bottomText;

    public final CustomTextView jobAssignedLayoutCustomerLocation;

    public final SwipeRefreshLayout swipeContainer;

    public final RelativeLayout addOnCommuterDetails;

    public final CustomTextView swapSeat;

    public final CustomTextView tripStartedJobAssignedLabel;

    public final RecyclerView historyList;

    public final RecyclerView listView;

    public final ImageView completeTripLayoutNavigationIcon;

    public final RelativeLayout nextStepPanel;

    public final CustomTextView sliderLabel;

    public final CustomTextView tripStartedNextCustomerName;

    public final CustomTextView jobStartedLayoutCustomerEtaLabelText;

    public final CustomTextView completeTripLayoutCurrentStatusLabel;

    public final RelativeLayout rightPanel;

    public final CardView completeTripLayoutCardView;

    public final CustomTextView addOnCommuterNames;

    public final CustomTextView completeTripLayoutCustomerName;

    public final CustomTextView completeTripLayoutCustomerTime;

    public final ImageView logoImage;

    public final CustomTextView jobStartedLayoutCustomerEtaLabel;

    public final ImageView refreshButton;

    public final SlideView pendingSlider;

    public final RelativeLayout tripLayout;

    public final CustomTextView completeTripLabel;

    public final CustomTextView jobAssignedLayoutCustomerTime;

    public final CustomTextView jobAssignedLayoutCustomerName;

    public final LinearLayout completeTripLayoutRightPanel;

    /**
     * Typed as plain View, so any view in that argument position is accepted without a narrower
     * type; customerNameDivider is the same.
     */
    public final View subItemDivider;

    public final SlideView startSlider;

    public final CustomTextView bottomNote;

    public final CustomTextView tripStartedCurrentStatusLabel;

    public final SlideView endSlider;

    public final ImageView bottomIcon;

    public final CustomTextView infoText;

    public final CardView jobAssignedLayoutCardView;

    public final RelativeLayout jobAssignedLayoutStatusLayout;

    public final NestedScrollView scrollView;

    public final RelativeLayout completeTripLayoutStatusLayout;

    public final FrameLayout progress;

    public final CustomTextView actionLabel;

    public final CustomTextView summaryText;

    public final RelativeLayout jobAssignedLayoutRightPanel;

    public final CustomTextView pendingText;

    public final CustomTextView addCommuterCount;

    public final CustomTextView jobAssignedLayoutCurrentStatusLabel;

    public final RecyclerView tripList;

    public final View customerNameDivider;

    /**
     * The flags stay false until their setter runs. They are protected so that a subclass's
     * setters and binding code can read and write them directly.
     */
    protected boolean hasLocation;
    protected boolean loading;
    protected boolean showRetry;
    protected boolean showEmpty;
    protected boolean showSwipe;
    protected boolean refreshing;
    protected boolean signedIn;
    protected boolean online;
    protected boolean showBanner;
    /**
     * title and statusMessage are null until setTitle or setStatusMessage stores a value; neither
     * setter carries a nullability annotation.
     */
    protected String title;
    protected boolean showTitle;
    protected String statusMessage;
    protected boolean showCheckout;
    protected boolean showDetails;
    protected boolean active;
    protected boolean showChips;
    protected boolean enabled;

    /**
     * Fields are filled strictly by argument position. When adding or reordering views, match the
     * subclass's arguments by position.
     */
    protected DashboardBaseBinding(Object bindingComponent, View root, int localFieldCount, CustomTextView addCommuterCount,
                                   RelativeLayout addOnCommuterDetails, CustomTextView addOnCommuterNames, CustomTextView infoText, RecyclerView listView,
                                   CustomButton checkOutButton, RelativeLayout completeTrip, CustomTextView completeTripLabel,
                                   CardView completeTripLayoutCardView, CustomTextView completeTripLayoutCurrentStatusLabel,
                                   CustomTextView completeTripLayoutCustomerName, CustomTextView completeTripLayoutCustomerTime,
                                   ImageView completeTripLayoutNavigationIcon, LinearLayout completeTripLayoutRightPanel,
                                   RelativeLayout completeTripLayoutStatusLayout, View customerNameDivider, CustomTextView earlyDropOff,
                                   RelativeLayout badgeLayout, ImageView jobAssignedLayoutCallButton, CardView jobAssignedLayoutCardView,
                                   CustomTextView jobAssignedLayoutCurrentStatusLabel, CustomTextView jobAssignedLayoutCustomerEtaLabel,
                                   CustomTextView jobAssignedLayoutCustomerEtaLabelText, CustomTextView jobAssignedLayoutCustomerLocation,
                                   CustomTextView jobAssignedLayoutCustomerName, CustomTextView jobAssignedLayoutCustomerTime,
                                   ImageView jobAssignedLayoutNavigationIcon, RelativeLayout jobAssignedLayoutRightPanel,
                                   RelativeLayout jobAssignedLayoutStatusLayout, RecyclerView historyList, CustomTextView jobStartedLayoutCustomerEtaLabel,
                                   CustomTextView jobStartedLayoutCustomerEtaLabelText, NestedScrollView scrollView, CustomTextView summaryText,
                                   RecyclerView tripList, RelativeLayout tripLayout, FrameLayout progress, ImageView refreshButton, RelativeLayout rightPanel,
                                   RelativeLayout nextStepPanel, CustomTextView actionLabel, SlideView startSlider, SlideView endSlider,
                                   CustomTextView sliderLabel, View subItemDivider, CustomTextView swapSeat, SwipeRefreshLayout swipeContainer,
                                   CustomTextView pendingText, SlideView pendingSlider, ImageView logoImage, CardView tripStartedCardView,
                                   CustomTextView tripStartedCurrentStatusLabel, RelativeLayout tripStartedCurrentStatusLayout, CustomTextView bottomText,
                                   CustomTextView tripStartedJobAssignedLabel, ImageView bottomIcon, CustomTextView tripStartedNextCustomerLocation,
                                   CustomTextView tripStartedNextCustomerName, CustomTextView tripStartedNextCustomerTime, RelativeLayout bottomBar,
                                   CustomTextView bottomNote) {
        // localFieldCount is passed through unchanged; the other bindings in this package pass 0.
        super(bindingComponent, root, localFieldCount);
        // Each parameter is copied to the field of the same name. Many parameters share a type,
        // such as CustomTextView, so swapping two of them in a subclass call still compiles but
        // wires the wrong view to the field. Check positions against the parameter list.
        this.addCommuterCount = addCommuterCount;
        this.addOnCommuterDetails = addOnCommuterDetails;
        this.addOnCommuterNames = addOnCommuterNames;
        this.infoText = infoText;
        this.listView = listView;
        this.checkOutButton = checkOutButton;
        this.completeTrip = completeTrip;
        this.completeTripLabel = completeTripLabel;
        this.completeTripLayoutCardView = completeTripLayoutCardView;
        this.completeTripLayoutCurrentStatusLabel = completeTripLayoutCurrentStatusLabel;
        this.completeTripLayoutCustomerName = completeTripLayoutCustomerName;
        this.completeTripLayoutCustomerTime = completeTripLayoutCustomerTime;
        this.completeTripLayoutNavigationIcon = completeTripLayoutNavigationIcon;
        this.completeTripLayoutRightPanel = completeTripLayoutRightPanel;
        this.completeTripLayoutStatusLayout = completeTripLayoutStatusLayout;
        this.customerNameDivider = customerNameDivider;
        this.earlyDropOff = earlyDropOff;
        this.badgeLayout = badgeLayout;
        this.jobAssignedLayoutCallButton = jobAssignedLayoutCallButton;
        this.jobAssignedLayoutCardView = jobAssignedLayoutCardView;
        this.jobAssignedLayoutCurrentStatusLabel = jobAssignedLayoutCurrentStatusLabel;
        this.jobAssignedLayoutCustomerEtaLabel = jobAssignedLayoutCustomerEtaLabel;
        this.jobAssignedLayoutCustomerEtaLabelText = jobAssignedLayoutCustomerEtaLabelText;
        this.jobAssignedLayoutCustomerLocation = jobAssignedLayoutCustomerLocation;
        this.jobAssignedLayoutCustomerName = jobAssignedLayoutCustomerName;
        this.jobAssignedLayoutCustomerTime = jobAssignedLayoutCustomerTime;
        this.jobAssignedLayoutNavigationIcon = jobAssignedLayoutNavigationIcon;
        this.jobAssignedLayoutRightPanel = jobAssignedLayoutRightPanel;
        this.jobAssignedLayoutStatusLayout = jobAssignedLayoutStatusLayout;
        this.historyList = historyList;
        this.jobStartedLayoutCustomerEtaLabel = jobStartedLayoutCustomerEtaLabel;
        this.jobStartedLayoutCustomerEtaLabelText = jobStartedLayoutCustomerEtaLabelText;
        this.scrollView = scrollView;
        this.summaryText = summaryText;
        this.tripList = tripList;
        this.tripLayout = tripLayout;
        this.progress = progress;
        this.refreshButton = refreshButton;
        this.rightPanel = rightPanel;
        this.nextStepPanel = nextStepPanel;
        this.actionLabel = actionLabel;
        // startSlider and endSlider are consecutive SlideView parameters, and pendingSlider is a
        // third one further on; only their position tells them apart.
        this.startSlider = startSlider;
        this.endSlider = endSlider;
        this.sliderLabel = sliderLabel;
        this.subItemDivider = subItemDivider;
        this.swapSeat = swapSeat;
        this.swipeContainer = swipeContainer;
        this.pendingText = pendingText;
        this.pendingSlider = pendingSlider;
        this.logoImage = logoImage;
        this.tripStartedCardView = tripStartedCardView;
        this.tripStartedCurrentStatusLabel = tripStartedCurrentStatusLabel;
        this.tripStartedCurrentStatusLayout = tripStartedCurrentStatusLayout;
        this.bottomText = bottomText;
        this.tripStartedJobAssignedLabel = tripStartedJobAssignedLabel;
        this.bottomIcon = bottomIcon;
        this.tripStartedNextCustomerLocation = tripStartedNextCustomerLocation;
        this.tripStartedNextCustomerName = tripStartedNextCustomerName;
        this.tripStartedNextCustomerTime = tripStartedNextCustomerTime;
        this.bottomBar = bottomBar;
        this.bottomNote = bottomNote;
    }

    /**
     * Read-only access for five of the state values. Each getter returns what was last stored in
     * its field, or the field default if nothing was stored; the other twelve values have no
     * getter.
     */
    public String getTitle() {return title;}
    public boolean isShowRetry() {return showRetry;}
    public boolean isShowEmpty() {return showEmpty;}
    public boolean isOnline() {return online;}
    public boolean isShowChips() {return showChips;}

    /**
     * Abstract like every setter here, which leaves storage and rebind scheduling to the subclass.
     * In the other bindings of this package, a setter stores the value, sets a dirty bit, notifies
     * the property id and calls requestRebind.
     */
    public abstract void setTitle(String title);

    public abstract void setHasLocation(boolean hasLocation);

    /**
     * statusMessage has no getter, so a value set here can be read only by subclass code.
     */
    public abstract void setStatusMessage(String statusMessage);

    /**
     * setLoading and setRefreshing are separate inputs; nothing in this class ties one to the
     * other.
     */
    public abstract void setLoading(boolean loading);

    /**
     * setShowRetry, setShowEmpty, setOnline, setShowChips and setTitle have matching getters that
     * read the protected fields directly. Those getters reflect a call only if the subclass
     * implementation writes the field.
     */
    public abstract void setShowRetry(boolean showRetry);

    public abstract void setShowEmpty(boolean showEmpty);

    public abstract void setShowSwipe(boolean showSwipe);

    public abstract void setRefreshing(boolean refreshing);

    public abstract void setSignedIn(boolean signedIn);

    public abstract void setOnline(boolean online);

    public abstract void setShowBanner(boolean showBanner);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setShowCheckout(boolean showCheckout);

    public abstract void setShowDetails(boolean showDetails);

    public abstract void setActive(boolean active);

    public abstract void setShowChips(boolean showChips);

    /**
     * Adding a state value means adding its abstract setter here, and every concrete subclass must
     * then implement it to compile.
     */
    public abstract void setEnabled(boolean enabled);
}
