package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists placed inside a scrolling page: the list wraps all its rows
 * (the support library's auto-measure does that for a wrap_content RecyclerView) and its own
 * scrolling can be switched off, so the page scrolls instead.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /** false stops the list from scrolling by itself. */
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
