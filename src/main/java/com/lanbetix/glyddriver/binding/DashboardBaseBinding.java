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
 * Abstract holder for the dashboard layout's views and bound values. The view fields are set once
 * in the constructor, and the setters are left to a subclass.
 */
public abstract class DashboardBaseBinding extends BaseBinding {

    /**
     * Public final view references, one per constructor argument. Outside code can read them, but
     * they are never reassigned.
     */
    public final CardView logoCard;

    public final CustomButton actionButton;

    public final RelativeLayout badgeLayout;

    public final CustomTextView amountText;

    public final CustomTextView valueText;

    public final ImageView arrowIcon;

    public final CustomTextView noteText;

    public final RelativeLayout bottomLayout;

    public final CustomTextView bottomSubtitle;

    public final RelativeLayout contentLayout;

    public final ImageView badgeIcon;

    public final RelativeLayout bottomBar;

    public final CustomTextView bottomValue;

    public final CustomTextView bottomText;

    public final CustomTextView hintText;

    public final SwipeRefreshLayout refreshLayout;

    public final RelativeLayout headerLayout;

    public final CustomTextView helpText;

    public final CustomTextView bottomLabel;

    public final RecyclerView historyList;

    public final RecyclerView listView;

    public final ImageView iconImage;

    public final RelativeLayout rightPanel;

    public final CustomTextView sliderLabel;

    public final CustomTextView bottomDetail;

    public final CustomTextView historyEmpty;

    public final CustomTextView statusText;

    public final RelativeLayout leftPanel;

    public final CardView cardView;

    public final CustomTextView subtitleText;

    public final CustomTextView durationText;

    public final CustomTextView distanceText;

    public final ImageView logoImage;

    public final CustomTextView historyTitle;

    public final ImageView spinnerImage;

    public final SlideView pendingSlider;

    public final RelativeLayout tripLayout;

    public final CustomTextView priceText;

    public final CustomTextView footnoteText;

    public final CustomTextView extraText;

    public final LinearLayout detailsLayout;

    /**
     * Separate from divider below: this field is filled from the pendingDivider argument, and
     * divider from the divider argument.
     */
    public final View separator;

    public final SlideView startSlider;

    public final CustomTextView bottomNote;

    public final CustomTextView logoText;

    public final SlideView endSlider;

    public final ImageView bottomIcon;

    public final CustomTextView infoText;

    public final CardView labelCard;

    public final RelativeLayout rowContainer;

    public final NestedScrollView scrollView;

    public final RelativeLayout footerLayout;

    /**
     * Filled from the argument named progress.
     */
    public final FrameLayout progressFrame;

    public final CustomTextView actionLabel;

    public final CustomTextView summaryText;

    public final RelativeLayout rowLayout;

    public final CustomTextView pendingText;

    public final CustomTextView titleText;

    public final CustomTextView labelText;

    public final RecyclerView tripList;

    public final View divider;

