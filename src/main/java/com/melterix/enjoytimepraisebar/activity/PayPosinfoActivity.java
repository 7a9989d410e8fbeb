/*
 * Runs a terminal purchase screen: it loads the available editions and their prices, lets the user
 * pick an edition, a quantity from 1 to 1000 and a voucher, and shows the order total computed by
 * the server. On purchase it creates an order and pays for it through the Alipay SDK. Data moves
 * from iniUpdate through SelectPos and selectPromotionVoucherList to getOrderTotalMoney, and then
 * from createPosOrder through aliPayAPP, Alipay and mHandler to AlipaytradeQuery, which polls once
 * a second until the server confirms payment. number, dataBean, id and isvouchere_id are shared
 * state read by every pricing call, so any change to them is followed by a new total request. An
 * agreement web page swaps places with the main content, and back closes it first.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.EditionAdapter;
import com.melterix.enjoytimepraisebar.adapter.PaySupportTypeAdapter;
import com.melterix.enjoytimepraisebar.adapter.PaySupportTypeDownAdapter;
import com.melterix.enjoytimepraisebar.adapter.PromotionAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.PosEditionTypemodel;
import com.melterix.enjoytimepraisebar.newmodel.OrderPaytypeModel;
import com.melterix.enjoytimepraisebar.newmodel.OrderTotalMoneyModel;
import com.melterix.enjoytimepraisebar.newmodel.PayResp;
import com.melterix.enjoytimepraisebar.newmodel.PayResult;
import com.melterix.enjoytimepraisebar.newmodel.PromotionVoucherModel;
import com.melterix.enjoytimepraisebar.newmodel.SelectPosListModel;
import com.melterix.enjoytimepraisebar.newmodel.aliPayAppModel;
import com.melterix.enjoytimepraisebar.newmodel.createPosOrderModel;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.BasePopupWindow;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.KnowDialogSure;
import com.melterix.enjoytimepraisebar.view.RxDialogLoading;
import com.melterix.enjoytimepraisebar.view.TerminalPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayPosinfoActivity extends BaseActivity {
    /**
     * Package-private so the view binder can assign these fields directly.
     */
    @Bind(R.id.support_recy_view)
    RecyclerView support_recy_view;
    @Bind(R.id.support_huabei_recy_view)
    RecyclerView support_huabei_recy_view;
    @Bind(R.id.edition_recy_view)
    RecyclerView edition_recy_view;
    @Bind(R.id.ll_vouchers)
    LinearLayout ll_vouchers;
    @Bind(R.id.ll_promotion)
    LinearLayout ll_promotion;
    @Bind(R.id.iv_num_delet)
    ImageView iv_num_delet;
    @Bind(R.id.iv_num_add)
    ImageView iv_num_add;
    @Bind(R.id.edition_type)
    TextView edition_type;
    @Bind(R.id.ed_number)
    EditText ed_number;
    @Bind(R.id.tv_trade_fee_rate)
    TextView tv_trade_fee_rate;
    @Bind(R.id.pos_num)
    TextView pos_num;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.order_money)
    TextView order_money;
    @Bind(R.id.tv_reduce_str)
    TextView tv_reduce_str;
    @Bind(R.id.tv_vouchere)
    TextView tv_vouchere;
    @Bind(R.id.tv_pay_title)
    TextView tv_pay_title;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.iv_show_icon)
    ImageView iv_show_icon;
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_title_describe)
    TextView tv_title_describe;
    @Bind(R.id.purchase)
    TextView purchase;
    @Bind(R.id.tv_protocol)
    TextView tv_protocol;
    @Bind(R.id.ll_pos_pay_service)
    LinearLayout ll_pos_pay_service;
    @Bind(R.id.chebox)
    CheckBox chebox;
    /**
     * Window attributes captured when the promotion popup opens at alpha 0.7; the complete button
     * and the popup's dismiss listener set alpha back to 1 on this same object.
     */
    private WindowManager.LayoutParams params;
    private PopupWindow popupWindow;
    private RecyclerView promotion_recy_view;
    private TextView complete;
    private EditionAdapter editionAdapter;
    /**
     * Backing list of editionAdapter, kept index-aligned with pos_type_list, so position i in the
     * edition strip is pos_type_list.get(i).
     */
    private List<PosEditionTypemodel> editionlist=new ArrayList<>();
    /**
     * Sent unchanged as the type parameter of every total-money request; no code in this class
     * changes it from "0".
     */
    private String type="0";
    /**
     * Current terminal quantity. The text watcher keeps it in step with ed_number and caps it at
     * 1000; 0 means the field is empty.
     */
    private int number=1;
    private TerminalPopWindow morePopWindow;
    private WebView webView;
    /**
     * Last total returned by getOrderTotalMoney. createPosOrder sends its total_money, so purchase
     * does nothing until at least one pricing response has arrived.
     */
    private OrderTotalMoneyModel.DataBean orderdata;
    private LinearLayout ll_hind_view;
    /**
     * Currently selected edition. It stays null until the edition list loads, which is why the
     * quantity handlers check it before pricing.
     */
    private SelectPosListModel.DataBean.PosTypeListBean dataBean;
    private List<SelectPosListModel.DataBean.PosTypeListBean> pos_type_list;
    private RxDialogLoading dialog;
    /**
     * Id of the applied voucher, or null when there is none; getOrderTotalMoney substitutes it for
     * whatever prom_id argument it is given.
     */
    private String id;
    /**
     * Voucher applied to the order, taken from the default-voucher query or from the voucher
     * screen's result; its id is passed to createPosOrder.
     */
    private PromotionVoucherModel.DataBean dataBeaninfo;
    private PromotionVoucherModel.DataBean datapayben;
    /**
     * Set to false when the voucher screen returns a choice of no voucher. While it is false,
     * getOrderTotalMoney sends no prom_id and the default voucher is not applied.
     */
    private boolean isvouchere_id=true;
    /**
     * The what value of the payment-result message that the pay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The whole edition-list response, kept so the iv_show_icon click can fill the info dialog
     * from its pay-title block.
     */
    private SelectPosListModel.DataBean databen;
    private KnowDialogSure rxDialogSure;

    /**
     * Order matters here: initPopWindow assigns complete and popupWindow, and the listeners
     * further down use both, so it must run before them. The web view and the edition request are
     * started first.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_posinfo);
        // The title comes from the "titlename" extra; OnBack restores it when the agreement page
        // closes.
        setTitlebartext(getIntent().getStringExtra("titlename"));
        setTitleColor(getResources().getColor(R.color.white));
        setTitleTextCoclr(getResources().getColor(R.color.tv_color));
        ((ImageView)findViewById(R.id.title_bar_back_img)).setImageDrawable(getResources().getDrawable(R.drawable.btn_nav_back));
        TvColormFinish(getResources().getColor(R.color.light));
        setShowTitleReturn();
        sethindtitleReturn();
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        rxDialogSure=new KnowDialogSure(this);
        initWebview();
        iniUpdate();
        initPopWindow();
        ((LinearLayout)findViewById(R.id.ll_hind_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnBack();
            }
        });
        // The payment-service row is shown only when the stored app id equals "1"; any other
        // value, including a missing one, hides it.
        if("1".equals(SPUtil.getSPAPPID(this))){
            ll_pos_pay_service.setVisibility(View.VISIBLE);
        }else{
            ll_pos_pay_service.setVisibility(View.GONE);
        }
        // The purchase button's color follows the agreement checkbox. DeletOrAdd still checks the
        // box itself before it creates an order.
        chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    purchase.setBackgroundColor(getResources().getColor(R.color.oranges));
                }else{
                    purchase.setBackgroundColor(getResources().getColor(R.color.threeorange));
                }
                Log.i("isChecked",isChecked+"");
            }
        });
        if(1==number){
            iv_num_delet.setAlpha(0.5f);
        }else{
            iv_num_delet.setAlpha(0.5f);
        }
        // Dims the activity window to 70% opacity behind the promotion popup, which slides in at
        // the bottom.
        ll_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                popupWindow.dismiss();
            }
        });
        // Horizontal strip of edition names backed by editionlist; it fills once the iniUpdate
        // response arrives.
        editionAdapter=new EditionAdapter(editionlist);
        FullyLinearLayoutManager fullyLinearLayoutManager=new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setScrollEnabled(true);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        edition_recy_view.setLayoutManager(fullyLinearLayoutManager);
        edition_recy_view.setAdapter(editionAdapter);
        // A tap makes that edition the selected dataBean and requests a new total with the current
        // quantity. Passing null for the voucher still applies the stored id. It then refreshes
        // the price and channel views and moves the highlight. The position indexes pos_type_list
        // directly, which relies on editionlist having been built from it in the same order.
        editionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dataBean = pos_type_list.get(position);
                getOrderTotalMoney(type,number,String.valueOf(dataBean.getInstalment()),null,dataBean.getPrice());
                SelectPos(dataBean);
                SelectEdition(position);
            }
        });
        // When the field loses focus while empty, it is reset to 1. Setting the text fires the
        // watcher from initDate, which reprices. The cursor is shown only while the field has
        // focus.
        ed_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    ed_number.setCursorVisible(true);// 再次点击显示光标
                }else{
                    if(TextUtils.isEmpty(ed_number.getText().toString().trim())){
                        number=1;
                        ed_number.setText(String.valueOf(number));
                    }
                    ed_number.setCursorVisible(false);
                }


            }
        });
    }

    /**
     * Loads the agreement page right away with JavaScript and zoom enabled, so it is ready when
     * Protocol reveals it. ll_hind_view is the main content that the web view replaces.
     */
    private void initWebview() {
        ll_hind_view =(LinearLayout) findViewById(R.id.ll_hind_view);
        webView=(WebView)findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient( new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
            }
        });
        webView.loadUrl("http://static.posshop.example/xy/index.html?pageType=android&level=1");
    }
    @Override
    public void onBackPressed() {
        OnBack();
    }

    /**
     * Shared by the system back key and by taps on ll_hind_view. When the agreement page is
     * visible it is hidden and the main content and title come back; otherwise the activity
     * finishes.
     */
    private void OnBack() {
        if(webView.getVisibility()==View.VISIBLE){
            webView.setVisibility(View.GONE);
            ll_hind_view.setVisibility(View.VISIBLE);
            setTitlebartext(getIntent().getStringExtra("titlename"));
        }else{
            finish();
        }
    }

    /**
     * Shows the preloaded agreement page in place of the main content and retitles the screen;
     * OnBack undoes all three steps.
     */
    @OnClick(R.id.tv_protocol)
    public void  Protocol(){
        webView.setVisibility(View.VISIBLE);
        ll_hind_view.setVisibility(View.GONE);
        setTitlebartext("用户协议");
    }
    /**
     * A new handler is created for each poll retry; onDestroy clears its pending callbacks.
     */
    private Handler handler;
    /**
     * Asks the server whether the order is paid. On code 20000 with is_pay_success, it hides the
     * loading dialog and opens the result screen with the order number. If the order is not paid
     * yet, it runs the same query again after 1000 ms. Polling therefore continues until success,
     * until a code other than 20000 shows the server message, or until onDestroy.
     */
    private void AlipaytradeQuery(final String out_trade_no) {
        OkGo.<OrderPaytypeModel>post("http://api.posshop.example/shop//api/v2/mobile/posorder/getOrderPayType")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .params("order_no",out_trade_no)
                .execute(new JsonCallback<OrderPaytypeModel>(this) {
                    @Override
                    public void onSuccess(Response<OrderPaytypeModel> response) {
                        if("20000".equals(response.body().getCode())){
                            if(response.body().getData().isIs_pay_success()){
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                startActivity(new Intent(PayPosinfoActivity.this, PurchaseResultActivty.class).putExtra("total_amount",out_trade_no));
                            }else{
                                handler=new Handler();
                                // 支付尚未确认，稍后再次查询
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        AlipaytradeQuery(out_trade_no);
                                    }
                                }, 1000);//1 seconds
                            }
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so a scheduled payment re-query cannot run
        // after the activity is destroyed.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * payV2 blocks until the payment UI returns, so it runs on a new thread, and its result map
     * comes back to the main thread through mHandler. The true argument asks the SDK to show its
     * own loading indicator.
     */
    private void Alipay(String signedString) {
        final String orderInfo=signedString;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayPosinfoActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles the SDK result on the main thread. Status 9000 counts as paid only locally: the
     * out_trade_no parsed from the result JSON starts AlipaytradeQuery behind a loading dialog,
     * and only the server's confirmation opens the result screen. An empty trade number shows a
     * network toast, and any other status shows a payment-failed toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息(是JSONObject类型)
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知 .....
                        Gson gson=new Gson();
                        // resultInfo is JSON whose alipay_trade_app_pay_response object carries
                        // the out_trade_no used for polling.
                        PayResp o = gson.fromJson(resultInfo, PayResp.class);
                        String out_trade_no = o.getAlipay_trade_app_pay_response().getOut_trade_no();
                        if(!TextUtils.isEmpty(out_trade_no)){
                            //查询支付是否成功
                            dialog = new RxDialogLoading(PayPosinfoActivity.this);
                            dialog.setLoadingText("查询支付结果");
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }

                            AlipaytradeQuery(out_trade_no);

                        }else{
                            Toast.makeText(PayPosinfoActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayPosinfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Builds the full-screen promotion popup once; selectPosPriceList swaps its list adapter for
     * each edition. It is focusable and ignores outside touches, so it closes through the complete
     * button or the back key, and either way onDismiss restores the window alpha.
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwind_promotion,null);
        promotion_recy_view=(RecyclerView)contentView.findViewById(R.id.promotion_recy_view);
        complete=(TextView)contentView.findViewById(R.id.complete);
        promotion_recy_view.setLayoutManager(new FullyLinearLayoutManager(this));
        popupWindow=new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the popup react to the back key on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 获取焦点
        popupWindow.setFocusable(true);
        // 点击外部不隐藏
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }
    /**
     * Shows one edition's pay criteria in the popup by installing a new adapter.
     */
    private void selectPosPriceList(List<SelectPosListModel.DataBean.PosTypeListBean.PayCriterionBean.PayCriterionListBean> pay_criterion_list){
            PromotionAdapter promotionAdapter=new PromotionAdapter(this,pay_criterion_list);
            promotion_recy_view.setAdapter(promotionAdapter);
    }

    /**
     * Clears every flag and then marks one, so exactly one edition is highlighted; position must
     * lie within editionlist.
     */
    private void SelectEdition(int position) {
        for(int j=0;j<editionlist.size();j++){
            editionlist.get(j).setIsselect(false);
        }
        editionlist.get(position).setIsselect(true);
        editionAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the editions and the pay-title block. It selects the first edition, or the last one
     * flagged as selected if there is one, and shows it. It then builds editionlist in the same
     * order with the same flags and asks for the default voucher, which in turn triggers the first
     * total-money request.
     */
    private void iniUpdate() {
        OkGo.<SelectPosListModel>post("http://api.posshop.example/shop//api/v2/mobile/posorder/selectPosTypeList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<SelectPosListModel>(this) {
                    @Override
                    public void onSuccess(Response<SelectPosListModel> response) {
                        if("20000".equals(response.body().getCode())){
                            databen = response.body().getData();

                            //支付标题信息
                            if(databen!=null){
                                //支持图标线上地址
                                Picasso.with(PayPosinfoActivity.this).load(databen.getPos_pay_title().getTitle_img()).into(iv_icon);
                                pos_type_list = databen.getPos_type_list();
                                tv_pay_title.setText(databen.getPos_pay_title().getPay_title());
                                tv_title_name.setText(databen.getPos_pay_title().getTitle());
                                tv_title_describe.setText(databen.getPos_pay_title().getTitle_describe());
                                if(true==databen.getPos_pay_title().isIs_show_icon()){
                                    iv_show_icon.setVisibility(View.VISIBLE);
                                }else{
                                    iv_show_icon.setVisibility(View.GONE);
                                }

                            }
                            // A missing list becomes empty, so the loops below run over zero items
                            // instead of failing on null.
                            if(pos_type_list==null){
                                pos_type_list=new ArrayList<>();
                            }
                            if(pos_type_list.size()>0){
                                dataBean = pos_type_list.get(0);
                                // With flags [false, true, true], dataBean ends up as item 2,
                                // because later matches overwrite earlier ones.
                                for(int i=0;i<pos_type_list.size();i++){
                                    if(pos_type_list.get(i).isSelect()){
                                        dataBean= pos_type_list.get(i);
                                    }
                                }
                                SelectPos(dataBean);
                            }

                            if(editionlist.size()>0){
                                for(int i=0;i<editionlist.size();i++){

                                }
                            }
                                 // Each name goes in at the same index as its pos_type_list entry,
                                 // which the item-click handler depends on.
                                 for(int i=0;i<pos_type_list.size();i++){
                                     editionlist.add(new PosEditionTypemodel(false,pos_type_list.get(i).getType_name()));
                                     editionlist.get(i).setIsselect(pos_type_list.get(i).isSelect());
                                 }
                            // With no voucher chosen yet, is_default "1" asks the server for the
                            // default voucher; once one is chosen, "0" is sent together with its
                            // id.
                            if(TextUtils.isEmpty(id)){
                                selectPromotionVoucherList(id,"0","1");
                            }else{
                                selectPromotionVoucherList(id,"0","0");
                            }

                            editionAdapter.notifyDataSetChanged();
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }
    /**
     * Requests the payable total for an edition, quantity and instalment count. The prom_idd
     * argument is overridden: a stored voucher id replaces it, and declining vouchers clears it.
     * For example, id "7" with isvouchere_id true sends prom_id 7, and isvouchere_id false sends
     * none, whatever the caller passed.
     */
    private void getOrderTotalMoney(String type, int pos_num2, String instalment, String prom_idd, String pricess) {  //获取订单总金额
        if(id!=null){
            prom_idd=id;
        }
        if(!isvouchere_id){
            prom_idd=null;
        }
        OkGo.<OrderTotalMoneyModel>post("http://api.posshop.example/shop//api/v2/mobile/posorder/getOrderTotalMoney ")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("type",type)
                .params("pos_num",String.valueOf(pos_num2))
                .params("instalment",instalment)
                .params("prom_id",prom_idd)
                .params("price",pricess)
                .execute(new JsonCallback<OrderTotalMoneyModel>(this) {
                    @Override
                    public void onSuccess(Response<OrderTotalMoneyModel> response) {
                        // Shows pay_money, hides the reduction text when it is empty, and moves
                        // the cursor to the end of the quantity. An exception from a malformed
                        // body is only logged.
                        try {
                            if("20000".equals(response.body().getCode())){
                                orderdata = response.body().getData();
                                if(orderdata!=null){
                                    // The minus button looks disabled at quantity 1, matching
                                    // DeletOrAdd, which never goes below 1.
                                    if(1==number) {
                                        iv_num_delet.setAlpha(0.5f);
                                    }else{
                                        iv_num_delet.setAlpha(1f);
                                    }
                                    order_money.setText(orderdata.getPay_money());
                                    if(TextUtils.isEmpty(orderdata.getReduce_str())){
                                        tv_reduce_str.setVisibility(View.GONE);
                                    }else{
                                        tv_reduce_str.setVisibility(View.VISIBLE);
                                        tv_reduce_str.setText(orderdata.getReduce_str());
                                    }
                                    ed_number.setSelection(ed_number.length());
                                }
                            }else{
                                showToast(response.body().getMsg());
                            }
                        }catch (Exception e){
                             Log.i("exception",e.toString());
                        }

                    }
                });
    }

    /**
     * Fills the price, edition name, fee rate and quantity labels from one edition, shows its
     * first reduction message, and loads its pay criteria into the popup. It rebuilds both
     * payment-channel strips with new adapters and layout managers on every call. pay_criterion
     * and its reduce_msg_list are read without null checks, so they are expected to be present.
     */
    public void SelectPos(SelectPosListModel.DataBean.PosTypeListBean dataBean) {
        tv_money.setText(dataBean.getPrice());
        edition_type.setText("已选 :  "+dataBean.getType_name());
        tv_trade_fee_rate.setText("(交易手续费率"+dataBean.getTrade_fee_rate()+")");
        pos_num.setText("，数量："+String.valueOf(number));
        // An empty message list leaves the previous text of the label in place.
        if(dataBean.getPay_criterion().getReduce_msg_list().size()>0){
            tv_num.setText(dataBean.getPay_criterion().getReduce_msg_list().get(0));
        }
        if(dataBean.getPay_criterion().getPay_criterion_list()!=null&&dataBean.getPay_criterion().getPay_criterion_list().size()>0){
            selectPosPriceList(dataBean.getPay_criterion().getPay_criterion_list());
        }

        List<SelectPosListModel.DataBean.PosTypeListBean.PayChannelListUpBean> pay_channel_list_up = dataBean.getPay_channel_list_up();
        PaySupportTypeAdapter paysupportTypeAdapter = new PaySupportTypeAdapter(pay_channel_list_up);
        FullyLinearLayoutManager fullyGridLayoutManager = new FullyLinearLayoutManager(this);
        fullyGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        support_recy_view.setLayoutManager(fullyGridLayoutManager);
        support_recy_view.setAdapter(paysupportTypeAdapter);
        paysupportTypeAdapter.notifyDataSetChanged();


        List<SelectPosListModel.DataBean.PosTypeListBean.PayChannelListDownBean> pay_channel_list_down = dataBean.getPay_channel_list_down();
        PaySupportTypeDownAdapter paySupportTypeDownAdapter=new PaySupportTypeDownAdapter(pay_channel_list_down);
        FullyLinearLayoutManager fullyGridLayoutManager1=new FullyLinearLayoutManager(this);
        fullyGridLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        support_huabei_recy_view.setLayoutManager(fullyGridLayoutManager1);
        support_huabei_recy_view.setAdapter(paySupportTypeDownAdapter);
        paySupportTypeDownAdapter.notifyDataSetChanged();
    }

    /**
     * Registers the quantity watcher, the only place where typed text is turned into number.
     */
    @Override
    protected void initDate() {
        ed_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sets number to 0, shows 0.00 and greys out the purchase button
                // without a server call; purchase then asks for a quantity.
                if (TextUtils.isEmpty(s.toString())) {
                    number = 0;
                    pos_num.setText("，数量："+String.valueOf(number));
                    purchase.setBackgroundColor(getResources().getColor(R.color.threeorange));
                    order_money.setText("0.00");
                } else {
                    purchase.setBackgroundColor(getResources().getColor(R.color.oranges));
                    // Expects digits only. Typing 1500 caps number at 1000, shows a toast and
                    // rewrites the field. That setText re-enters this watcher with "1000", which
                    // passes the cap and reprices; the outer pass then continues and reprices
                    // again.
                    number = Integer.valueOf(s.toString());
                    if (number > 1000) {
                        showToast("终端购买数量不能大于1000");
                        number = 1000;
                        ed_number.setText(String.valueOf(number));
                    }
                    pos_num.setText("，数量："+String.valueOf(number));
                    if(dataBean!=null){
                        getOrderTotalMoney(type,number,String.valueOf(dataBean.getInstalment()),null,dataBean.getPrice());
                    }
                }

            }
        });

    }

    /**
     * Result code 100 from the voucher screen carries the chosen voucher or none, the edition, the
     * quantity as a string, and whether vouchers are wanted. Setting ed_number fires the watcher.
     * This method then reprices with id and queries vouchers again, so the label reflects the
     * choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(null!=data){
            if(100==resultCode){
                    dataBeaninfo=(PromotionVoucherModel.DataBean)data.getSerializableExtra("dataBean");
                    dataBean = (SelectPosListModel.DataBean.PosTypeListBean)data.getSerializableExtra("data");

                    number=Integer.valueOf(data.getStringExtra("number"));
                    isvouchere_id=data.getBooleanExtra("isvouchere_id",true);
                    ed_number.setText(String.valueOf(number));
                if(dataBeaninfo!=null){
                    id=dataBeaninfo.getId();
                    tv_vouchere.setText(dataBeaninfo.getReduce_money());
                    tv_vouchere.setTextColor(getResources().getColor(R.color.light));
                }else{
                    id=null;
                    tv_vouchere.setText("未使用抵用卷");
                    tv_vouchere.setTextColor(getResources().getColor(R.color.bluish));
                }
                if(dataBean!=null){
                    getOrderTotalMoney(type,number,String.valueOf(dataBean.getInstalment()),id,dataBean.getPrice());
                }
                if(TextUtils.isEmpty(id)){
                    selectPromotionVoucherList(id,"0","1");
                }else{
                    selectPromotionVoucherList(id,"0","0");
                }
            }

        }

    }

    /**
     * Dispatches on the view id for the four views bound to this method.
     */
    @OnClick({R.id.purchase, R.id.iv_show_icon,  R.id.iv_num_delet, R.id.iv_num_add})
    public void DeletOrAdd(View view) {
        switch (view.getId()) {
            // An empty field is first reset to 1. At or below 1000 the quantity is incremented, so
            // 5 becomes 6, and the total is requested. At 1000 the increment gives 1001, which the
            // text watcher then caps back to 1000 with a toast.
            case R.id.iv_num_add:
                if (TextUtils.isEmpty(ed_number.getText().toString().trim())) {
                    number = 1;
                    ed_number.setText(String.valueOf(number));
                }
                if (number > 1000) {
                    showToast("终端购买数量不能大于1000");
                    number = 1000;
                    ed_number.setText(String.valueOf(number));
                } else {
                    number++;
                    ed_number.setText(String.valueOf(number));
                    ed_number.setSelection(ed_number.getText().toString().length());
                    if (dataBean != null) {
                        SelectPos(dataBean);
                        getOrderTotalMoney(type, number, String.valueOf(dataBean.getInstalment()), null, dataBean.getPrice());
                    } else {
                        showToast("请选择需要购买的终端版本");
                    }
                }
                break;
            case R.id.iv_num_delet:
                // The quantity never goes below 1; at 1 only the cursor moves.
                if (number > 1) {
                    number--;
                    ed_number.setText(String.valueOf(number));
                    if (dataBean != null) {
                        SelectPos(dataBean);
                        getOrderTotalMoney(type, number, String.valueOf(dataBean.getInstalment()), null, dataBean.getPrice());
                    } else {
                        showToast("请选择需要购买的终端版本");
                    }
                }
                ed_number.setSelection(ed_number.getText().toString().length());
                break;
            case R.id.iv_show_icon://支付弹出框
                // The info dialog opens only after the edition list has loaded; its title and body
                // come from the pay-title block.
                if (rxDialogSure != null && !rxDialogSure.isShowing()&&databen!=null) {
                    rxDialogSure.show();
                    rxDialogSure.setTitle(databen.getPos_pay_title().getIframe_title());
                    rxDialogSure.setContent(databen.getPos_pay_title().getIframe_body());
                    rxDialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSure.dismiss();
                        }
                    });
                }
                break;
            case R.id.purchase:  //立即购买
                // Creating an order needs a positive quantity, the agreement box checked, a priced
                // total and a selected edition; without orderdata or dataBean the tap does
                // nothing.
                if (number > 0) {
                    if(chebox.isChecked()){

                        if (orderdata != null && dataBean != null) {
                            if (dataBeaninfo != null) {
                                createPosOrder(orderdata.getTotal_money(), String.valueOf(number), String.valueOf(dataBean.getInstalment()), dataBeaninfo.getId());
                            } else {
                                createPosOrder(orderdata.getTotal_money(), String.valueOf(number), String.valueOf(dataBean.getInstalment()), null);
                            }
                        }
                    }else{
                        showToast("请勾选赞呗用户服务协议");
                    }
                } else {
                    showToast("请填写购买数量");
                }
                break;
        }
    }

    /**
     * Creates the order with the displayed total. On code 20000 with data, it passes the new order
     * id to aliPayAPP; other codes show the server message.
     */
    private void createPosOrder(String total_money, String pos_count, String instalment, String prom_id) {
        OkGo.<createPosOrderModel>post("http://api.posshop.example/shop//api/v2/mobile/posorder/createPosOrder")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("total_money",total_money)
                .params("pos_count", pos_count)
                .params("instalment", instalment)
                .params("prom_id", prom_id)
                .execute(new JsonCallback<createPosOrderModel>(this) {
                    @Override
                    public void onSuccess(Response<createPosOrderModel> response) {
                        if("20000".equals(response.body().getCode())){
                            if(response.body().getData()!=null){
                                aliPayAPP(response.body().getData().getOrder_id());
                            }
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the signed order string for the order id and hands it to Alipay, which opens the
     * payment SDK.
     */
    private void aliPayAPP(String order_id) {
        OkGo.<aliPayAppModel>post("http://api.posshop.example/shop//api/v2/mobile/posorder/aliPayAPP")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("orderid",order_id)
                .execute(new JsonCallback<aliPayAppModel>(this) {
                    @Override
                    public void onSuccess(Response<aliPayAppModel> response) {
                        if("20000".equals(response.body().getCode())){
                            if(response.body().getData()!=null){
                               Alipay(response.body().getData().getSignedString());
                            }
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }
    /**
     * Opens the voucher picker with request code 100, passing the edition, the quantity and the
     * current voucher id, or an empty id when none is applied; onActivityResult reads its answer.
     */
    @OnClick(R.id.ll_vouchers)
    public void Vouchere(View view) {//优惠券
        if (dataBeaninfo != null) {
            startActivityForResult(new Intent(this, VouchereActivity.class).putExtra("data", dataBean).putExtra("number", String.valueOf(number)).putExtra("id",String.valueOf(dataBeaninfo.getId())), 100);
        } else {
            startActivityForResult(new Intent(this, VouchereActivity.class).putExtra("number", String.valueOf(number)).putExtra("data", dataBean).putExtra("id",""), 100);
        }

    }
    /**
     * Queries vouchers with use_state "0" and the caller's is_default. When vouchers are wanted
     * and the list is not empty, the first one becomes the applied voucher and its id is stored.
     * Otherwise the label says that none is available or that none is used. Both branches reprice
     * and rely on getOrderTotalMoney to add the stored id.
     */
    private void selectPromotionVoucherList(String ids, String is_vouchere, String vouchere) {
        OkGo.<PromotionVoucherModel>post("http://api.posshop.example/shop//api/v2/mobile/posorder/selectPromotionVoucherList")
                .tag(this)
                .params("prom_id", ids)
                .params("use_state",is_vouchere)
                .params("is_default",vouchere)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<PromotionVoucherModel>(this) {
                    @Override
                    public void onSuccess(Response<PromotionVoucherModel> response) {
                        if("20000".equals(response.body().getCode())){
                               List<PromotionVoucherModel.DataBean> data = response.body().getData();
                               if(data!=null&&data.size()>0&&isvouchere_id){
                                   dataBeaninfo = data.get(0);
                                   id=dataBeaninfo.getId();
                                   tv_vouchere.setTextColor(getResources().getColor(R.color.light));
                                   datapayben = data.get(0);
                                   tv_vouchere.setText(data.get(0).getReduce_money());
                                   if (dataBean != null) {
                                       getOrderTotalMoney(type, number, String.valueOf(dataBean.getInstalment()), null, dataBean.getPrice());
                                   }
                               }else{
                                   if (isvouchere_id) {
                                       tv_vouchere.setText("暂无可用抵用券");
                                   }else{
                                       tv_vouchere.setText("不使用抵用券");
                                   }
                                   if (dataBean != null) {
                                       getOrderTotalMoney(type, number, String.valueOf(dataBean.getInstalment()), null, dataBean.getPrice());
                                   }
                               }
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

}
