/*
 * Exposes the toolbar, title text, search card, search layouts, auto-complete input and its
 * leading and clear icons as public final fields. It declares no bound variables, so callers set
 * up every view directly. The constructor forwards the binding component, root and field count to
 * BaseBinding, then stores each view exactly as passed, so a subclass must supply them in
 * parameter order.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class SearchToolbarBaseBinding extends BaseBinding {
  public final ImageView leadingIcon;

  public final RelativeLayout searchContainer;

  public final AutoCompleteTextView searchInput;

  public final ImageView clearIcon;

  public final RelativeLayout searchBarLayout;

  public final CustomTextView titleText;

  public final Toolbar toolbar;

  public final androidx.cardview.widget.CardView searchCard;

  protected SearchToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingIcon, RelativeLayout searchContainer, AutoCompleteTextView searchInput,
      ImageView clearIcon, RelativeLayout searchBarLayout, CustomTextView titleText,
      Toolbar toolbar, androidx.cardview.widget.CardView searchCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.searchBarLayout = searchBarLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.searchCard = searchCard;
  }
}
