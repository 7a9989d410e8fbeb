/*
 * Wraps a second, inner PopupWindow that holds the inflated layout at full display size, with the
 * R.color.popbg mask as its background. Show, dismiss and background calls go to the inner window
 * first and then to this outer one, while isShowing and the dismiss listener use the inner window
 * alone. Every constructor except the (width, height) one calls initOutSideWindow, which must run
 * before any forwarding method, since those dereference popupWindow. Subclasses in this package
 * mostly just choose a constructor.
 */
package com.melterix.enjoytimepraisebar.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melterix.enjoytimepraisebar.R;

/**
 * 自定义封装popWindow
 */
public class MyPopupWindow extends PopupWindow {
    public PopupWindow popupWindow;
    public View view;
    private ColorDrawable dw;

    /**
     * 布局
     */
    public void initOutSideWindow(Context context, int id) {
        view = LayoutInflater.from(context).inflate(id, null);
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //创建一个popWindow
        popupWindow = new PopupWindow(view, display.getWidth(), display.getHeight(), true);
        //预加载遮罩色
        dw = new ColorDrawable(context.getResources().getColor(R.color.popbg));
        //设置PopupWindow背后的背景
        popupWindow.setBackgroundDrawable(dw);
        //设置PopupWindow可获取焦点
        popupWindow.setFocusable(true);

        //设置背景透明度
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Leaves the Activity window fully opaque, so the shading behind the content comes only
        // from the mask colour.
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(lp);

    }

    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    @Override
    public void setOnDismissListener(OnDismissListener Listener) {
        // Only the inner window gets the listener, so it fires when the inner window closes; the
        // outer window keeps none.
        popupWindow.setOnDismissListener(Listener);
    }

    /**
     * id1 goes to the base class as defStyleAttr, and id2 is the layout to inflate.
     */
    public MyPopupWindow(Context context, AttributeSet set, int id1, int id2) {
        super(context, set, id1);
        initOutSideWindow(context, id2);
    }

    public MyPopupWindow(Context context, AttributeSet set, int id) {
        super(context, set);
        initOutSideWindow(context, id);
    }

    public MyPopupWindow(Context context, int id) {
        super(context);
        this.context = context;
        initOutSideWindow(context, id);
    }

    private Context context;

    /**
     * Creates no inner window, so initOutSideWindow must be called before any method that forwards
     * to popupWindow.
     */
    public MyPopupWindow(int width, int height) {
        super(width, height);
    }

    public MyPopupWindow(View contentView, int width, int height,
                         boolean focusable, int id) {
        super(contentView, width, height, focusable);
        initOutSideWindow(contentView.getContext(), id);
    }

    public MyPopupWindow(View contentView, int width, int height, int id) {
        super(contentView, width, height);
        initOutSideWindow(contentView.getContext(), id);
    }

    public MyPopupWindow(View contentView, int id) {
        super(contentView);
        initOutSideWindow(contentView.getContext(), id);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The full-screen inner window is centred on the anchor's window, while the outer one
        // drops down under the anchor.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @SuppressLint("RtlHardcoded")
    public void showAsPullUp(View anchor, int xoff, int yoff, int popupheight) {
        int[] location = new int[2];
        int[] anchorCenter = new int[2];
        anchor.getLocationOnScreen(location);
        // anchorCenter holds the anchor's horizontal midpoint and top edge in screen pixels: a
        // left of 100 and a width of 60 give x 130, and xoff is added to that.
        anchorCenter[0] = location[0] + anchor.getWidth() / 2;
        anchorCenter[1] = location[1];

        // popupheight is a dimension resource id, not pixels. With the anchor's top at 800, a
        // dimension of 200px and yoff 0, y is 600. The inner window is shown, as by the other
        // show methods.
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, anchorCenter[0]
                + xoff, anchorCenter[1]
                - anchor.getContext().getResources()
                .getDimensionPixelSize(popupheight) + yoff);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // the base constructor may call this before popupWindow exists
        try {
            popupWindow.setBackgroundDrawable(background);
        } catch (Exception e) {
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void dismiss() {
        // Inner window first, then this one; this throws if initOutSideWindow never ran.
        popupWindow.dismiss();
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        // Reports only the inner window once it exists; before that, this window's own state.
        if (popupWindow == null) {
            return super.isShowing();
        }
        return popupWindow.isShowing();
    }

}