    /**
     * Bound values. No code in this class writes them; only a subclass's setter implementations
     * can. Five of them are exposed through the getters below.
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
    protected String title;
    protected boolean showTitle;
    protected String statusMessage;
    protected boolean showCheckout;
    protected boolean showDetails;
    protected boolean active;
    protected boolean showChips;
    protected boolean enabled;

    /**
     * Fields are filled strictly by argument position, and many parameter names differ from the
     * field they fill. For example, valueText fills labelText, upperText fills valueText and logo
     * fills spinnerImage. When adding or reordering views, match them by position, not by name.
     */
    protected DashboardBaseBinding(Object bindingComponent, View root, int localFieldCount, CustomTextView title, RelativeLayout header, CustomTextView subtitle,
                                   CustomTextView info, RecyclerView list, CustomButton sliderButton, RelativeLayout content, CustomTextView price,
                                   CardView listCard, CustomTextView status, CustomTextView duration, CustomTextView distanceText, ImageView iconImage2,
                                   LinearLayout details, RelativeLayout footer, View divider, CustomTextView amountText, RelativeLayout badgeLayout,
                                   ImageView badgeIcon, CardView upperCard, CustomTextView valueText, CustomTextView upperText, CustomTextView upperNote,
                                   CustomTextView upperSub, CustomTextView smallBtn, CustomTextView infoBtn, ImageView infoIcon, RelativeLayout promoContainer,
                                   RelativeLayout topcontainer, RecyclerView topList, CustomTextView topLabel, CustomTextView emptyText, NestedScrollView scrollView2,
                                   CustomTextView topValue, RecyclerView riderList, RelativeLayout emptyContainer, FrameLayout progress, ImageView logo, RelativeLayout toggleLeft,
                                   RelativeLayout toggleRight, CustomTextView toggleLabel, SlideView toggleBtn1, SlideView toggleBtn2, CustomTextView pendingTitle,
                                   View pendingDivider, CustomTextView pendingContent, SwipeRefreshLayout swipeRefresh, CustomTextView pendingStatus, SlideView pendingSlider,
                                   ImageView ratingIcon, CardView ratingCard, CustomTextView ratingLabel, RelativeLayout statsContainer, CustomTextView statsTitle,
                                   CustomTextView statsSub, ImageView statsIcon, CustomTextView statusLabel, CustomTextView statusSub, CustomTextView statusValue, RelativeLayout statusContainer, CustomTextView statusMsg) {
        // localFieldCount is passed unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
        this.headerLayout = header;
        this.subtitleText = subtitle;
        this.infoText = info;
        this.listView = list;
        this.actionButton = sliderButton;
        this.contentLayout = content;
        this.priceText = price;
        this.cardView = listCard;
        this.statusText = status;
        this.durationText = duration;
        this.distanceText = distanceText;
        this.iconImage = iconImage2;
        this.detailsLayout = details;
        this.footerLayout = footer;
        this.divider = divider;
        this.amountText = amountText;
        this.badgeLayout = badgeLayout;
        this.badgeIcon = badgeIcon;
        // From here on, the field names and the argument names mostly do not match. Each line
        // pairs the field with the argument in the same position.
        this.labelCard = upperCard;
        this.labelText = valueText;
        this.valueText = upperText;
        this.noteText = upperNote;
        this.hintText = upperSub;
        this.extraText = smallBtn;
        this.footnoteText = infoBtn;
        this.arrowIcon = infoIcon;
        this.rowLayout = promoContainer;
        this.rowContainer = topcontainer;
        this.historyList = topList;
        this.historyTitle = topLabel;
        this.historyEmpty = emptyText;
        this.scrollView = scrollView2;
        this.summaryText = topValue;
        this.tripList = riderList;
        this.tripLayout = emptyContainer;
        this.progressFrame = progress;
        this.spinnerImage = logo;
        this.leftPanel = toggleLeft;
        this.rightPanel = toggleRight;
        this.actionLabel = toggleLabel;
        this.startSlider = toggleBtn1;
        this.endSlider = toggleBtn2;
        this.sliderLabel = pendingTitle;
        this.separator = pendingDivider;
        this.helpText = pendingContent;
        this.refreshLayout = swipeRefresh;
        this.pendingText = pendingStatus;
        // pendingSlider is one of the few cases where the parameter and the field share a name.
        this.pendingSlider = pendingSlider;
        this.logoImage = ratingIcon;
        this.logoCard = ratingCard;
        this.logoText = ratingLabel;
        this.bottomLayout = statsContainer;
        this.bottomText = statsTitle;
        this.bottomLabel = statsSub;
        this.bottomIcon = statsIcon;
        this.bottomSubtitle = statusLabel;
        this.bottomDetail = statusSub;
        this.bottomValue = statusValue;
        this.bottomBar = statusContainer;
        this.bottomNote = statusMsg;
    }

    /**
     * Plain reads of the stored values. They do not trigger a rebind or take the lock.
     */
    public String getStatusMessage() {return statusMessage;}
    public boolean isOnline() {return online;}
    public boolean isEnabled() {return enabled;}
    public boolean isSignedIn() {return signedIn;}
    public boolean isActive() {return active;}

    /**
     * All setters are abstract. Storing the value, raising a dirty bit and scheduling a rebind are
     * left to the subclass.
     */
    public abstract void setTitle(String title);

    public abstract void setHasLocation(boolean hasLocation);

    public abstract void setStatusMessage(String statusMessage);

    public abstract void setLoading(boolean loading);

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

    public abstract void setEnabled(boolean enabled);
}
