package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;

/**
 * The red packet mask over the collection result: the amount won (textView), the seconds left
 * before it closes by itself (chacha) and the link to the wallet (ll_pos_pursecash). The screen
 * stretches its window over the whole page and fills the views through getView().
 */
public class MaskDialogLoading extends RxDialog {
    private View dialogView;

    public MaskDialogLoading(Context context) {
        super(context);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_mask_loading, null);
        setContentView(dialogView);
    }

    public View getView() {
        return dialogView;
    }
}
