/*
 * Draws a two-state toggle as a rounded track with a round knob, and keeps one boolean that
 * performClick flips and onDraw reads. onMeasure asks for 48 by 28 dp, and onDraw derives every
 * shape from the final height and width.
 */
package com.melterix.enjoytimepraisebar.view.BubbleSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关: an on/off switch. A click flips it before the click listener runs, so the listener reads
 * the new state with isOpened(). It starts off.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean performClick() {
        opened = !opened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses this default under UNSPECIFIED, caps it under AT_MOST and ignores it
        // under EXACTLY; at density 2 the request is 96 by 56 px.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(opened ? 0xFFFF7733 : 0xFFCCCCCC);
        // A corner radius of half the height makes both ends semicircles whenever the view is at
        // least as wide as it is tall.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob's centre sits h/2 in from the left when off or from the right when on, so it
        // fills the rounded end; the radius h/2 − 3 leaves a 3 px rim, e.g. w=96, h=56 puts the
        // centre at x=28 or x=68 with radius 25.
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
