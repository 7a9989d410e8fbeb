package com.melterix.enjoytimepraisebar.view;

import android.content.Context;

import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;

/**
 * 说明 对话框: a title, an explanation and a "知道了" button; otherwise the one-button RxDialogSure.
 */
public class KnowDialogSure extends RxDialogSure {

    public KnowDialogSure(Context context) {
        super(context);
        setTitle("说明");
        setSure("知道了");
    }
}
