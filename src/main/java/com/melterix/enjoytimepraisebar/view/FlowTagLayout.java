/*
 * Wraps its children into rows, with onMeasure and onLayout applying the same rule in two passes.
 * The first pass sums row widths and heights to size the group, and the second places each child
 * from the final width. GONE children take no space, and margins count as part of each child. The
 * generateLayoutParams and checkLayoutParams overrides make every child carry MarginLayoutParams,
 * which both passes cast to.
 */
package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式标签布局: lays its children (the tags) out left to right and starts a new row when the
 * next one does not fit.
 */
public class FlowTagLayout extends ViewGroup {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // The width left for tags after padding, which is the limit for the wrap test below.
        int available = sizeWidth - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the group's padding is taken off here, not the child's margins, so margins are
            // added on top of the measured size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds something and the width is bounded, so a tag
            // wider than the row sits alone on its own row; e.g. with 300 available, a row at 250
            // and an 80 wide tag, a new row starts. Under UNSPECIFIED all tags share one row.
            if (lineWidth > 0 && modeWidth != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > available) {
                maxWidth = Math.max(maxWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        maxWidth = Math.max(maxWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given size; otherwise the content size plus padding is used, capped at
        // the given size under AT_MOST.
        int width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : maxWidth + getPaddingLeft() + getPaddingRight();
        if (modeWidth == MeasureSpec.AT_MOST) {
            width = Math.min(width, sizeWidth);
        }
        int height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : totalHeight + getPaddingTop() + getPaddingBottom();
        if (modeHeight == MeasureSpec.AT_MOST) {
            height = Math.min(height, sizeHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This uses the final width, which under AT_MOST or EXACTLY can differ from the spec
        // measured against, so rows can break at different tags than onMeasure assumed.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same test as in onMeasure: left past the padding means the row already
            // has a tag.
            if (left > getPaddingLeft() && left - getPaddingLeft() + childWidth > available) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            // The child keeps its measured size, and its margins only shift its position.
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other types makes ViewGroup convert them with generateLayoutParams(p),
     * so the casts in both passes hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
