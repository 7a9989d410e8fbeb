/*
 * Makes an RxDialog title-less, with a transparent background and full height, and fills it with
 * content inflated from a layout resource. The constructor hands the layout to RxDialog and then
 * runs initViews. initViews sets the window feature and attributes first and then inflates and
 * sets the content. getView returns the inflated root so callers can look up its child views.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;

public class ZbDialog extends RxDialog{
    private View dialogView;

    public ZbDialog(Context context, int  popupLayout) {
        super(context, popupLayout);
        initViews(popupLayout);
    }

    private void initViews(int popupLayout) {
        // Android requires window features to be requested before setContentView, which is why
        // this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        Window window = getWindow();
        // mLayoutParams is the field inherited from RxDialog. It is pointed at this window's live
        // attributes, and alpha 1.0 keeps the dialog fully opaque.
        mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = 1.0f;
        window.setAttributes(mLayoutParams);
        //默认全屏
        if (mLayoutParams != null) {
            mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = Gravity.CENTER;
        }
        // Inflated with a null parent, so any layout parameters on the layout's root element are
        // not applied.
        dialogView = LayoutInflater.from(getContext()).inflate(popupLayout, null);
       getView();
        setContentView(dialogView);
    }

    public View getView(){
        // Returns null only if called before initViews has inflated the view.
        return dialogView==null?null:dialogView;
    }
}
