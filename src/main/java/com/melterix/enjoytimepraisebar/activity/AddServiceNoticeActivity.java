/*
 * Shows one notice, looked up by the "id" intent extra, that asks the user to become a lower-level
 * service provider under another one, and lets the user accept or reject it. initView sets the
 * layout, the title bar and the status bar, and reads "id" and "page" from the intent. initDate
 * posts the id to confirmPage, fills the views from the returned data, and by its status shows
 * either the accept and reject buttons or a status row. A button opens a confirm dialog through
 * SureorCancel, whose confirm button calls UpdateStatus to post the choice to spConfirm and switch
 * the screen to the outcome. The data field set by initDate is read by all later steps.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.Meg;
import com.melterix.enjoytimepraisebar.newmodel.AddServiceNoticeModel;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;

/**
 * 添加服务商
 */

public class AddServiceNoticeActivity extends BaseActivity {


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
    @Bind(R.id.tv_title)
    TextView tv_title   ;
    @Bind(R.id.service_meg)
    TextView service_meg;
    private String page;
    /**
     * Holds the dialog most recently built by SureorCancel; that dialog's button listeners dismiss
     * it through this field.
     */
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * Notice id from the "id" extra; both confirmPage and spConfirm receive it as the "id"
     * parameter.
     */
    private String id;
    /**
     * Set only when confirmPage answers with code "20000". The two button listeners that read it
     * are attached only after it is set.
     */
    private AddServiceNoticeModel.DataBean data;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_service_notice);
        setShowTitleReturn();
        setTitlebartext("添加员工");
        setHiddenRight();
        // Dark status-bar icons through ImmersionBar, then the bar colour set to R.color.light.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        id = getIntent().getStringExtra("id");
        page = getIntent().getStringExtra("page");

    }

    @Override
    protected void initDate() {
        OkGo.<AddServiceNoticeModel>post("http://api.praise.example/app//api/v2/mobile/serviceprovider/confirmPage").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).
                params("id", id).execute(new DialogCallback<AddServiceNoticeModel>(this) {

            @Override
            public void onSuccess(final Response<AddServiceNoticeModel> response) {
                // Only the string code "20000" counts as success. Any other code skips all view
                // filling and hides the title bar.
                if ("20000".equals(response.body().getCode())) {

                    data = response.body().getData();
                    // TextUtils.isEmpty covers both null and "", so a missing image URL falls back
                    // to the ico_head_normal drawable. The same fallback is repeated at every
                    // place the icon is refreshed.
                    if (!TextUtils.isEmpty(data.getSp_image())) {
                        Picasso.with(AddServiceNoticeActivity.this).load(data.getSp_image()).into(icon);
                    } else {
                        icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_head_normal));
                    }
                    tv_title.setText(data.getTitle());
                    // Appending "" turns a null name into the text "null" instead of passing null
                    // to setText.
                    servicer_phone.setText(response.body().getData().getName() + "");
                    tv_time.setText(data.getCreatetime());
                    member.setText(data.getAdd_name());
                    content.setText(data.getMessage());
                    // service_meg is made visible only when status_msg is non-empty; nothing here
                    // hides it again.
                    if (!TextUtils.isEmpty(data.getStatus_msg())){
                        service_meg.setVisibility(View.VISIBLE);
                        service_meg.setText(data.getStatus_msg());
                    }
                    // Status is compared as a string. "1" means accepted and "-1" means rejected;
                    // both show the status row. "0" shows the buttons. Any other value falls to
                    // the last branch, which shows "已失效". For example, a null status fails all
                    // three equals checks and lands there.
                    if ("1".equals(response.body().getData().getStatus())) {
                        tv_status.setText("已同意");
                        iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_agree));
                        consent_or_reject.setVisibility(View.GONE);
                        ll_state.setVisibility(View.VISIBLE);
                    } else if ("-1".equals(response.body().getData().getStatus())) {
                        consent_or_reject.setVisibility(View.GONE);
                        tv_status.setText("已拒绝");
                        ll_state.setVisibility(View.VISIBLE);
                        iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_disagree));
                    } else if ("0".equals(response.body().getData().getStatus())) {
                        // Only the "0" (pending) branch makes consent_or_reject visible, so the
                        // buttons can be tapped only for a pending notice.
                        if (!TextUtils.isEmpty(data.getSp_image())) {
                            Picasso.with(AddServiceNoticeActivity.this).load(data.getSp_image()).into(icon);
                        } else {
                            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_head_normal));
                        }
                        servicer_phone.setText(response.body().getData().getName() + "");
                        tv_time.setText(response.body().getData().getCreatetime());
                        member.setText(response.body().getData().getAdd_name());
                        content.setText(data.getMessage());
                        consent_or_reject.setVisibility(View.VISIBLE);
                        ll_state.setVisibility(View.GONE);
                    } else {
                        consent_or_reject.setVisibility(View.GONE);
                        tv_status.setText("已失效");
                        ll_state.setVisibility(View.VISIBLE);
                        iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_disagree));
                    }

                    // These four views are set again from data after the status branch, so their
                    // final text comes from here whichever branch ran. A null name reaches setText
                    // as null here.
                    servicer_phone.setText(data.getName());
                    tv_time.setText(data.getCreatetime());
                    member.setText(data.getAdd_name());
                    content.setText(data.getMessage());
                    // Accepting refreshes the header views from data, then asks for confirmation
                    // with state "1". The dialog text quotes the inviting provider's name.
                    consent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(data.getSp_image())) {
                                Picasso.with(AddServiceNoticeActivity.this).load(data.getSp_image()).into(icon);
                            } else {
                                icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_head_normal));
                            }
                            servicer_phone.setText(data.getName() + "");
                            tv_time.setText(data.getCreatetime());
                            member.setText(data.getAdd_name());
                            content.setText(data.getMessage());
                            SureorCancel("系统提示", "您确定同意成为「" + data.getName() + "」的下级服务商吗？", "1");
                        }
                    });
                    // Rejecting asks for confirmation with state "-1" and leaves the views as they
                    // are.
                    reject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SureorCancel("系统提示", "您确定拒绝成为「" + data.getName() + "」的下级服务商吗？", "-1");
                        }
                    });
                } else {
                    // On failure the title bar is hidden and the other views keep their layout
                    // defaults.
                    titilbar.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Builds a new dialog on every call and replaces the field. Cancel only dismisses it. Confirm
     * sends stats, which is "1" or "-1" from the two listeners, to UpdateStatus, then refreshes
     * the header views from data and dismisses the dialog. The dialog closes right after the
     * request is started, not after its response arrives.
     */
    private void SureorCancel(String titile, String msg, final String stats) {
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.setTitle(titile);
        rxDialogSureCancel.setContent(msg);
        rxDialogSureCancel.show();
        rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf on a null id yields the four-letter text "null", so the request
                // always carries some id value.
                UpdateStatus(String.valueOf(id), stats);
                if (!TextUtils.isEmpty(data.getSp_image())) {
                    Picasso.with(AddServiceNoticeActivity.this).load(data.getSp_image()).into(icon);
                } else {
                    icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_head_normal));
                }

                servicer_phone.setText(data.getName());
                tv_time.setText(data.getCreatetime());
                member.setText(data.getAdd_name());
                content.setText(data.getMessage());
                rxDialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Posts the id and the chosen state to spConfirm. Only on code "20000" does it hide the
     * buttons and show the status row matching state; any other code leaves the screen as it was.
     */
    private void UpdateStatus(String id, final String state) {
        OkGo.<Meg>post("http://api.praise.example/app//api/v2/mobile/serviceprovider/spConfirm").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params("id", id).params("state", state)
                .execute(new DialogCallback<Meg>(this) {

                    @Override
                    public void onSuccess(final Response<Meg> response) {
                        if ("20000".equals(response.body().getCode())) {
                            // The row is shown before its text is set. Only "1" and "-1" update
                            // tv_status and iv_status, so any other state would show whatever they
                            // held before.
                            consent_or_reject.setVisibility(View.GONE);
                            ll_state.setVisibility(View.VISIBLE);
                            if ("1".equals(state)) {
                                tv_status.setText("已同意");
                                iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_agree));

                            } else if ("-1".equals(state)) {
                                tv_status.setText("已拒绝");
                                iv_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_account_disagree));
                            }
                        } else {
                            // On a non-success code the server's msg is shown; the row and the
                            // buttons stay as they were.
                            final RxDialogSure rxDialogSure = new RxDialogSure(AddServiceNoticeActivity.this);
                            if (rxDialogSure != null && !rxDialogSure.isShowing()) {
                                rxDialogSure.show();
                                rxDialogSure.setContent(response.body().getMsg());
                                rxDialogSure.setTitle("系统提示");
                                // The sure button only closes the message dialog. The buttons stay
                                // visible, so the user can tap accept or reject again.
                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rxDialogSure.dismiss();
                                    }
                                });
                            }

                        }
                    }
                });
    }
}
