package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;

/**
 * 立即添加 提示框: why a team member cannot be added now (the server's title and message) and
 * one button. Until a sure listener is set the button just closes the dialog.
 */
public class Immediately_AddDialog extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;

    public Immediately_AddDialog(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_immediately_add, null);
        mTvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        mTvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        mTvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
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

    /** The listener replaces the default close; it must dismiss the dialog itself if wanted. */
    public void setSureListener(View.OnClickListener sureListener) {
        mTvSure.setOnClickListener(sureListener);
    }
}
