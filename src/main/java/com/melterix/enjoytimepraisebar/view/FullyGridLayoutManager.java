package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager that measures the RecyclerView to the height of all its rows, so a grid
 * placed inside a ScrollView shows every row, and whose own scrolling can be switched off.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /** See FullyLinearLayoutManager: rows are laid out while measuring, all of them when unbounded. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
