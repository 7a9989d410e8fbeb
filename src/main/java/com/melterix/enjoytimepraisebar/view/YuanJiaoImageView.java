/*
 * Clips the ImageView's drawing to a rounded rectangle that covers the whole view. The corner
 * radius is fixed at construction.
 */
package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: an ImageView whose picture is clipped to rounded corners (8dp).
 */
public class YuanJiaoImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public YuanJiaoImageView(Context context) {
        this(context, null);
    }

    public YuanJiaoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YuanJiaoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted from 8dp with the display density, so on a density-3 screen the radius is 24
        // pixels.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw from the current width and height, so the clip follows size
        // changes. The save/restore pair keeps the clip from outlasting super.onDraw.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
