package com.lanbetix.glyddriver.customwidgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds equal spacing around RecyclerView items, placing the trailing edge gap only on the last
 * item or column so neighbours never get a doubled gap.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    private int layoutType;

    /**
     * Create a new instance of item decoration with spacing.
     *
     * @param spacing    the spacing.
     * @param layoutType the type of layout: 0 horizontal, 1 vertical list, 2 grid,
     *                   -1 to detect it from the layout manager.
     */
    public SpacingItemDecoration(int spacing, int layoutType) {
        this.spacing = spacing;
        this.layoutType = layoutType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        applyOffsets(outRect, parent.getLayoutManager(), position, itemCount);
    }

    private void applyOffsets(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {

        // Detection runs once and replaces -1, so a later change of layout manager is not picked
        // up.
        if (layoutType == -1)
            layoutType = detectLayoutType(layoutManager);

        switch (layoutType) {
            case 1:
                outRect.right = spacing;
                outRect.left = spacing;
                outRect.top = spacing;
                // Every item gets space above; only the last also gets space below. With spacing
                // 8, every visible gap is 8, never 16.
                outRect.bottom = (position == (itemCount - 1)) ? spacing : 0;

                break;
            case 2:

                // In grid mode a manager that is not a GridLayoutManager leaves the offsets
                // untouched.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager manager = (GridLayoutManager) layoutManager;
                    int spanCount = manager.getSpanCount();
                    // rounded up so a partly filled last row still counts
                    int rows = (itemCount + spanCount - 1) / spanCount;
                    outRect.left = spacing;
                    // With spanCount 3 and 7 items, rows is 3; positions 2 and 5 get right
                    // spacing, and only position 6 gets bottom spacing.
                    outRect.right = position % spanCount == (spanCount - 1) ? spacing : 0;

                    outRect.top = spacing;
                    outRect.bottom = position / spanCount == (rows - 1) ? spacing : 0;
                }
                break;
            case 0:
                // Horizontal mirror of the vertical case: left space on every item, right space
                // only on the last.
                outRect.right = (position == (itemCount - 1)) ? spacing : 0;
                outRect.left = spacing;
                outRect.bottom = outRect.top = spacing;
        }
    }

    /**
     * Detect the type layout manager being used in the recycler view.
     *
     * @param layoutManager the layout manager.
     * @return 2 for a grid, 0 for horizontal, 1 otherwise.
     */
    private int detectLayoutType(RecyclerView.LayoutManager layoutManager) {
        int layoutType;
        if (layoutManager instanceof GridLayoutManager)
            layoutType = 2;
        else if (layoutManager.canScrollHorizontally())
            layoutType = 0;
        else
            layoutType = 1;
        return layoutType;
    }

}
