/*
 * Small working replacement for the pull-to-refresh library (com.jingchen.pulltorefresh), which Maven
 * Central does not serve. A ViewGroup that hosts one scrolling view (its pullable view, e.g. a
 * PullableRecyclerView) and adds a head and a foot indicator of its own. Dragging the list down while
 * it is at its top (pull down) or up while it is at its bottom (pull up) moves it; letting go past the
 * indicator's height calls OnPullListener.onRefresh / onLoadMore and holds the indicator open until
 * refreshFinish(int) is called, after which it slides back.
 */
package com.jingchen.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Touch handling runs a small state machine: a drag past the touch slop toward an allowed
 * direction enters PULLING, release() moves to REFRESHING or LOADING (or slides back),
 * refreshFinish moves to DONE, and the animated return to offset 0 ends in IDLE. While REFRESHING,
 * LOADING or DONE, both touch methods return false, so touches are not handled here. onLayout
 * shifts the content and both indicators by the current offset.
 */
public class PullToRefreshLayout extends ViewGroup {

    /** Result code for refreshFinish: the refresh or load succeeded. */
    public static final int SUCCEED = 0;
    /** Result code for refreshFinish: the refresh or load failed. */
    public static final int FAIL = 1;

    /** Callbacks fired when the user lets go of a pull past the indicator's height. */
    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING = 3;
    private static final int STATE_DONE = 4;

    /** Drag distance is divided by this before it moves the content. */
    private static final float RESISTANCE = 2f;
    private static final long DONE_SHOW_MS = 500;
    private static final long SLIDE_BACK_MS = 200;

    private final TextView headView;
    private final TextView footView;
    private final int indicatorHeight;
    private final int touchSlop;

    private View pullableView;
    private OnPullListener onPullListener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;

    private int state = STATE_IDLE;
    /** Offset of the content: > 0 pulled down (head shows), < 0 pulled up (foot shows). */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = newIndicator(context);
        footView = newIndicator(context);
        headView.setText(R.string.ptr_pull_to_refresh);
        footView.setText(R.string.ptr_pullup_to_load);
    }

    private static TextView newIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.ptr_indicator_text));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachIndicators();
    }

    private void attachIndicators() {
        if (headView.getParent() == null) {
            addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
            addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachIndicators();
    }

    /**
     * The hosted scrolling view: the first PullableRecyclerView child, else the first child that is
     * not one of the indicators.
     */
    public View getPullableView() {
        if (pullableView == null || pullableView.getParent() != this) {
            pullableView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof PullableRecyclerView) {
                    pullableView = child;
                    return child;
                }
                if (pullableView == null && child != headView && child != footView) {
                    pullableView = child;
                }
            }
        }
        return pullableView;
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * Ends the refresh or load that is running: shows the result briefly, then slides back.
     */
    public void refreshFinish(int refreshResult) {
        if (state == STATE_REFRESHING || state == STATE_LOADING) {
            boolean head = state == STATE_REFRESHING;
            TextView indicator = head ? headView : footView;
            indicator.setText(refreshResult == SUCCEED ? R.string.ptr_succeed : R.string.ptr_fail);
            state = STATE_DONE;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_DONE) {
                        slideTo(0);
                    }
                }
            }, DONE_SHOW_MS);
        }
    }

    private boolean canPullDown() {
        View view = getPullableView();
        if (!pullDownEnable || view == null) return false;
        if (view instanceof PullableRecyclerView) return ((PullableRecyclerView) view).canPullDown();
        return !view.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View view = getPullableView();
        if (!pullUpEnable || view == null) return false;
        if (view instanceof PullableRecyclerView) return ((PullableRecyclerView) view).canPullUp();
        return !view.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBusy()) return false;
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    lastY = ev.getY();
                    state = STATE_PULLING;
                    stopAnimator();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean isBusy() {
        return state == STATE_REFRESHING || state == STATE_LOADING || state == STATE_DONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isBusy()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                        dragging = true;
                        state = STATE_PULLING;
                        lastY = ev.getY();
                    }
                    return true;
                }
                float next = offset + (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                // The content may move only in a direction that is enabled and allowed by its scroll.
                if (next > 0 && !(offset > 0 || canPullDown())) next = 0;
                if (next < 0 && !(offset < 0 || canPullUp())) next = 0;
                if (next > 0 && !pullDownEnable) next = 0;
                if (next < 0 && !pullUpEnable) next = 0;
                setOffset(next);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (offset >= indicatorHeight) {
            state = STATE_REFRESHING;
            headView.setText(R.string.ptr_refreshing);
            slideTo(indicatorHeight);
            if (onPullListener != null) onPullListener.onRefresh(this);
        } else if (offset <= -indicatorHeight) {
            state = STATE_LOADING;
            footView.setText(R.string.ptr_loading);
            slideTo(-indicatorHeight);
            if (onPullListener != null) onPullListener.onLoadMore(this);
        } else {
            slideTo(0);
        }
    }

    private void setOffset(float value) {
        offset = value;
        if (state == STATE_PULLING) {
            headView.setText(offset >= indicatorHeight
                    ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
            footView.setText(-offset >= indicatorHeight
                    ? R.string.ptr_release_to_load : R.string.ptr_pullup_to_load);
        }
        requestLayout();
        invalidate();
    }

    private void stopAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void slideTo(final float target) {
        stopAnimator();
        final ValueAnimator slide = ValueAnimator.ofFloat(offset, target);
        slide.setDuration(SLIDE_BACK_MS);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                if (animator == slide) setOffset((Float) a.getAnimatedValue());
            }
        });
        slide.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (animator != slide) return;
                animator = null;
                setOffset(target);
                if (target == 0) {
                    state = STATE_IDLE;
                    headView.setText(R.string.ptr_pull_to_refresh);
                    footView.setText(R.string.ptr_pullup_to_load);
                }
            }
        });
        animator = slide;
        slide.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == headView || child == footView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, widthMode == MeasureSpec.UNSPECIFIED
                                ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxW = Math.max(maxW, child.getMeasuredWidth());
                maxH = Math.max(maxH, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : resolveSize(maxW, widthMeasureSpec),
                heightMode == MeasureSpec.EXACTLY ? height : resolveSize(maxH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int shift = (int) offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == headView || child == footView) continue;
            child.layout(0, shift, child.getMeasuredWidth(), shift + child.getMeasuredHeight());
        }
        headView.layout(0, shift - indicatorHeight, width, shift);
        footView.layout(0, height + shift, width, height + shift + indicatorHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }
}
