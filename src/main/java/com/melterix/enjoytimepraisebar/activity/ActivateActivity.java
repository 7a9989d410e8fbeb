/*
 * Shows a QR code for an authorization URL fetched from the server, keyed by the id passed in the
 * launching Intent. initView builds the screen and reads the extras, then initCode posts the id
 * and, on a "SUCCESS" status, renders the returned URL as a QR bitmap with a logo in its centre.
 * Tapping the qualification row hands the same id to QunlificatonAcitivty and closes this screen.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.AuthCodeinfo;
import com.melterix.enjoytimepraisebar.utils.BitmapUtils;
import com.melterix.enjoytimepraisebar.utils.EringUtils;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;

public class ActivateActivity extends BaseActivity {

    @Bind(R.id.ll_qualification)
    LinearLayout qualification;
    @Bind(R.id.qrcode)
    ImageView qrcode;
    @Bind(R.id.zhifbao)
    ImageView zhifbao;
    /**
     * Read from the "id" extra in initView; initCode and OpenQunlificaton both send it on.
     */
    private String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_activate);
        setTitlebartext(getIntent().getStringExtra("titlename"));
        setShowTitleReturn();
        setHiddenRight();
        id=getIntent().getStringExtra("id");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        initCode();
    }

    private void initCode() {
        // Sent as "posid" through string concatenation, so a missing extra goes out as the text
        // "null" rather than being left out.
        OkGo.<AuthCodeinfo>post("http://api.example/app//api/v1/mobile/business/auth")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("posid",""+id)
                .execute(new DialogCallback<AuthCodeinfo>(ActivateActivity.this) {
                    @Override
                    public void onSuccess(Response<AuthCodeinfo> response) {
                        // Any other status, including a null one, falls to the toast branch, which
                        // shows the server's message instead of a code.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            // The drawable is turned into a bitmap because the QR builder takes
                            // the logo as a Bitmap to draw over the code.
                            Bitmap bitmaplog = BitmapUtils.drawableToBitmap(getResources()
                                    .getDrawable(R.drawable.zhifubao));
                            Bitmap bitmap=EringUtils.createQRImageLogin(ActivateActivity.this, response.body().getData().getAuthUrl(), bitmaplog);
                            qrcode.setImageBitmap(bitmap);
                            zhifbao.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(ActivateActivity.this, response.body().getData().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Left empty because the only request is already started from initView.
     */
    @Override
    protected void initDate() {

    }

    /**
     * Ends this activity after starting the next one, so pressing back from there skips the QR
     * screen.
     */
    @OnClick(R.id.ll_qualification)
    public void OpenQunlificaton(View view) {
        startActivity(new Intent(this, QunlificatonAcitivty.class).putExtra("id",""+id));
        finish();
    }

}
