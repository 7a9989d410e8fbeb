/*
 * Draws a square ring around a TextView's text, and steps a 0..100 counter with one Runnable that
 * reposts itself on the view until it reaches 100. Each step notifies the listener and redraws,
 * and onDraw turns the counter into the sweep of an arc. reStart resets the counter and posts the
 * first step; detaching from the window removes any pending step. onMeasure enlarges the measured
 * text size by the line widths so the ring has room around the text.
 */
package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时圆环 (the splash screen's "跳过" button): a filled inner circle with an outline, the text
 * in the middle and a progress arc that runs around it in timeMillis. While it runs the listener
 * gets onProgress(what, progress) for every step, progress 1..100. The steps run on the main
 * looper.
 */
public class CircleProgressbar extends TextView {

    /** COUNT: progress runs 0 to 100. */
    public enum ProgressType {
        COUNT
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private int outLineColor = Color.BLACK;
    private int outLineWidth = 2;
    private int circleColor = Color.TRANSPARENT;
    private int progressLineColor = Color.BLUE;
    private int progressLineWidth = 8;
    private final Paint mPaint = new Paint();
    private final RectF mArcRect = new RectF();
    private final Rect bounds = new Rect();
    /**
     * Read by onDraw as the share of the full circle to sweep; the task keeps it within 0..100.
     */
    private int progress = 0;
    /**
     * Split into 100 equal steps, so the default gives a 30 ms delay per step.
     */
    private long timeMillis = 3000;
    private OnCountdownProgressListener mCountdownProgressListener;
    private int listenerWhat = 0;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.circleColor = inCircleColor;
        invalidate();
    }

    public void setProgressColor(int progressLineColor) {
        this.progressLineColor = progressLineColor;
        invalidate();
    }

    /** Width of the progress arc in pixels. */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * Only resets the counter to 0 and redraws; the argument is not stored and no run is started.
     */
    public void setProgressType(ProgressType progressType) {
        resetProgress();
        invalidate();
    }

    /** How long one run from start to end takes. */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    /** what is passed back to the listener with every step. */
    public void setCountdownProgressListener(int what, OnCountdownProgressListener mCountdownProgressListener) {
        this.listenerWhat = what;
        this.mCountdownProgressListener = mCountdownProgressListener;
    }

    /** Stops a run in progress and starts again from the beginning. */
    public void reStart() {
        resetProgress();
        start();
    }

    private void start() {
        // Removing any queued step first keeps a single chain running; two chains would each add 1
        // per delay and finish in half the time.
        stop();
        post(progressChangeTask);
    }

    private void stop() {
        removeCallbacks(progressChangeTask);
    }

    private void resetProgress() {
        progress = 0;
    }

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy of this task so only the one posted below stays pending.
            removeCallbacks(this);
            progress += 1;
            if (progress <= 100) {
                if (mCountdownProgressListener != null) {
                    mCountdownProgressListener.onProgress(listenerWhat, progress);
                }
                invalidate();
                // At 100 nothing is reposted, so the run ends with the arc full until reStart.
                if (progress != 100) {
                    // Integer division: 3000 ms gives 30 ms steps, while anything under 100 ms
                    // gives 0 and the steps follow each other as fast as the looper runs them.
                    postDelayed(progressChangeTask, timeMillis / 100);
                }
            } else {
                progress = 100;
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With the default widths this adds 4 × (2 + 8) = 40 px, so text measured at 100 by 50
        // gives a 140 by 140 view.
        int lineWidth = 4 * (outLineWidth + progressLineWidth);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = (width > height ? width : height) + lineWidth;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        // The smaller side sets the diameter so the circles fit inside both dimensions.
        int size = bounds.height() > bounds.width() ? bounds.width() : bounds.height();
        float outerRadius = size / 2f;

        // inner circle
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(circleColor);
        // The fill stops at the outline's inner edge, one outline width inside the outer radius.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outerRadius - outLineWidth, mPaint);

        // outline
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setColor(outLineColor);
        // A stroke is centred on its path, so pulling the radius in by half the width keeps the
        // whole outline inside the bounds.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outerRadius - outLineWidth / 2f, mPaint);

        // text, centred
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs sit centred on the middle line.
        float textY = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getText().toString(), bounds.centerX(), textY, textPaint);

        // progress arc, from the top, clockwise
        mPaint.setColor(progressLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // With the defaults the arc's path is inset 5 px, so the 8 px round-capped stroke spans
        // from 1 to 9 px inside the edge.
        int deleteWidth = progressLineWidth + outLineWidth;
        mArcRect.set(bounds.left + deleteWidth / 2f, bounds.top + deleteWidth / 2f,
                bounds.right - deleteWidth / 2f, bounds.bottom - deleteWidth / 2f);
        // −90° starts the arc at the top; e.g. progress 25 sweeps 90°, a quarter turn. It is drawn
        // last, over the text and the circles.
        canvas.drawArc(mArcRect, -90, 360 * progress / 100f, false, mPaint);
    }
}
