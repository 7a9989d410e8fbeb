/*
 * Shows and cancels two centred dialogs, one per layout, each kept in its own static field. A
 * cancel call closes only the dialog its matching show call stored last.
 */
package loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jingchen.pulltorefresh.R;

public class Utils {
    /**
     * Both are null until their show method runs, so cancelling first does nothing.
     */
    static Dialog alertDialog,alertDialog1;

    public static void showDlg(Context mContext) {
        alertDialog = new Dialog(mContext, R.style.MyDialogStyle);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dlg);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dim amount of zero means the FLAG_DIM_BEHIND added below darkens nothing.
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);
        alertDialog.show();
        // Touches outside the window will not dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public static void cancelDlg() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    public static void showDlgchose(Context mContext) {
        // A second call before cancelDlgchose replaces the field, so the earlier dialog can no
        // longer be cancelled here.
        alertDialog1 = new Dialog(mContext, R.style.MyDialogStyle);
        Window window = alertDialog1.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.save_dlg);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog1.show();

        alertDialog1.setCanceledOnTouchOutside(false);
    }

    public static void cancelDlgchose() {
        if (alertDialog1 != null) {
            alertDialog1.cancel();
        }
    }
    
   
}
