/*
 * Shows the user's default mailing address. initView sets up the title bar and an edit action that
 * opens CompileAddressActivity, and initDate requests the address from the server. When the reply
 * carries the success code, the address block is made visible and filled with the name, phone
 * number and full address. Any other reply leaves the screen as it was.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.MailAddress;

/**
 * @describe : $显示默认的邮寄地址
 */
public class MailingAddressActivity extends BaseActivity{
    @Bind(R.id.tv_address_name)
    TextView tv_address_name; //收货人
    @Bind(R.id.tv_address_mobile)
    TextView tv_address_mobile; //电话号码
    @Bind(R.id.tv_select_address)
    TextView tv_select_address; //地址
    @Bind(R.id.title_bar_back_tvs)
    TextView title_bar_back_tvs;
    @Bind(R.id.ll_view)
    LinearLayout ll_view;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_mailing_address);
        setTitlebartext("我的邮寄地址");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // setContentView has to run before this lookup; without title_bar_back_img in the layout,
        // the result would be null and setImageBitmap would throw.
        ImageView viewById = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        viewById.setImageBitmap(bitmap);
        // The right-hand title text is reused as the "编辑" (edit) action, drawn in the light color.
        title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
        title_bar_back_tvs.setText("编辑");
        title_bar_back_tvs.setVisibility(View.VISIBLE);
        title_bar_back_tvs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到管理地址
                startActivity(new Intent(MailingAddressActivity.this, CompileAddressActivity.class));
            }
        });

    }

    @Override
    protected void initDate() {
        getDataAddress();
    }

    /**
     * 获取默认地址
     */
    private void getDataAddress() {
        OkGo.<MailAddress>post("http://api.example/app//api/v2/mobile/user/getMailAddress")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<MailAddress>(MailingAddressActivity.this) {
                    @Override
                    public void onSuccess(Response<MailAddress> response) {
                        // No else branch is taken on other codes: no toast is shown and ll_view
                        // keeps whatever visibility it already had.
                        if ("20000".equals(response.body().getCode())) {
                            ll_view.setVisibility(View.VISIBLE);
                            MailAddress.Databen data = response.body().getData();
                            // A field that is null in the reply is shown as blank text, so a
                            // missing phone number leaves its line empty.
                            tv_address_name.setText(data.getName()==null?"":data.getName());
                            tv_address_mobile.setText(data.getMobile()==null?"":data.getMobile());
                            tv_select_address.setText(data.getAll_address()==null?"":data.getAll_address());
                        }
                    }
                });
    }
}
