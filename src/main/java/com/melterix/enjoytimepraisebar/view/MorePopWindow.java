/*
 * Inflates a layout resource into a wrap-content popup with a transparent background and the
 * R.style.AnimationPreview animation, then lets callers toggle it under an anchor: showPopupWindow
 * shows it as a drop-down when hidden and dismisses it when it is showing. The context must be an
 * Activity, since its window manager is read during setup.
 */
package com.melterix.enjoytimepraisebar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melterix.enjoytimepraisebar.R;

/**
 * 更多弹出框
 */

public class MorePopWindow extends PopupWindow {
    public View view;
    public PopupWindow popupWindow;

    /**
     * The third argument is inflated as a layout resource id, not applied as a style, and the
     * AttributeSet is not read.
     */
    public MorePopWindow(Context context, AttributeSet set, int defStyleAttr) {
        super();
        initOutSideWindow(context, defStyleAttr);
    }

    public MorePopWindow(Activity context, int resource) {
        super();
        initOutSideWindow(context, resource);
    }

    public void initOutSideWindow(Context context, int resource) {
        view = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(resource, null);
        WindowManager windowManager = ((Activity) context)
                .getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow = new PopupWindow(view, display.getWidth(), display.getHeight(), true);
        setFocusable(true);
        //设置PopupWindow外部区域是否可触摸
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationPreview);
    }

    /**
     * Repeated calls alternate between showing and hiding; with zero offsets the popup sits
     * directly under the anchor's bottom-left corner.
     */
    public void showPopupWindow(View view) {
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
        } else {
            dismiss();
        }
    }
}
