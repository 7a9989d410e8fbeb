/*
 * Shows a one-button confirmation dialog as soon as an instance is constructed. The dialog uses
 * either a caller-given title or the fixed title "系统提示". Both constructors build the dialog
 * through an initdialog overload into a static field and then show it. The button only dismisses
 * the dialog.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.view.View;

import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

public class ShowDialog {
    private Context context;
    /**
     * Static, so it holds only the newest dialog. Each click listener dismisses whatever dialog
     * this field holds when the click happens, not necessarily the dialog that owns the button.
     */
    private static RxDialogSure rxDialogSure;

    public ShowDialog(Context context, String title, String msg) {
        // The dialog is built on the context argument and shown at once.
        initdialog(context, title, msg);
        rxDialogSure.show();
    }

    public ShowDialog(Context context, String msg) {
        // The one-message form falls back to the fixed title.
        initdialog(context, msg);
        rxDialogSure.show();
    }

    private static void initdialog(Context context, String title, String msg) {
        rxDialogSure = new RxDialogSure(context);
        rxDialogSure.setTitle(title);
        rxDialogSure.setContent(msg);
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.dismiss();
            }
        });
    }

    private static void initdialog(Context context,String msg) {
        rxDialogSure = new RxDialogSure(context);
        rxDialogSure.setTitle("系统提示");
        rxDialogSure.setContent(msg);
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.dismiss();
            }
        });
    }
}
