/*
 * Full-screen popup for the layout it is given, built like MyPopupWindow but directly on
 * PopupWindow. An inner PopupWindow sized to the display, with the R.color.popbg mask, holds the
 * content, and show and dismiss calls go to the inner window first and then to this outer one. The
 * dismiss listener and isShowing follow the inner window. Only the (width, height) constructor
 * skips initOutSideWindow, which every forwarding method needs to have run.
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
 * 数据统计弹出框
 */

public class StatisticsPopWindo extends PopupWindow {
    public View view;
    public PopupWindow popupWindow;

    /**
     * The context must be an Activity; display width and height come in pixels, so the focusable
     * inner window covers the screen.
     */
    public void initOutSideWindow(Context context, int resource) {
        view = LayoutInflater.from(context).inflate(resource, null);
        WindowManager windowManager = ((Activity) context)
                .getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        popupWindow = new PopupWindow(view, display.getWidth(), display.getHeight(), true);
        //预加载遮罩色
        dw = new ColorDrawable(context.getResources().getColor(R.color.popbg));
        //设置PopupWindow背后的背景
        popupWindow.setBackgroundDrawable(dw);
        //设置PopupWindow可获取焦点
        popupWindow.setFocusable(true);

        //设置背景透明度
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Leaves the Activity window fully opaque; the mask behind the content is the inner
        // window's background, not this alpha.
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Mask drawable that initOutSideWindow creates and hands to the inner window.
     */
    private ColorDrawable dw;

    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    @Override
    public void setOnDismissListener(OnDismissListener Listener) {
        // Registered on the inner window only; the outer window keeps no listener of its own.
        popupWindow.setOnDismissListener(Listener);
    }

    /**
     * id1 is the base class's defStyleAttr and id2 the layout to inflate.
     */
    public StatisticsPopWindo(Context context, AttributeSet set, int id1, int id2) {
        super(context, set, id1);
        initOutSideWindow(context, id2);
    }

    public StatisticsPopWindo(Context context, AttributeSet set, int id) {
        super(context, set);
        initOutSideWindow(context, id);
    }

    public StatisticsPopWindo(Context context, int id) {
        super(context);
        // Only this constructor stores the context field.
        this.context = context;
        initOutSideWindow(context, id);
    }

    private Context context;

    /**
     * No inner window is made here, so call initOutSideWindow before any method that forwards to
     * it.
     */
    public StatisticsPopWindo(int width, int height) {
        super(width, height);
    }

    public StatisticsPopWindo(View contentView, int width, int height,
                              boolean focusable, int id) {
        super(contentView, width, height, focusable);
        initOutSideWindow(contentView.getContext(), id);
    }

    public StatisticsPopWindo(View contentView, int width, int height, int id) {
        super(contentView, width, height);
        initOutSideWindow(contentView.getContext(), id);
    }

    public StatisticsPopWindo(View contentView, int id) {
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
        // The inner window is centred on the anchor's window and moved 125 px down, while the
        // outer one drops down under the anchor.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 125);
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
        // Horizontal midpoint and top edge of the anchor on screen: a left of 100, a width of 60
        // and an xoff of 10 give x 140. y is the top edge minus the pixel size of the dimension
        // resource popupheight, plus yoff.
        anchorCenter[0] = location[0] + anchor.getWidth() / 2;
        anchorCenter[1] = location[1];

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
        // Inner window first, then this one.
        popupWindow.dismiss();
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        // Reports only the inner window once it exists; before that, this window's own state.
        return popupWindow != null ? popupWindow.isShowing() : super.isShowing();
    }
}
