package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;

/**
 * 说明 对话框: a title, an explanation and a "知道了" button. Until a sure listener is set the
 * button just closes the dialog.
 */
public class KnowDialogSure extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;

    public KnowDialogSure(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_know_sure, null);
        mTvTitle = (TextView) dialogView.findViewById(R.id.know_sure_title);
        mTvContent = (TextView) dialogView.findViewById(R.id.know_sure_content);
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvSure = (TextView) dialogView.findViewById(R.id.know_sure_sure);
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

    public TextView getContentView() {
        return mTvContent;
    }
}
