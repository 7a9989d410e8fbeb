package com.melterix.enjoytimepraisebar.view;

import android.content.Context;

/**
 * 确定/取消 对话框 (adding a team member): the two-button RxDialogSureCancel as it is.
 */
public class DialoSureCancel extends RxDialogSureCancel {

    public DialoSureCancel(Context context) {
        super(context);
    }
}
