/*
 * Keeps two copies of the settings: a Builder the caller edits, and the view's own fields, which
 * change only when apply() copies the Builder across. Every progress change, whether from
 * setProgress, apply or a touch, goes through moveTo. moveTo clamps the value to min and the max
 * edge, snaps it to ticks for discrete types, mirrors the result back into the Builder and
 * notifies the listener. onDraw and onTouchEvent share one track between left() and right(), so a
 * value and an x position map onto each other the same way in both directions.
 */
package com.melterix.enjoytimepraisebar.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带刻度和指示文字的滑块: a seek bar from min to max with tickNum ticks, a text below each tick
 * (setTextArray) and, when the indicator stays, the text of the thumb's tick above the thumb.
 * Its type is one of {@link IndicatorSeekBarType}; the discrete types snap the thumb to the ticks.
 * The thumb cannot go past the max edge (getMaxEdgeProgress, the max unless setMaxEdge set one).
 * Settings go through getBuilder() (kept by the view, so several calls may build on each other)
 * and take effect with Builder.apply().
 */
public class IndicatorSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    /** The settings of the seek bar; apply() hands them to the view. */
    public class Builder {
        /**
         * These defaults equal the view's field defaults, so calling apply() on an untouched
         * Builder leaves the settings unchanged.
         */
        int seekBarType = IndicatorSeekBarType.CONTINUOUS;
        int tickNum = 2;
        float max = 100;
        float min = 0;
        float progress = 0;
        /**
         * NaN means no edge is set, and getMaxEdgeProgress then falls back to max.
         */
        float maxEdge = Float.NaN;
        String[] textArray;
        boolean indicatorStay;

        public Builder setSeekBarType(int seekBarType) {
            this.seekBarType = seekBarType;
            return this;
        }

        public Builder setTickNum(int tickNum) {
            this.tickNum = tickNum;
            return this;
        }

        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        public Builder setMin(float min) {
            this.min = min;
            return this;
        }

        public Builder setProgress(float progress) {
            this.progress = progress;
            return this;
        }

        /** The furthest the thumb may go towards the max. */
        public Builder setMaxEdge(float maxEdge) {
            this.maxEdge = maxEdge;
            return this;
        }

        public Builder setTextArray(String[] textArray) {
            this.textArray = textArray;
            return this;
        }

        public Builder setIndicatorStay(boolean indicatorStay) {
            this.indicatorStay = indicatorStay;
            return this;
        }

        public IndicatorSeekBar apply() {
            // Passes fromUser false, so listeners see the change as programmatic.
            applyBuilder(false);
            return IndicatorSeekBar.this;
        }
    }

    private final Builder builder = new Builder();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekBarChangeListener listener;
    private int seekBarType = IndicatorSeekBarType.CONTINUOUS;
    private int tickNum = 2;
    private float max = 100;
    private float min = 0;
    private float progress = 0;
    private float maxEdge = Float.NaN;
    private String[] textArray;
    private boolean indicatorStay;
    /**
     * Starts at -1, so the first moveTo that lands on tick 0 or above reports onSectionChanged.
     */
    private int lastTick = -1;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFDDDDDD);
        trackPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(0xFFFF7733);
        progressPaint.setStrokeWidth(3 * density);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Builder getBuilder() {
        return builder;
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        // Rounded to the nearest int, while onProgressChanged also passes the exact float.
        return Math.round(progress);
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    /** The furthest progress the thumb may reach. */
    public float getMaxEdgeProgress() {
        // An edge above max has no effect. With max 100, an edge of 120 gives 100 and an edge of
        // 60 gives 60.
        return Float.isNaN(maxEdge) ? max : Math.min(maxEdge, max);
    }

    public void setProgress(float progress) {
        // The Builder is written first so a later apply() keeps this progress. moveTo then clamps
        // and snaps the value and stores the final result in both places.
        builder.progress = progress;
        moveTo(progress, false);
    }

    /** The index of the tick the thumb is on (nearest tick), 0 to tickNum - 1. */
    public int getThumbPosOnTick() {
        // With fewer than two ticks or an empty range there is no tick spacing to compute, so tick
        // 0 is reported.
        if (tickNum < 2 || max <= min) {
            return 0;
        }
        // Worked example: min 0, max 100 and 5 ticks. Progress 60 gives 0.6 * 4 = 2.4, which
        // rounds to tick 2.
        return Math.round((progress - min) / (max - min) * (tickNum - 1));
    }

    private void applyBuilder(boolean fromUser) {
        seekBarType = builder.seekBarType;
        tickNum = builder.tickNum;
        max = builder.max;
        min = builder.min;
        maxEdge = builder.maxEdge;
        textArray = builder.textArray;
        indicatorStay = builder.indicatorStay;
        // Progress moves only after min, max, edge and ticks are copied, so it is clamped and
        // snapped against the new settings.
        moveTo(builder.progress, fromUser);
        requestLayout();
    }

    private boolean isDiscrete() {
        // Every type value at or above DISCRETE_TICKS counts as discrete, so the numbering of
        // IndicatorSeekBarType values matters here.
        return seekBarType >= IndicatorSeekBarType.DISCRETE_TICKS;
    }

    private void moveTo(float value, boolean fromUser) {
        float v = Math.max(min, Math.min(getMaxEdgeProgress(), value));
        if (isDiscrete() && tickNum > 1 && max > min) {
            float step = (max - min) / (tickNum - 1);
            // Worked example: min 0, max 100 and 5 ticks give a step of 25. Then 60 snaps to 50
            // and 70 snaps to 75.
            v = min + Math.round((v - min) / step) * step;
            // Rounding up can pass the edge. With an edge of 70, an input of 70 rounds to 75, so
            // it drops one step to 50.
            if (v > getMaxEdgeProgress()) {
                v -= step;
            }
        }
        // An exact float comparison, so only a real change to the stored value fires
        // onProgressChanged, while invalidate runs every time.
        boolean changed = v != progress;
        progress = v;
        // Mirrored into the Builder so a later apply() starts from the current position.
        builder.progress = v;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
        // Tracked apart from progress. Moving within one tick's rounding range fires
        // onProgressChanged but not onSectionChanged.
        int tick = getThumbPosOnTick();
        if (tick != lastTick) {
            lastTick = tick;
            if (listener != null) {
                listener.onSectionChanged(this, tick, textOf(tick), fromUser);
            }
        }
    }

    private String textOf(int tick) {
        // A missing array or an out-of-range index yields an empty string, so fewer texts than
        // ticks is allowed.
        return textArray != null && tick >= 0 && tick < textArray.length ? textArray[tick] : "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is five text sizes plus padding, for example 12dp text at density 2
        // gives 120px. resolveSize lowers it if the parent's spec demands.
        int height = (int) (textPaint.getTextSize() * 5 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        // Both ends are inset by two text sizes so the end labels and the thumb stay inside the
        // view.
        return getPaddingLeft() + textPaint.getTextSize() * 2;
    }

    private float right() {
        return getWidth() - getPaddingRight() - textPaint.getTextSize() * 2;
    }

    private float xOf(float value) {
        // Maps a value linearly onto the track, and an empty range puts every value at left().
        // onTouchEvent applies the inverse mapping.
        return max > min ? left() + (value - min) / (max - min) * (right() - left()) : left();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = textPaint.getTextSize();
        float y = getPaddingTop() + textSize * 2.2f;
        canvas.drawLine(left(), y, right(), y, trackPaint);
        canvas.drawLine(left(), y, xOf(progress), y, progressPaint);
        // Continuous types draw no tick marks or tick texts.
        int ticks = isDiscrete() ? tickNum : 0;
        for (int i = 0; i < ticks; i++) {
            float x = tickNum > 1 ? left() + i * (right() - left()) / (tickNum - 1) : left();
            // Ticks at or left of the thumb take the progress colour.
            canvas.drawCircle(x, y, textSize / 4, x <= xOf(progress) ? progressPaint : trackPaint);
            // DISCRETE_TICKS_TEXTS labels every tick, while DISCRETE_TICKS_TEXTS_ENDS labels only
            // the first and last.
            if (seekBarType == IndicatorSeekBarType.DISCRETE_TICKS_TEXTS
                    || (seekBarType == IndicatorSeekBarType.DISCRETE_TICKS_TEXTS_ENDS && (i == 0 || i == tickNum - 1))) {
                canvas.drawText(textOf(i), x, y + textSize * 2, textPaint);
            }
        }
        canvas.drawCircle(xOf(progress), y, textSize * 0.7f, progressPaint);
        if (indicatorStay) {
            // The indicator shows the label of the nearest tick above the thumb.
            canvas.drawText(textOf(getThumbPosOnTick()), xOf(progress), y - textSize, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        // The inverse of xOf: touching at left() gives min and at right() gives max. Touches
        // beyond either end give values outside the range, which moveTo clamps.
        float value = right() > left() ? min + (x - left()) / (right() - left()) * (max - min) : min;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parent scroll containers from taking over the drag until up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    // Reports the tick the thumb was on before this touch moves it.
                    listener.onStartTrackingTouch(this, getThumbPosOnTick());
                }
                moveTo(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before onStopTrackingTouch, so the listener sees
                // the last value.
                moveTo(value, true);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
