/*
 * Shows the service-provider team page. initView wires the click handlers and keeps the merchant
 * switch passed in the intent. initDate loads the page data into data, which the add button then
 * checks. Open_user uses the switch to either show a toast or open account opening for a result,
 * and onActivityResult shows the message banner when that screen returns result code 100.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.SpPageModel;
import com.melterix.enjoytimepraisebar.newmodel.response.GetMerchantSwitchResponse;
import com.melterix.enjoytimepraisebar.view.Immediately_AddDialog;

//服务商团队
public class ServiceProvidersActivity extends BaseActivity {
    @Bind(R.id.tv_sp_num)
    TextView sp_num;//服务商数量
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.open_user)
    TextView open_user;   //开户用户
    @Bind(R.id.ll_text_message)
    LinearLayout ll_text_message; //文本信息

    private GetMerchantSwitchResponse merchantSwitchResponse;
    private TextView os;
    private ImageView iv_dimss;
    private SpPageModel.DataBean data;//服务器返回的值

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_providers);
        setTitlebartext("我的团队");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView title_bar_back_img = (ImageView) findViewById(R.id.title_bar_back_img);
        title_bar_back_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));


        //立即添加
        LinearLayout ll_to_more = (LinearLayout) findViewById(R.id.ll_to_more);
        // Opens Immediately_AddActivity without any check, unlike the immediately_add button
        // below.
        ll_to_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ServiceProvidersActivity.this, Immediately_AddActivity.class));
            }
        });
        //文本消息布局
        iv_dimss = (ImageView) ll_text_message.findViewById(R.id.iv_dimss);
        os = (TextView) ll_text_message.findViewById(R.id.os);
        iv_dimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_text_message.setVisibility(View.GONE);

            }
        });
        //立即添加，我的团队
        TextView immediately_add = (TextView) findViewById(R.id.immediately_add);
        immediately_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data stays null until a reply with code "20000" arrives, so taps before that do
                // nothing.
                if (data != null) {
                    if (!data.isCan_add()) {
                        final Immediately_AddDialog rxDialogSureCancel = new Immediately_AddDialog(ServiceProvidersActivity.this);
                        // When the server gives no title, the dialog falls back to the fixed
                        // default; the server message is always used as the body.
                        if (TextUtils.isEmpty(data.getTitle()))
                            rxDialogSureCancel.setTitle("温馨提示");
                        else
                            rxDialogSureCancel.setTitle(data.getTitle());
                        rxDialogSureCancel.setContent(data.getMessage());
                        if (!rxDialogSureCancel.isShowing()) {
                            rxDialogSureCancel.show();
                        }
                        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rxDialogSureCancel.dismiss();

                            }
                        });

                    } else {
                        startActivity(new Intent(ServiceProvidersActivity.this, SearchActivity.class));
                    }
                }
            }
        });
        Intent intent = getIntent();
        // The extra may be absent, leaving merchantSwitchResponse null, which Open_user treats as
        // open.
        merchantSwitchResponse = (GetMerchantSwitchResponse) intent.getSerializableExtra("merchantSwitchResponse");
    }

    @Override
    protected void initDate() {
        // The request is tagged with this activity, and the cache mode returns any cached reply
        // before asking the network.
        PostRequest<SpPageModel> request = OkGo.<SpPageModel>post("http://api.example/service//api/v2/mobile/serviceprovider/spPage")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST) //设置缓存
                .tag(this);
        request.execute(new JsonCallback<SpPageModel>(this) {
            @Override
            public void onSuccess(Response<SpPageModel> response) {
                // The code is compared as the string "20000"; any other code shows the server's
                // msg as a toast and leaves data unchanged.
                if ("20000".equals(response.body().getCode())) {
                    data = response.body().getData();
                    sp_num.setText(data.getDirect_count());
                    tv_num.setText(data.getPoint());
                } else {
                    showToast(response.body().getMsg());

                }

            }
        });


    }

    @OnClick(R.id.open_user)
    public void Open_user(View view) {
        // A missing switch or an open one launches account opening; a closed one shows its
        // message, or nothing when the message is empty.
        if (merchantSwitchResponse != null && !merchantSwitchResponse.isOpen()) {
            if (!TextUtils.isEmpty(merchantSwitchResponse.getMessage())) {
                showToast(merchantSwitchResponse.getMessage());

            }
        } else {
            // Opens account opening with request code 100; onActivityResult checks only the result
            // code, not this request code.
            startActivityForResult(new Intent(this, NewAccountOpeningActivity.class), 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that carries no intent returns here, so the banner stays hidden.
        if (data == null) {
            return;
        }
        String showtype = data.getStringExtra("showtype");
        //开户成功
        switch (resultCode) {
            // Only result code 100 shows the banner; an empty showtype keeps the previous os text
            // but still shows it.
            case 100:
                if (!TextUtils.isEmpty(showtype)) {
                    os.setText(showtype);
                }
                ll_text_message.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the banner as the activity is torn down.
        ll_text_message.setVisibility(View.GONE);
    }

}
