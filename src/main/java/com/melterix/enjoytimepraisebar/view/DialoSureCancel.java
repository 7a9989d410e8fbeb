package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;

/**
 * 确定/取消 对话框 (adding a team member): a title, a message, "取消" and "确定". Both buttons
 * close the dialog until the caller sets its own listener on getTvSure() / getTvCancel().
 */
public class DialoSureCancel extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public DialoSureCancel(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_cancel, null);
        mTvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        mTvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        mTvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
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

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public TextView getTvSure() {
        return mTvSure;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }
}
