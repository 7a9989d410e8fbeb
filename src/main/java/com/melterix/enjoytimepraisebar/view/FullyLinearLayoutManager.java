package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that measures the RecyclerView to the height of all its rows, so a list
 * placed inside a ScrollView shows every row, and whose own scrolling can be switched off (the
 * outer ScrollView then scrolls it).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * The RecyclerView lets its layout manager lay out the rows while measuring; under a ScrollView
     * (no height limit) that lays out all of them, and the list takes their total height.
     */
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
