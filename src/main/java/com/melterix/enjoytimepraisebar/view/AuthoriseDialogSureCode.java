package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;

/**
 * Shows a QR code (getCode() is its ImageView) and a "确定" button. Until a sure listener is set the
 * button just closes the dialog.
 */
public class AuthoriseDialogSureCode extends RxDialog {
    private ImageView mIvCode;
    private TextView mTvSure;

    public AuthoriseDialogSureCode(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_authorise_code, null);
        mIvCode = (ImageView) dialogView.findViewById(R.id.iv_code);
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

    public ImageView getCode() {
        return mIvCode;
    }

    /** The listener replaces the default close; it must dismiss the dialog itself if wanted. */
    public void setSureListener(View.OnClickListener sureListener) {
        mTvSure.setOnClickListener(sureListener);
    }
}
