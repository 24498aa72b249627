/*
 * Exposes the views of a trip-started rating screen as public final fields: a rating bar with its
 * title, a chip cloud, a recycler view, a message text, an action button, a progress frame, and
 * the scroll and title containers. It also holds four pieces of state, a message string plus
 * loading, list and chip visibility flags, which subclasses turn into view properties. The three
 * flags have abstract setters so a subclass can store each value and schedule a rebind. isLoading
 * reads the stored loading flag back, and message has no setter here.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetix.glyddriver.customwidgets.CustomButton;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;
import com.lanbetix.glyddriver.customwidgets.chips.ChipCloud;

public abstract class TripStartedRatingBaseBinding extends BaseBinding {
  public final ChipCloud chipCloud;

  public final RecyclerView recyclerView;

  public final NestedScrollView nestedScrollView;

  public final FrameLayout progressFrame;

  public final RatingBar ratingBar;

  public final CustomTextView titleText;

  public final LinearLayout ratingTitleLayout;

  public final CustomButton actionButton;

  public final CustomTextView messageText;

  public final CustomTextView tripStartedLabel;

  protected String message;

  protected boolean loading;

  protected boolean listVisible;

  protected boolean chipsVisible;

  protected TripStartedRatingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipCloud chipCloud, RecyclerView recyclerView, NestedScrollView nestedScrollView,
      FrameLayout progressFrame, RatingBar ratingBar, CustomTextView titleText,
      LinearLayout ratingTitleLayout, CustomButton actionButton, CustomTextView messageText,
      CustomTextView tripStartedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipCloud = chipCloud;
    this.recyclerView = recyclerView;
    this.nestedScrollView = nestedScrollView;
    this.progressFrame = progressFrame;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.ratingTitleLayout = ratingTitleLayout;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.tripStartedLabel = tripStartedLabel;
  }

  public abstract void setLoading(boolean loading);

  public boolean isLoading() {
    return loading;
  }

  public abstract void setListVisible(boolean listVisible);

  public abstract void setChipsVisible(boolean chipsVisible);
}
