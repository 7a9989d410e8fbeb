package com.melterix.enjoytimepraisebar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Base of the full-screen popups: the subclass gives the content view (onCreatePopupView), the
 * part that animates (initAnimaView), its show/exit animations and the view whose tap closes
 * the popup (getClickToDismissView). showPopupWindow(anchor) places the popup at the anchor's
 * top-left plus the offset. Every way of closing (dismiss(), a tap outside, back) first asks
 * OnDismissListener.onBeforeDismiss, then plays the exit animation, then closes.
 */
public abstract class BasePopupWindow {

    /** Told before the popup closes (return false to keep it open) and after it has closed. */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    /** Asked before the popup shows; return false to not show it. */
    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnima);
    }

    private final Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindowProxy mPopupWindow;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private OnDismissListener mOnDismissListener;
    private OnBeforeShowCallback mOnBeforeShowCallback;
    private int offsetX;
    private int offsetY;
    private boolean isExitAnimaPlaying;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindowProxy(mPopupView);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null && dismissView != mAnimaView) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (mAnimaView != null && mAnimaView != dismissView) {
            // Taps on the content itself must not reach the closing view behind it.
            mAnimaView.setClickable(true);
        }
    }

    protected abstract Animation initShowAnimation();

    /** The exit animation; none by default. */
    protected Animation initExitAnimation() {
        return null;
    }

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public Context getContext() {
        return mContext;
    }

    /** Inflates the popup's layout. */
    public View createPopupById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    /** false: the back key does not close the popup. */
    public void setBackPressEnable(boolean backPressEnable) {
        mPopupWindow.setFocusable(backPressEnable);
    }

    /** Whether a touch outside the popup closes it. */
    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnBeforeShowCallback(OnBeforeShowCallback onBeforeShowCallback) {
        mOnBeforeShowCallback = onBeforeShowCallback;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Shows the popup at the anchor's top-left corner plus the offsets. */
    public void showPopupWindow(View anchorView) {
        if (mPopupWindow.isShowing()) {
            return;
        }
        if (mOnBeforeShowCallback != null
                && !mOnBeforeShowCallback.onBeforeShow(mPopupView, anchorView, mShowAnimation != null)) {
            return;
        }
        if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] + offsetY);
        } else {
            View decor = mContext.getWindow().getDecorView();
            mPopupWindow.showAtLocation(decor, Gravity.CENTER, offsetX, offsetY);
        }
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    /** Closes the popup after onBeforeDismiss agrees, playing the exit animation first. */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || isExitAnimaPlaying) {
            return;
        }
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) {
            return;
        }
        if (mAnimaView != null && mExitAnimation != null) {
            isExitAnimaPlaying = true;
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mExitAnimation);
            mAnimaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExitAnimaPlaying = false;
                    mAnimaView.clearAnimation();
                    mPopupWindow.superDismiss();
                }
            }, mExitAnimation.getDuration());
        } else {
            mPopupWindow.superDismiss();
        }
    }

    /** Routes the PopupWindow's own closing (outside tap, back) through dismiss(). */
    private class PopupWindowProxy extends PopupWindow {
        PopupWindowProxy(View contentView) {
            super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void dismiss() {
            BasePopupWindow.this.dismiss();
        }

        void superDismiss() {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
