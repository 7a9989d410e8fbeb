/*
 * Adds a third full-screen window on top of what MyPopupWindow builds: the same layout inflated
 * again, shown at the bottom with a translucent black background and the take_photo_anim
 * animation. showAsDropDown shows only this class's window, while dismiss, isShowing and
 * setOnDismissListener reach both this window and the parent's windows.
 */
package com.melterix.enjoytimepraisebar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;

public class PopupWindowList extends MyPopupWindow {
    /**
     * These fields hide MyPopupWindow's public ones. dismiss, isShowing and setOnDismissListener
     * are overridden below so that they also act on this class's window.
     */
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;

    public PopupWindowList(Context context, int id) {
        super(context, id);
        this.context=context;
        initOutSideWindows(context, id);
        // Only this constructor also sets the status bar colour to R.color.grey through
        // StatusBarUtil; the context must be an Activity.
        StatusBarUtil.setColor((Activity) context, context.getResources().getColor(R.color.grey),0);
    }
    private void initOutSideWindows(Context context, int id) {
        contentView = LayoutInflater.from(context).inflate(id, null);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // dimAmount 0 is written to the Activity's own window attributes, not to the popup.
        lp.dimAmount = 0f;
        ((Activity) context).getWindow().setAttributes(lp);
        // 初始化popupwindow
        popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // 0xb0000000 is black at alpha 0xb0 (176 of 255, about 69% opaque), which is the shade
        // shown behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
    }

    public PopupWindowList(Context context, AttributeSet set, int id1, int id2) {
        super(context, set, id1, id2);
        initOutSideWindows(context, id2);
    }

    public PopupWindowList(Context context, AttributeSet set, int id) {
        super(context, set, id);
        initOutSideWindows(context, id);
    }

    @Override
    public void showAsDropDown(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // The null checks cover calls made while the superclass constructors run, before
        // initOutSideWindows has assigned this field.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return (popupWindow != null && popupWindow.isShowing()) || super.isShowing();
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
    }

}
