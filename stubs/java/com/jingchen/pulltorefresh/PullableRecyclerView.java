/*
 * Small working replacement for the pull-to-refresh library (com.jingchen.pulltorefresh), which Maven
 * Central does not serve: a RecyclerView that tells PullToRefreshLayout whether it may be pulled,
 * down when its list is scrolled to the top, up when it is scrolled to the bottom.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullableRecyclerView extends RecyclerView {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** True when the first row is fully shown (or the list is empty): a pull down refreshes. */
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    /** True when the last row is fully shown (or the list is empty): a pull up loads more. */
    public boolean canPullUp() {
        return !canScrollVertically(1);
    }
}
