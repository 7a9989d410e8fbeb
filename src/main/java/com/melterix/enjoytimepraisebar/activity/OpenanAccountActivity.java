/*
 * Shows the account-opening screen: it sets the layout, gives the title bar a back button, a title
 * and colors, and hides the right-hand button.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.os.Build;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.UtilsStatus;

public class OpenanAccountActivity extends BaseActivity {

    @Override
    protected void initView() { setContentView(R.layout.activity_openan_account);
        setShowTitleReturn();
        setTitlebartext("开户");
        setShowTitleReturn();
        setTitleTextCoclr(getResources().getColor(R.color.white));
        setTitleColor(getResources().getColor(R.color.light));
        setHiddenRight();
        sethindtitleReturn();
        // On Lollipop and above, the status bar takes the light color and UtilsStatus switches it
        // to light mode. Older releases get only the black_title color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(this, this.getResources().getColor(R.color.light),0);
            UtilsStatus.StatusBarLightMode(this);
        } else {
            StatusBarUtil.setColor(this, this.getResources().getColor(R.color.black_title), 0);
        }
    }

    @Override
    protected void initDate() { }
}
