/*
 * Measures a vertical grid by walking every adapter position in span order: it packs span sizes
 * into rows, measures each cell at its share of the width, and adds up the tallest cell of each
 * row. The height reported is the sum of all rows, so a surrounding ScrollView sees the full grid.
 * The scroll flag only gates canScrollVertically and canScrollHorizontally.
 */
package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A GridLayoutManager that makes a vertical RecyclerView as tall as all its grid rows together, so
 * a grid placed inside a ScrollView shows every cell; its own scrolling can be switched off.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private final Rect decorInsets = new Rect();
    /**
     * When false, both canScroll methods return false, so the RecyclerView does not scroll by
     * itself.
     */
    private boolean scrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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

    /** A vertical grid measures all its rows itself (onMeasure); a horizontal one as usual. */
    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false for a vertical grid makes RecyclerView rely on onMeasure below for its
        // size.
        return getOrientation() != VERTICAL;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int spanCount = getSpanCount();
        // The width the cells share: the given width, or (with none given) what the widest cell
        // asks for times the span count.
        int availableWidth = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED
                ? -1 : View.MeasureSpec.getSize(widthSpec) - horizontalPadding;
        int widestCell = 0;
        int totalHeight = 0;
        int rowHeight = 0;
        int spansInRow = 0;
        SpanSizeLookup lookup = getSpanSizeLookup();
        // The smaller of the two counts keeps positions within what the adapter can bind right
        // now.
        for (int position = 0; position < Math.min(state.getItemCount(), getItemCount()); position++) {
            // The span size is clamped to 1..spanCount, e.g. 5 with 3 spans becomes 3 and 0
            // becomes 1.
            int spanSize = Math.min(spanCount, Math.max(1, lookup.getSpanSize(position)));
            // A cell that would overflow the row closes it; e.g. with 3 spans, sizes 2 then 2 give
            // 2 + 2 > 3, so the second cell starts a new row.
            if (spansInRow + spanSize > spanCount) {
                totalHeight += rowHeight;
                rowHeight = 0;
                spansInRow = 0;
            }
            spansInRow += spanSize;

            View cell = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) cell.getLayoutParams();
            calculateItemDecorationsForChild(cell, decorInsets);
            int cellHorizontal = lp.leftMargin + lp.rightMargin + decorInsets.left + decorInsets.right;
            int cellVertical = lp.topMargin + lp.bottomMargin + decorInsets.top + decorInsets.bottom;
            // Each cell gets an exact share, e.g. 300 px wide with 3 spans and span size 2 gives
            // 200 px; without a width given, cells are left unconstrained.
            int cellWidthSpec = availableWidth < 0
                    ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    : View.MeasureSpec.makeMeasureSpec(availableWidth * spanSize / spanCount, View.MeasureSpec.EXACTLY);
            // The height is unconstrained so each cell reports its natural height, which sets its
            // row's height.
            cell.measure(
                    ViewGroup.getChildMeasureSpec(cellWidthSpec, cellHorizontal, lp.width),
                    ViewGroup.getChildMeasureSpec(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            cellVertical, lp.height));
            // Dividing by the span size compares cells per span, e.g. a 200 px cell over 2 spans
            // counts as 100.
            widestCell = Math.max(widestCell, (cell.getMeasuredWidth() + cellHorizontal) / spanSize);
            rowHeight = Math.max(rowHeight, cell.getMeasuredHeight() + cellVertical);
            // Measured views go back to the recycler so the next layout pass can reuse them.
            recycler.recycleView(cell);
        }
        // The final row is never closed in the loop, so its height is added here.
        totalHeight += rowHeight;
        // chooseSize keeps an EXACTLY size, caps the content size under AT_MOST, uses it under
        // UNSPECIFIED, and never returns less than the minimum.
        setMeasuredDimension(
                chooseSize(widthSpec, widestCell * spanCount + horizontalPadding, getMinimumWidth()),
                chooseSize(heightSpec, totalHeight + verticalPadding, getMinimumHeight()));
    }
}
