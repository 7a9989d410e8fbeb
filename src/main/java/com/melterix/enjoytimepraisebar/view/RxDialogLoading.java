/*
 * Builds a loading dialog from the dialog_rx_loading layout and keeps its text view so
 * setLoadingText can change the caption at any time. Touches outside the dialog do not close it.
 */
package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;

/**
 * 加载中 对话框: a spinning progress bar above a line of text.
 */
public class RxDialogLoading extends RxDialog {

    private TextView mTvLoading;

    public RxDialogLoading(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rx_loading, null);
        // The caption view is looked up once, and setLoadingText writes through this reference.
        mTvLoading = (TextView) dialogView.findViewById(R.id.rx_loading_text);
        setContentView(dialogView);
        setCanceledOnTouchOutside(false);
        // Runs after setContentView so the window is sized to the inflated content rather than to
        // the dialog window's own layout.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setLoadingText(CharSequence charSequence) {
        mTvLoading.setText(charSequence);
    }
}
