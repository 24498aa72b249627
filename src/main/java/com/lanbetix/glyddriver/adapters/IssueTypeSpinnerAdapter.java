package com.lanbetix.glyddriver.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a SpinnerAdapter and shows a hint item at position 0.
 */
public class IssueTypeSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected SpinnerAdapter delegate;
    protected Context context;
    protected int hintLayoutId;
    protected int dropDownHintLayoutId;
    protected LayoutInflater inflater;

    /**
     * Passes -1 as the drop-down hint layout. The drop-down then shows a blank view at position 0.
     */
    public IssueTypeSpinnerAdapter(SpinnerAdapter spinnerAdapter, final int hintLayoutResId, final Context context) {
        this(spinnerAdapter, hintLayoutResId, -1, context);
    }

    public IssueTypeSpinnerAdapter(SpinnerAdapter spinnerAdapter, final int hintLayoutResId, final int dropDownHintLayoutResId, final Context context) {
        delegate = spinnerAdapter;
        this.context = context;
        this.hintLayoutId = hintLayoutResId;
        this.dropDownHintLayoutId = dropDownHintLayoutResId;
        this.inflater = LayoutInflater.from(context);
    }

    protected View createDropDownHintView(final ViewGroup parent) {
        return inflater.inflate(dropDownHintLayoutId, parent, false);
    }

    protected View createHintView(final ViewGroup parent) {
        return inflater.inflate(hintLayoutId, parent, false);
    }

    // this adapter adds a single header item
    // which means our items count is adapter items count + 1, unless the adapter is empty
    @Override
    public int getCount() {
        final int count = delegate.getCount();
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        if (position == 0) {
            // A blank view still fills position 0, so drop-down positions stay in line with
            // getItem and getItemId.
            return dropDownHintLayoutId == -1 ? new View(context) : createDropDownHintView(parent);
        }
        // convertView is not passed on because it may be the hint view, which the delegate cannot
        // reuse. The delegate inflates a fresh view each time.
        return delegate.getDropDownView(position - 1, null, parent);
    }

    // because our items count is delagate's items count plus is 1
    // to get item we must subtract 1 from
    // and we return null for hint item
    @Override
    public Object getItem(final int position) {
        return position == 0 ? null : delegate.getItem(position - 1);
    }

    // we left it unchaged
    // so for hint item it is still -1
    @Override
    public long getItemId(final int position) {
        // For example, position 0 gives -1, and position 3 gives the delegate's id for its item 2.
        return position >= 1 ? delegate.getItemId(position - 1) : position - 1;
    }

    // if hint item let's show it
    // otherwise let delegate to show it
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        if (position == 0) {
            return createHintView(parent);
        }
        // Passes null for the same reason as the drop-down: a recycled view may be the hint.
        return delegate.getView(position - 1, null, parent);
    }

    /**
     * Only for {@link ListAdapter}
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Must be false while the hint is disabled, so the list asks isEnabled for each position.
        return false;
    }

    /**
     * The hint item is not enabled
     */
    @Override
    public boolean isEnabled(final int position) {
        return position != 0;
    }

    // other's behaviour is not changed

    @Override
    public int getItemViewType(final int position) {
        // The hint and the items share one view type. A recycled view can therefore be either
        // kind, which is why convertView is never reused.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Follows the delegate, which agrees with getCount returning 0 when the delegate has no
        // items.
        return delegate.isEmpty();
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        // Observers are attached to the delegate, so its data changes reach the spinner directly.
        // The one-position shift is applied again on every call.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }
}
