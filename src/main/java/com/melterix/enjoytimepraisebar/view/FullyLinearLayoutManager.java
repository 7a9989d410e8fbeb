package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A LinearLayoutManager that makes a vertical RecyclerView as tall as all its rows together, so a
 * list placed inside a ScrollView (which leaves the height open) shows every row and the
 * ScrollView scrolls it; its own scrolling can be switched off.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final Rect decorInsets = new Rect();
    private boolean scrollEnabled = true;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    /** A vertical list measures all its rows itself (onMeasure); a horizontal one as usual. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return getOrientation() != VERTICAL;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (isAutoMeasureEnabled()) {
            // RecyclerView calls onMeasure also when it measures the rows itself
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int widestRow = 0;
        int totalHeight = 0;
        // the adapter may already hold fewer rows than the state still counts (before the next layout)
        int rows = Math.min(state.getItemCount(), getItemCount());
        for (int position = 0; position < rows; position++) {
            View row = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) row.getLayoutParams();
            calculateItemDecorationsForChild(row, decorInsets);
            int rowHorizontal = lp.leftMargin + lp.rightMargin + decorInsets.left + decorInsets.right;
            int rowVertical = lp.topMargin + lp.bottomMargin + decorInsets.top + decorInsets.bottom;
            row.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec, horizontalPadding + rowHorizontal, lp.width),
                    ViewGroup.getChildMeasureSpec(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            rowVertical, lp.height));
            widestRow = Math.max(widestRow, row.getMeasuredWidth() + rowHorizontal);
            totalHeight += row.getMeasuredHeight() + rowVertical;
            recycler.recycleView(row);
        }
        setMeasuredDimension(
                chooseSize(widthSpec, widestRow + horizontalPadding, getMinimumWidth()),
                chooseSize(heightSpec, totalHeight + verticalPadding, getMinimumHeight()));
    }
}
