/*
 * Inflates a confirm/cancel dialog, keeps its title, message and two button views, and offers
 * setters for their texts. Both buttons start with one shared listener that only dismisses. A
 * caller that sets its own listener through getTvSure or getTvCancel replaces it, so that button
 * no longer closes the dialog unless the new listener calls dismiss itself.
 */
package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;

/**
 * 确定/取消 对话框: a title, a message, a "取消" and a "确定" button. Both buttons close the
 * dialog until the caller sets its own click listener on getTvSure() / getTvCancel().
 */
public class RxDialogSureCancel extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rx_sure_cancel, null);
        mTvTitle = (TextView) dialogView.findViewById(R.id.rx_sure_cancel_title);
        mTvContent = (TextView) dialogView.findViewById(R.id.rx_sure_cancel_content);
        // A scrolling movement method lets a long message scroll inside its text view instead of
        // being cut off at the view's height.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvSure = (TextView) dialogView.findViewById(R.id.rx_sure_cancel_sure);
        mTvCancel = (TextView) dialogView.findViewById(R.id.rx_sure_cancel_cancel);
        // One listener instance serves both buttons and only closes the dialog, so nothing records
        // which button was pressed.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mTvSure.setOnClickListener(close);
        mTvCancel.setOnClickListener(close);
        setContentView(dialogView);
        setWidthPart(0.8f);
    }

    /**
     * Does not call super, so the text goes into the layout's title view and not into the window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setSure(String sure) {
        mTvSure.setText(sure);
    }

    public void setCancel(String cancel) {
        mTvCancel.setText(cancel);
    }

    public TextView getTvSure() {
        return mTvSure;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }
}
