package com.melterix.enjoytimepraisebar.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度 with a gradient arc: a grey ring and, from the top clockwise, an arc for value out of
 * 100 drawn in the gradient colours (setGradientColors).
 */
public class CircleProgres extends View {

    private static final float MAX_VALUE = 100f;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] gradientColors = {0xFF4083FF, 0xFF4083FF};
    private float value;

    public CircleProgres(Context context) {
        this(context, null);
    }

    public CircleProgres(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(0xFFE5E5E5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The arc's colours (at least one). */
    public void setGradientColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            gradientColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
            invalidate();
        }
    }

    /** The value shown, kept within 0..100. */
    public void setValue(float value) {
        this.value = Float.isNaN(value) ? 0 : Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = bgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        rect.set(left + half, top + half, left + size - half, top + size - half);
        arcPaint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), gradientColors, null));
        canvas.drawArc(rect, 0, 360, false, bgPaint);
        canvas.drawArc(rect, -90, 360 * value / MAX_VALUE, false, arcPaint);
    }
}
