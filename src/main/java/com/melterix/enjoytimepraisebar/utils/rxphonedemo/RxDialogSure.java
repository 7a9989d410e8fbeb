/*
 * Builds a single-button dialog from the dialog_rx_sure layout once, in the constructor, sized to
 * 80% of the screen width through setWidthPart. The setters write straight into the three text
 * views, and the getters expose those views so callers can restyle them.
 */
package com.melterix.enjoytimepraisebar.utils.rxphonedemo;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;

/**
 * 单按钮提示框: a title, a message and one "确定" button. Until a sure listener is set the
 * button just closes the dialog.
 */
public class RxDialogSure extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rx_sure, null);
        mTvTitle = (TextView) dialogView.findViewById(R.id.rx_sure_title);
        mTvContent = (TextView) dialogView.findViewById(R.id.rx_sure_content);
        // The scrolling movement method lets a long message scroll inside the content view instead
        // of being cut off.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvSure = (TextView) dialogView.findViewById(R.id.rx_sure_sure);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(dialogView);
        setWidthPart(0.8f);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * Only the button's text changes here; its click handling stays whatever was set last.
     */
    public void setSure(String sure) {
        mTvSure.setText(sure);
    }

    /** The listener replaces the default close; it must dismiss the dialog itself if wanted. */
    public void setSureListener(View.OnClickListener sureListener) {
        mTvSure.setOnClickListener(sureListener);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getContentView() {
        return mTvContent;
    }
}
