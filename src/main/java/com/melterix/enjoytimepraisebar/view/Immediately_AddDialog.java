package com.melterix.enjoytimepraisebar.view;

import android.content.Context;

import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;

/**
 * 立即添加 提示框: why a team member cannot be added now (the server's title and message) and a
 * "我知道了" button; otherwise the one-button RxDialogSure.
 */
public class Immediately_AddDialog extends RxDialogSure {

    public Immediately_AddDialog(Context context) {
        super(context);
        setSure("我知道了");
    }
}
