/*
 * Shows a withdrawal form and sends the withdrawal request. initView sets up the title bar, the
 * amount field's filter and its hint. initDate fetches the withdraw page, then fills in the
 * account, balance and message and keeps data and walletMoney for later checks. Purse handles
 * taps: submit checks the typed amount and opens a confirmation dialog, all copies the balance
 * into the field, and cancel clears it. Confirming checks the amount against the balance again
 * before withdrwalMoney posts it. A success code opens WithdrawaSureActivity. Until the page
 * response arrives, data and walletMoney are null, so submit rejects any amount and all does
 * nothing.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.PurseCashInfo;
import com.melterix.enjoytimepraisebar.model.WithDrawalInfo;
import com.melterix.enjoytimepraisebar.utils.DensityUtil;
import com.melterix.enjoytimepraisebar.utils.ZbDialog;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.CashierInputFilter;
import com.melterix.enjoytimepraisebar.view.MorePopWindow;
import com.melterix.enjoytimepraisebar.view.ShadowDrawable;

import java.math.BigDecimal;

public class WithdrawalsActicity extends BaseActivity {
    @Bind(R.id.tv_purse)
    TextView purse;
    @Bind(R.id.all)
    TextView all;
    //用户从服务器端获得的数据
    private PurseCashInfo.DataBean data;
    @Bind(R.id.alipay_user)
    TextView alipay_user;
    @Bind(R.id.yue)
    TextView yue;
    @Bind(R.id.et_money)
    EditText money;
    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;
    private String moneyStr = "";
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.icon_view)
    ImageView icon_view;
    private String walletMoney;
    private MorePopWindow morePopWindow;
    @Bind(R.id.title_bar_text)
    TextView title_bar_text;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_withdrawals_acticity);
        setTitlebartext("提现");//设置表题
        //左侧返回
        setShowTitleReturn();
        setTitleTextCoclr(getResources().getColor(R.color.blacks));//字称颜色
        setTitleColor(getResources().getColor(R.color.white));//标题背景颜色
        setHiddenRight();            //隐藏右侧按钮
        sethindtitleReturn();        //隐藏左侧按钮
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Sets the back arrow image in code on the title bar's back view.
        ImageView imageView = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        imageView.setImageBitmap(bmp);
        InputFilter[] filter = {new CashierInputFilter()};
        // setFilters replaces all filters already on the EditText, so CashierInputFilter becomes
        // the only filter on the amount.
        money.setFilters(filter);
        setEtHint();
        String type=getIntent().getStringExtra("type");
        // A caller that passes extra type "1" gets a success toast when this screen opens. Any
        // other value, or a missing extra, shows nothing.
        if ("1".equals(type)){
            showImgToast("设置成功", getResources().getDrawable(R.drawable.ico_toast_success));
        }
    }

    //设置阴影剧中
    private void serShadowView(LinearLayout ll_popview) {
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        //主体颜色
        shadowDrawable.setColor(ContextCompat.getColor(this, R.color.underline))
                //主体中心Y偏移量
                .setOffsetY(DensityUtil.dip2px(this, 4))
                //设置圆角大小
                .setRadius(DensityUtil.dip2px(this, 8))
                //设置宽度
                .setEdgeShadowWidth(DensityUtil.dip2px(this, 4))
                //阴影颜色(半透明)
                .setFilterColor(0x56FFFFFF)
                //目标View剧中
                .setTopMargin(DensityUtil.dip2px(this, 4))
                //父视图高度
                .setParentHeight(DensityUtil.dip2px(this, ll_popview.getHeight()))
                .attach(ll_popview)
                .build();
    }

    @Override
    protected void initDate() {
        PostRequest<PurseCashInfo> withdrawPage = OkGo.<PurseCashInfo>post("http://api.example/zanbei//api/v2/mobile/wallet/withdrawPage")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        withdrawPage.execute(new DialogCallback<PurseCashInfo>(this) {
            @Override
            public void onSuccess(Response<PurseCashInfo> response) {
                // Success is the string code "20000". Calling equals on the literal means a null
                // code takes the error branch.
                if ("20000".equals(response.body().getCode())) {
                    data = response.body().getData();
                    if (data != null) {
                        alipay_user.setText(data.getAlino());
                        // walletMoney stays null until this line runs, and submit rejects any
                        // amount while it is null.
                        walletMoney = data.getMoney();
                        yue.setText("钱包余额 ¥" + walletMoney);
                        tv_content.setText(data.getMessage());
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }
        });
    }

    private void setEtHint() {
        String hintStr = "请输入金额";
        // The size is 15 dip because the second argument is true. The span covers only the hint,
        // so the hint size does not depend on the size of the typed text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        money.setHintTextColor(RxTool.getContext().getResources().getColor(R.color.main_bb));
        SpannableString ss = new SpannableString(hintStr);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        money.setHint(new SpannedString(ss));
    }

    @OnClick({
            R.id.tv_purse,
            R.id.all,
            R.id.iv_cancel
    })
    public void Purse(View view) {
        switch (view.getId()) {
            case R.id.tv_purse:
                // Dots are removed before the emptiness test, so both "" and "." count as empty.
                // This means new BigDecimal below never gets a lone dot, which would throw.
                if (TextUtils.isEmpty(money.getText().toString().replace(".", ""))) {
                    showToast("请输入提现金额");
                } else {
                    BigDecimal bigDecimal = new BigDecimal(money.getText().toString());
                    // An amount of zero such as "0.00" ends up here and is rejected.
                    if (bigDecimal.compareTo(BigDecimal.ZERO) <= 0) {
                        showToast("输入金额必须大于0.01元");
                    } else {
                        // This compares as Float against the loaded balance. For example, 12.5
                        // typed against a walletMoney of "10.00" clears the field and shows the
                        // toast.
                        if (walletMoney == null || Float.valueOf(money.getText().toString()) > Float.valueOf(walletMoney)) {
                            money.setText("");
                            Toast.makeText(this, "输入金额不能大于余额", Toast.LENGTH_SHORT).show();
                        } else {
                            showDialog();
                        }
                    }
                }
                break;
            case R.id.iv_cancel:
                money.setText("");
                break;
            case R.id.all:
                // Before the page data loads, tapping all leaves the field unchanged.
                if (data == null) break;
                money.setText(data.getMoney());
                // Moves the cursor to the end of the balance text that was just copied in.
                money.setSelection(money.getText().toString().length());
                break;
        }
    }

    private void showDialog() {
        final ZbDialog zbDialog = new ZbDialog(this, R.layout.withdraw_dailog);
        if (zbDialog != null && !zbDialog.isShowing()) {
            zbDialog.show();
            TextView textView = (TextView) zbDialog.getView().findViewById(R.id.tv_content);
            // The dialog shows the amount as it currently reads in the field.
            textView.setText("您正在从“我的钱包”中提现 " + money.getText().toString() + " 元");
        }
        zbDialog.getView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                zbDialog.dismiss();
            }
        });
        zbDialog.getView().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(money.getText().toString())) {
                    // Repeats the balance check with BigDecimal, which avoids Float rounding. data
                    // is set here because submit only opens this dialog when walletMoney is set,
                    // and walletMoney comes from data.
                    BigDecimal bigDecimal1 = new BigDecimal(data.getMoney());
                    BigDecimal bigstr = new BigDecimal(money.getText().toString());
                    if (bigstr.compareTo(bigDecimal1) > 0) {
                        showToast("输入金额不能大于已有金额");
                    } else {
                        //提交提现
                        withdrwalMoney(money.getText().toString());
                        // The dialog closes right after the request is queued. The result comes
                        // back through the callback in withdrwalMoney.
                        zbDialog.dismiss();
                    }
                } else {
                    showToast("输入金额不能为空");
                }
            }
        });
    }

    private void withdrwalMoney(String Money) {
        PostRequest<WithDrawalInfo> teamid = OkGo.<WithDrawalInfo>post("http://api.example/zanbei//api/v2/mobile/wallet/withdraw")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("money", Money);
        teamid.execute(new DialogCallback<WithDrawalInfo>(this) {
            @Override
            public void onSuccess(Response<WithDrawalInfo> response) {
                if ("20000".equals(response.body().getCode())) {
                    // Passes the id the server returned as extra "id". finish() then removes the
                    // form, so going back does not return to it.
                    startActivity(new Intent(WithdrawalsActicity.this, WithdrawaSureActivity.class).putExtra("id", response.body().getData().getId()));
                    finish();
                } else {
                    showToast(response.body().getMsg());

                }
            }
        });
    }

}
