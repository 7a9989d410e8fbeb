package com.melterix.enjoytimepraisebar.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 阴影背景: a rounded card in the main colour with a soft shadow around it, set as the background
 * of the attached view. Configure with the chained setters, then attach(view).build().
 */
public class ShadowDrawable extends Drawable {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mColor = Color.WHITE;
    private int mFilterColor = 0x56FFFFFF;
    private float mRadius;
    private float mOffsetY;
    private float mEdgeShadowWidth;
    private float mTopMargin;
    private float mParentHeight;
    private View mView;

    public ShadowDrawable() {
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setStyle(Paint.Style.FILL);
    }

    /** Colour of the card itself. */
    public ShadowDrawable setColor(int color) {
        mColor = color;
        return this;
    }

    /** Vertical offset of the shadow below the card. */
    public ShadowDrawable setOffsetY(float offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    /** Corner radius of the card. */
    public ShadowDrawable setRadius(float radius) {
        mRadius = radius;
        return this;
    }

    /** How far the shadow spreads around the card. */
    public ShadowDrawable setEdgeShadowWidth(float edgeShadowWidth) {
        mEdgeShadowWidth = edgeShadowWidth;
        return this;
    }

    /** Colour of the shadow (usually half transparent). */
    public ShadowDrawable setFilterColor(int filterColor) {
        mFilterColor = filterColor;
        return this;
    }

    /** Space kept free above the card. */
    public ShadowDrawable setTopMargin(float topMargin) {
        mTopMargin = topMargin;
        return this;
    }

    /** Largest height the card may take; 0 or less leaves the view's own height. */
    public ShadowDrawable setParentHeight(float parentHeight) {
        mParentHeight = parentHeight;
        return this;
    }

    /** The view that gets this drawable as its background on build(). */
    public ShadowDrawable attach(View view) {
        mView = view;
        return this;
    }

    /** Sets this drawable as the background of the attached view (software layer, for the shadow). */
    public ShadowDrawable build() {
        mBgPaint.setColor(mColor);
        mShadowPaint.setColor(mColor);
        if (mEdgeShadowWidth > 0) {
            mShadowPaint.setShadowLayer(mEdgeShadowWidth, 0, mOffsetY, mFilterColor);
        }
        if (mView != null) {
            mView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mView.setBackground(this);
        }
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float bottom = bounds.bottom - mEdgeShadowWidth - mOffsetY;
        if (mParentHeight > 0) {
            bottom = Math.min(bottom, bounds.top + mTopMargin + mParentHeight);
        }
        mRect.set(bounds.left + mEdgeShadowWidth, bounds.top + mTopMargin,
                bounds.right - mEdgeShadowWidth, Math.max(bounds.top + mTopMargin, bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mRect, mRadius, mRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
