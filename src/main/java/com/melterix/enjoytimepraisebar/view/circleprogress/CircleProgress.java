/*
 * Draws a fixed-width ring and, on top of it, an arc whose sweep is proportional to the current
 * value out of 100. setValue stores a clamped value and invalidates. onDraw recomputes the
 * geometry from the current size and padding on every pass. Subclasses choose the stroke width
 * through the protected constructor and can restyle the arc through mArcPaint before it is drawn.
 */
package com.melterix.enjoytimepraisebar.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度: a grey ring with a coloured arc from the top, clockwise, for value out of 100
 * (the remaining part of a time window).
 */
public class CircleProgress extends View {

    private static final float MAX_VALUE = 100f;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Protected so a subclass can set a shader or colour on the arc before super.onDraw uses it.
     */
    protected final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mValue;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        // The public constructors all end here with a 6dp stroke, while a subclass can pass its
        // own width.
        this(context, attrs, defStyleAttr, 6);
    }

    /** strokeDp: the width of the ring and the arc, in dp. */
    protected CircleProgress(Context context, AttributeSet attrs, int defStyleAttr, int strokeDp) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = strokeDp * context.getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(strokeWidth);
        mBgPaint.setColor(0xFFE5E5E5);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(strokeWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(0xFF4083FF);
    }

    /** The value shown, kept within 0..100. */
    public void setValue(float value) {
        // NaN would pass through Math.min and Math.max unchanged, so it becomes 0 first. After
        // that, 130 clamps to 100 and -5 clamps to 0.
        if (Float.isNaN(value)) {
            value = 0;
        }
        mValue = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the rectangle is inset by half the stroke width on
        // every side to keep the ring inside the content square.
        float half = mBgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // size is the shorter content side, and the square is centred along the longer one. For
        // example, a 200x100 content area gives size 100 and left = paddingLeft + 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // -90 starts the arc at the top. A value of 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mRect, -90, 360 * mValue / MAX_VALUE, false, mArcPaint);
    }
}
