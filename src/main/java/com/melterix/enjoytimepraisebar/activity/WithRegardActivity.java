/*
 * Shows the about screen, with the app version name prefixed by "v". It also shows a QR code drawn
 * from a stored version URL, but only when one has been saved.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.utils.EringUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.VersionManager;

/**
 * @Description 关于我们
 */
public class WithRegardActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_with_regard);
        setTitlebartext("关于我们");
        setShowTitleReturn();
        setHiddenRight();
        setTitleColor(getResources().getColor(R.color.light));
        // This row holds the QR image and is shown or hidden as a whole.
        LinearLayout view_code = (LinearLayout) findViewById(R.id.ll_isshow);
        ImageView icon_code = (ImageView) findViewById(R.id.icon_code);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        TextView versionname = (TextView) findViewById(R.id.versionname);
        versionname.setText("v" + VersionManager.getVersionName(this));
        // Read from SPUtil under the key "ViersionURL"; an empty or absent value hides the QR row
        // instead of drawing a blank code.
        String viersionURL = SPUtil.getString(this, "ViersionURL");
        if (!TextUtils.isEmpty(viersionURL)) {
            // The bitmap is generated at 1200 by 1200 pixels each time the screen opens.
            Bitmap bitmap = EringUtils.createQRImage(viersionURL, 1200, 1200);
            icon_code.setImageBitmap(bitmap);
            view_code.setVisibility(View.VISIBLE);
        } else {
            view_code.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDate() {

    }
}
