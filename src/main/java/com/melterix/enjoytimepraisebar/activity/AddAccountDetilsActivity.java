/*
 * Shows one request to add the user's account as an employee account and lets the user accept or
 * refuse it. initView reads the record id from the Intent, and initDate posts it to load the
 * details, fills the header views and picks one of four status layouts from the returned status.
 * The loaded record is kept in a field so the accept and refuse listeners can reuse it. Both end
 * in UpdateStatus, which posts the new status and, on success, swaps the button panel for the
 * result panel.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.WaiterDetileInfo;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;

/**
 * Two panels share one spot: consent_or_reject holds the buttons for a pending request, and
 * ll_state shows the outcome; the code always makes one visible and hides the other.
 */
public class AddAccountDetilsActivity extends BaseActivity {

    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.iv_status)
    ImageView iv_status;
    @Bind(R.id.servicer_phone)
    TextView servicer_phone;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.member)
    TextView member;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.addaccount_consent)
    TextView consent;
    @Bind(R.id.reject)
    TextView reject;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.ll_state)
    LinearLayout ll_state;
    @Bind(R.id.consent_or_reject)
    LinearLayout consent_or_reject;
    @Bind(R.id.ll_titilbar)
    LinearLayout titilbar;
    /**
     * Taken from the "id" extra and sent as the "id" parameter of the detail request.
     */
    private String id;
    /**
     * Set only by a successful detail load; the click listeners read it, and they exist only after
     * that load, so it is not null when they run.
     */
    private WaiterDetileInfo.DataBean data;
    /**
     * Replaced with a new dialog on each refuse tap; its two button handlers reach it through this
     * field to dismiss it.
     */
    private RxDialogSureCancel rxDialogSureCancel;
    private String page;

    /**
     * Must run before initDate, since the request there uses the id read here.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_account_detils);
        setTitlebartext("详情");
        setShowTitleReturn();
        setHiddenRight();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        id = getIntent().getStringExtra("id");
        page = getIntent().getStringExtra("page");
        Log.i("idpage", id + page);
    }

    /**
     * Loads the request details; each view update happens in the callback, after the response
     * arrives.
     */
    @Override
    protected void initDate() {
        OkGo.<WaiterDetileInfo>post("http://api.example/app//api/v1/mobile/waiter/waiterDetail")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("id",id)
                .execute(new DialogCallback<WaiterDetileInfo>(AddAccountDetilsActivity.this) {
                    // Holds the record's numeric id so the button handlers can send it back; for
                    // an id of 17, UpdateStatus receives "17".
                    private int ids;

                    @Override
                    public void onSuccess(Response<WaiterDetileInfo> response) {
                        // A failed status skips straight to the else branch, which hides the title
                        // bar and shows the server's message.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            data = response.body().getData();
                            ids = response.body().getData().getId();
                            // An empty or null image URL falls back to the default head icon
                            // instead of handing Picasso nothing to load.
                            if (!TextUtils.isEmpty(data.getImage())) {
                                Picasso.with(AddAccountDetilsActivity.this)
                                        .load(data.getImage())
                                        .into(icon);
                            } else {
                                icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_head_normal));
                            }
                            servicer_phone.setText(response.body().getData().getService_name() + "");
                            servicer_phone.setText(data.getService_name() + "");
                            tv_time.setText(data.getAdd_time());
                            member.setText(data.getWaiter_name());
                            content.setText("渠道经理“" + data.getService_name() + "”正在将您的账号“" + data.getWaiter_name() + "”添加为员工账号，您是否同意?");
                            // The status string picks the layout: "1" and "-2" show the outcome
                            // panel with their own text and icon, "0" shows the buttons, and any
                            // other value, including null, is shown as expired.
                            if ("1".equals(response.body().getData().getStatus())) {//同意
                                tv_status.setText("已同意");
                                iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_agree));
                                consent_or_reject.setVisibility(View.GONE);
                                ll_state.setVisibility(View.VISIBLE);
                            } else if ("-2".equals(response.body().getData().getStatus())) {//拒绝
                                consent_or_reject.setVisibility(View.GONE);
                                tv_status.setText("已拒绝");
                                ll_state.setVisibility(View.VISIBLE);
                                iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_disagree));
                            } else if ("0".equals(response.body().getData().getStatus())) {//待定
                                if (!TextUtils.isEmpty(data.getImage())) {
                                    Picasso.with(AddAccountDetilsActivity.this)
                                            .load(data.getImage())
                                            .into(icon);
                                } else {
                                    icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_head_normal));
                                }
                                servicer_phone.setText(response.body().getData().getService_name() + "");
                                tv_time.setText(response.body().getData().getAdd_time());
                                member.setText(response.body().getData().getWaiter_name());
                                content.setText("渠道经理“" + response.body().getData().getService_name() + "”正在将您的账号“" + response.body().getData().getWaiter_name() + "”添加为员工账号，您是否同意?");
                                consent_or_reject.setVisibility(View.VISIBLE);
                                ll_state.setVisibility(View.GONE);
                            } else {//失效
                                consent_or_reject.setVisibility(View.GONE);
                                tv_status.setText("已失效");
                                ll_state.setVisibility(View.VISIBLE);
                                iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_disagree));
                            }
                            servicer_phone.setText(response.body().getData().getService_name() + "");
                            servicer_phone.setText(data.getService_name() + "");
                            tv_time.setText(data.getAdd_time());
                            member.setText(data.getWaiter_name());
                            content.setText("渠道经理“" + data.getService_name() + "”正在将您的账号“" + data.getWaiter_name() + "”添加为员工账号，您是否同意?");
                            // Accepting needs no confirmation; the request is sent at once and the
                            // panel switch waits for UpdateStatus's reply.
                            consent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UpdateStatus(ids + "", "1");//同意
                                    if (!TextUtils.isEmpty(data.getImage())) {
                                        Picasso.with(AddAccountDetilsActivity.this)
                                                .load(data.getImage())
                                                .into(icon);
                                    } else {
                                        icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_head_normal));
                                    }
                                    servicer_phone.setText(data.getService_name() + "");
                                    tv_time.setText(data.getAdd_time());
                                    member.setText(data.getWaiter_name());
                                    content.setText("渠道经理“" + data.getService_name() + "”正在将您的账号“" + data.getWaiter_name() + "”添加为员工账号，您是否同意?");

                                }
                            });
                            // Refusing first asks for confirmation; nothing is sent unless the
                            // user taps the dialog's confirm button.
                            reject.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogSureCancel = new RxDialogSureCancel(AddAccountDetilsActivity.this);
                                    rxDialogSureCancel.setTitle("系统提示");
                                    rxDialogSureCancel.setContent("您确定拒绝成为" + data.getService_name() + "的员工吗？");
                                    rxDialogSureCancel.show();
                                    // Cancel only closes the dialog, leaving the request pending
                                    // and the buttons visible.
                                    rxDialogSureCancel.getTvCancel()
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    rxDialogSureCancel.dismiss();
                                                }
                                            });
                                    // Confirm sends status "-2", redraws the header from the
                                    // stored record and closes the dialog before the reply
                                    // arrives.
                                    rxDialogSureCancel.getTvSure()
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    UpdateStatus(ids + "", "-2");//拒绝
                                                    if (!TextUtils.isEmpty(data.getImage())) {
                                                        Picasso.with(AddAccountDetilsActivity.this)
                                                                .load(data.getImage())
                                                                .into(icon);
                                                    } else {
                                                        icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_head_normal));
                                                    }
                                                    servicer_phone.setText(data.getService_name() + "");
                                                    tv_time.setText(data.getAdd_time());
                                                    member.setText(data.getWaiter_name());
                                                    content.setText("渠道经理“" + data.getService_name() + "”正在将您的账号“" + data.getWaiter_name() + "”添加为员工账号，您是否同意?");
                                                    rxDialogSureCancel.dismiss();
                                                }
                                            });
                                }
                            });
                        } else {
                            // Hiding the title bar on failure leaves only the toast message
                            // visible.
                            titilbar.setVisibility(View.GONE);
                            showToast(response.body().getData().getMsg());
                        }

                    }
                });
    }

    /**
     * Posts the record id and the chosen status; status is final because the callback below reads
     * it to pick the outcome text.
     */
    private void UpdateStatus(String ids, final String status) {
        OkGo.<Code>post("http://api.example/app//api/v1/mobile/waiter/updateStatus")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("id",ids)
                .params("status",status)
                .execute(new DialogCallback<Code>(AddAccountDetilsActivity.this) {
                    @Override
                    public void onSuccess(Response<Code> response) {
                        // On success, both branches hide the buttons and show the outcome panel;
                        // for status "1" the text becomes "已同意" with the agree icon.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            consent_or_reject.setVisibility(View.GONE);
                            ll_state.setVisibility(View.VISIBLE);
                            if ("1".equals(status)) {//同意
                                tv_status.setText("已同意");
                                iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_agree));
                                consent_or_reject.setVisibility(View.GONE);
                                ll_state.setVisibility(View.VISIBLE);
                            } else if ("-2".equals(status)) {//拒绝
                                tv_status.setText("已拒绝");
                                iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_disagree));
                                consent_or_reject.setVisibility(View.GONE);
                                ll_state.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the panels stay as they were, so the buttons remain for
                            // another try.
                            showToast(response.body().getData().getMsg());
                        }
                    }
                });
    }
}
