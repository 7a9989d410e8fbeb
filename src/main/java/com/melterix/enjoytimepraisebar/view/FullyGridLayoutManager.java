package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager for grids placed inside a scrolling page: the grid wraps all its rows
 * (the support library's auto-measure does that for a wrap_content RecyclerView) and its own
 * scrolling can be switched off, so the page scrolls instead.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /** false stops the grid from scrolling by itself. */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
