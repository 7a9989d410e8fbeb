package com.melterix.enjoytimepraisebar.utils.rxphonedemo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: no title bar, transparent window background (the content layout
 * draws its own), centred, closed by a touch outside. Subclasses set their content view.
 */
public class RxDialog extends Dialog {

    protected Context mContext;
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public RxDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(mLayoutParams);
        setCanceledOnTouchOutside(true);
    }

    /** Sizes the window to the given part of the screen width, height wrapping the content. */
    protected void setWidthPart(float part) {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setLayout((int) (screenWidth * part), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
