package com.melterix.enjoytimepraisebar.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

/**
 * 圆形进度 with a gradient arc: CircleProgress's ring, 4dp wide, with the arc drawn in the
 * gradient colours (setGradientColors).
 */
public class CircleProgres extends CircleProgress {

    private int[] gradientColors = {0xFF4083FF, 0xFF4083FF};

    public CircleProgres(Context context) {
        this(context, null);
    }

    public CircleProgres(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4);
    }

    /** The arc's colours (at least one). */
    public void setGradientColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            gradientColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mArcPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, gradientColors, null));
        super.onDraw(canvas);
    }
}
