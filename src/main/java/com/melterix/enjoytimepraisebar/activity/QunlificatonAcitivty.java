/*
 * Lets the user look up existing payment qualifications by the text they enter and attach one to
 * the record whose id came in the launching intent. A click on the inquire view posts that text
 * together with the id, then fills the list with the returned qualifications. Tapping an item runs
 * a check request; when both flags pass, a confirm dialog leads to setParent, and setParent's
 * success dialog finishes the activity. The shared rxDialogSure carries every plain message and
 * server error. Both dialogs are created in initView, so it must run before any click handler
 * fires.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.QunlificatonListAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.SenPatentInfo;
import com.melterix.enjoytimepraisebar.model.canCheckInfo;
import com.melterix.enjoytimepraisebar.model.selectSellerInfo;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * 收款资质
 */

public class QunlificatonAcitivty extends BaseActivity {

    @Bind(R.id.inquire)
    TextView inquire;
    @Bind(R.id.recy_view)
    RecyclerView recy_view;
    @Bind(R.id.ed_pnone)
    EditText ed_pnone;
    private QunlificatonListAdapter qunlificatonListAdapter;
    /**
     * Read from the intent extra "id" in initView and sent as posid by all three requests;
     * getStringExtra leaves it null when the extra is absent.
     */
    private String id;
    private RxDialogSureCancel rxDialogSureCancel;

    public  OkHttpClient client = null;
    private RxDialogSure rxDialogSure;
    public static  final MediaType FORM_CONTENT_TYPE =MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    @Override
    protected void initView() {
        setTitlebartext("选择已有收款资质");
        setContentView(R.layout.activity_qunlificaton_acitivty);
        setHiddenRight();
        setShowTitleReturn();
        id=getIntent().getStringExtra("id");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        // Each dialog is built once and reused; later calls only change its title, content and
        // listeners.
        rxDialogSure = new RxDialogSure(this);
        rxDialogSureCancel= new RxDialogSureCancel(this);
    }

    @Override
    protected void initDate() {


    }

    @OnClick({R.id.inquire})
    public void ToInquire(View v){

        // Only zero-length input is rejected; text made of spaces passes and is sent unchanged.
        if(TextUtils.isEmpty(ed_pnone.getText().toString())){
            showDialog("请输入查询信息");
        }else{
            // The entered text goes as fund and the intent id as posid; id+"" turns a null id into
            // the text "null".
            OkGo.<selectSellerInfo>post("https://api.example/app//api/v1/mobile/qualification/selectSellerInfo").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .params("fund",ed_pnone.getText().toString())
                    .params("posid",id+"")
                    .execute(new DialogCallback<selectSellerInfo>(this) {
                        @Override
                        public void onSuccess(Response<selectSellerInfo> response) {
                            // The status must equal the exact string SUCCESS; any other value,
                            // including null, takes the else branch and shows the message the
                            // server put in data.
                            if("SUCCESS".equals(response.body().getStatus())){
                                List<selectSellerInfo.DataBean.QualificationsBean> qualifications = response.body().getData().getQualifications();
                                // The layout manager and adapter are replaced on every successful
                                // reply, so a new search discards the old list and its item
                                // listener.
                                recy_view.setLayoutManager(new FullyLinearLayoutManager(QunlificatonAcitivty.this));
                                qunlificatonListAdapter = new QunlificatonListAdapter(QunlificatonAcitivty.this, qualifications);
                                recy_view.setAdapter(qunlificatonListAdapter);
                                qunlificatonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The tapped item is read back from the adapter by
                                        // position and checked against the same intent id.
                                        selectSellerInfo.DataBean.QualificationsBean item = (selectSellerInfo.DataBean.QualificationsBean) adapter.getItem(position);
                                        canCheckQualification(id,item);
                                    }
                                });
                            }else {
                                rxDialogSure.show();
                                rxDialogSure.setTitle("系统提示");
                                rxDialogSure.setContent(response.body().getData().getMsg());
                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rxDialogSure.dismiss();
                                    }
                                });
                            }
                        }
                    });
        }

    }

    /**
     * Shows the shared dialog with the given text and a button that only dismisses it; calls made
     * while it is open overwrite its content, so the last message wins.
     */
    private void showDialog(String msg) {
        rxDialogSure.show();
        rxDialogSure.setTitle("系统提示");
        rxDialogSure.setContent(msg);
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.dismiss();
            }
        });
    }

    /**
     * Asks the server whether the chosen qualification may be used for posids; a reply whose
     * status is not SUCCESS shows nothing at all.
     */
    private void canCheckQualification(String posids, final selectSellerInfo.DataBean.QualificationsBean qualificationids) {
        OkGo.<canCheckInfo>post("https://api.example/app//api/v1/mobile/qualification/canCheckQualification").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("posid",posids)
                .params("qualificationid",qualificationids.getId())
                .execute(new DialogCallback<canCheckInfo>(this) {
                    @Override
                    public void onSuccess(Response<canCheckInfo> response) {
                        if("SUCCESS".equals(response.body().getStatus())){
                            // only offer the qualification when both instalment and Huabei payments are allowed
                            if (response.body().getData().isCanFq()&&response.body().getData().isCanHuabei()){
                                rxDialogSureCancel.show();
                                rxDialogSureCancel.setTitle("使用收款资质");
                                rxDialogSureCancel.setContent("确认使用"+qualificationids.getName()+"(收款账号"+qualificationids.getSeller_no()+")的收款资质？");
                                rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Uses the field id rather than the posids argument; the
                                        // two hold the same value for every call made from the
                                        // item listener.
                                        setParent(id,qualificationids.getId());
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                                rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                            }
                            // These checks run independently of the one above. Example: canFq
                            // false and the other flag true shows only the instalment message;
                            // both false runs all three showDialog calls on one dialog, so it ends
                            // showing the combined message from the last check.
                            if (!response.body().getData().isCanFq()){
                                showDialog("此行业不能使用分期收款");
                            }
                            if (!response.body().getData().isCanHuabei()){
                             showDialog("此行业不能使用花呗收款");
                            }
                            if (!response.body().getData().isCanFq()&&!response.body().getData().isCanHuabei()){
                              showDialog("此行业不能使用花呗收款、分期收款");
                            }
                        }
                    }
                });
    }

    /**
     * Links the qualification with ids to posids; with IF_NONE_CACHE_REQUEST, OkGo answers from a
     * stored response for the same request when one exists and goes to the network otherwise.
     */
    private void setParent(String posids, int ids) {
        OkGo.<SenPatentInfo>post("https://api.example/app//api/v1/mobile/qualification/setParent").cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .params("posid",posids)
                .params("id",ids)
                .execute(new DialogCallback<SenPatentInfo>(this) {
                    @Override
                    public void onSuccess(Response<SenPatentInfo> response) {
                        if("SUCCESS".equals(response.body().getStatus())){
                      rxDialogSure.show();
                      rxDialogSure.setTitle("系统提示");
                      rxDialogSure.setContent("设置成功");
                      // Confirming this dialog finishes the activity instead of just dismissing
                      // it, which ends the flow on this screen.
                      rxDialogSure.setSureListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                             finish();
                          }
                      });

                        }else{
                         // On failure the text comes from the reply's data object, and the screen
                         // stays open so another qualification can be chosen.
                         showDialog(response.body().getData().getMsg());
                        }
                    }
                });
    }
}
