/*
 * Drives a payment-collection screen: the merchant types an amount on an in-app keypad, may pick
 * an installment plan and who bears its fee, and then either scans the payer's code or generates a
 * receivable QR code. onCreateView builds the views and a one-shot location client. onStart loads
 * a notice and the terminal record, cached in SharedPreferences and refreshed over the network;
 * the record's status picks the visible panel and may start a per-second countdown. onResume
 * clears the amount and refetches fee quotes. Shared fields carry the flow between callbacks: date
 * (terminal), data (fee quote), item (chosen installment), type and seller_fq_fee (request mode
 * and fee bearer), and isdoing (blocks repeat submissions).
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.CollectionCodeActivity;
import com.melterix.enjoytimepraisebar.activity.NewPosDetailsActivity;
import com.melterix.enjoytimepraisebar.activity.OpenanAccountTypeActivity;
import com.melterix.enjoytimepraisebar.activity.PayPosinfoActivity;
import com.melterix.enjoytimepraisebar.activity.Perfect_InformationActivity;
import com.melterix.enjoytimepraisebar.activity.PosUpdaManagerActivity;
import com.melterix.enjoytimepraisebar.activity.ProductioncodeActivity;
import com.melterix.enjoytimepraisebar.activity.RefereeActivity;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.activity.SwitchoverposActivity;
import com.melterix.enjoytimepraisebar.activity.TerminallevelActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.adapter.HbTypeAdapter;
import com.melterix.enjoytimepraisebar.adapter.HuabeiAdapter;
import com.melterix.enjoytimepraisebar.adapter.LevelAdapter;
import com.melterix.enjoytimepraisebar.adapter.StagingAdapter;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.BindingRecommendModel;
import com.melterix.enjoytimepraisebar.model.ShowInformModel;
import com.melterix.enjoytimepraisebar.model.TimeLineModel;
import com.melterix.enjoytimepraisebar.model.TradeInfoModel;
import com.melterix.enjoytimepraisebar.model.showPhotoBtn;
import com.melterix.enjoytimepraisebar.newmodel.FqFeeInfo;
import com.melterix.enjoytimepraisebar.newmodel.LocationCode;
import com.melterix.enjoytimepraisebar.newmodel.Msg;
import com.melterix.enjoytimepraisebar.newmodel.NewCode;
import com.melterix.enjoytimepraisebar.newmodel.NewPosInfoModel;
import com.melterix.enjoytimepraisebar.newmodel.RiskInfoCode;
import com.melterix.enjoytimepraisebar.newmodel.TradeQueryInfo;
import com.melterix.enjoytimepraisebar.newmodel.createQrCodeModel;
import com.melterix.enjoytimepraisebar.utils.DensityUtil;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.ZbDialog;
import com.melterix.enjoytimepraisebar.utils.rolling.Utils;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.ActivityScanerCode;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.BasePopupWindow;
import com.melterix.enjoytimepraisebar.view.CustomFontEditText;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.MorePopWindow;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;
import com.melterix.enjoytimepraisebar.view.ShadowDrawable;
import com.melterix.enjoytimepraisebar.view.UndertakePopWindow;
import com.melterix.enjoytimepraisebar.view.VirtualKeyboardView;
import com.melterix.enjoytimepraisebar.view.YuanJiaoImageView;
import com.melterix.enjoytimepraisebar.view.circleprogress.CircleProgress;
import com.melterix.enjoytimepraisebar.view.myGridView;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 收款
 */
public class Proceedsfragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity captured in onAttach and used as the Context for dialogs, requests,
     * preferences and intents; every method below assumes onAttach has already run.
     */
    private Activity activity;
    private Bundle bundle;
    private LinearLayout switchoverpos;
    private LinearLayout pos_details;
    private LinearLayout card_view;
    private LinearLayout installment_fee;
    private TextView customer;
    private TextView customers;

    private LinearLayout undertake;
    private LinearLayout ll_customer_commitment;
    private LinearLayout ll_business_commitment;
    private LinearLayout theircustomers;
    private LinearLayout businessmenassume;
    private TextView the_query;
    private TextView popmerchant_receipt;
    private TextView tvcomplete;
    private TextView merchant_receipts;
    /**
     * Amount field whose text is the single source of the amount for fee quotes, risk checks, QR
     * creation and trade submission; the system keyboard is suppressed in initKeyboard, so it is
     * edited only through the keypad handlers.
     */
    private CustomFontEditText edtextmoney;
    private VirtualKeyboardView virtualKeyboardView;
    private int index = 0;
    private int i = 0;
    private LinearLayout openkeyboard;
    private LinearLayout ll_virkeyboar;
    private int time = 1000;
    /**
     * Location as "longitude,latitude", filled by the location listener and overwritten by the
     * scanner result; initCreateCode and TradePay branch on whether it is empty.
     */
    private String locationstr;
    private TextView posname;
    private TextView poslevel;
    private TextView hbcost;
    /**
     * Copy of the terminal's installment flag taken in initShowViewdata; when it is 0, tapping an
     * installment entry shows a "not supported" dialog instead of selecting it.
     */
    private int instalment;
    private TextView fqcost;
    /**
     * Server-side location switch set by getLocationSwitch, false until that reply arrives. When
     * true, the scan and collection-code buttons pass through OpenGps, and an empty locationstr
     * stops QR creation and trade submission until a fix arrives.
     */
    private boolean Locationvalue;
    private TextView tv_fq_fee;
    private TextView client_receipts;
    private ImageView clarity;
    private TextView creditcardcost;
    private TextView marqueeViewjihuo;
    private LinearLayout pay_more;
    private LinearLayout to_scan_code;
    private LinearLayout collection_code;
    private TextView marqueeView5;
    private LinearLayout huabei;
    private TextView marqueeViewbuy;
    private ImageView buy_imagview;
    /**
     * Auth code returned by the scanner for request 200; kept so the "continue" button of a
     * TradePay risk dialog can resubmit the same code.
     */
    private String code;
    private TextView literals;
    private TextView marqueeViewproceed;
    private LinearLayout fenqi;
    private TextView merchant_receipt;
    private RecyclerView recy_view;
    private FrameLayout fram_view;
    private FragmentTransaction transaction;
    private LinearLayout fragment_proceedsviewfragment;
    private LinearLayout pay_fragment_thecapviewfragment;
    private LinearLayout fragment_thecapviewfragment;
    private LinearLayout fragment_buy_thecapviewfragment;
    private OpenReceiptsFragment openReceiptsFragment;
    private String json;
    private LinearLayout ll_default;
    private ImageView icon_pic;
    private YuanJiaoImageView pic_pop_degree;
    private TextView pic_content;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_timeminutes;
    private TextView tv_timeseconds;
    private LinearLayout ll_seconds;
    private LinearLayout ll_minutes;
    private LinearLayout ll_hoursr;
    private LinearLayout ll_stop_view;
    private ImageView open_receivables;
    private LinearLayout ll_open_buy;
    private ImageView iv_switchover_pos;
    private LinearLayout ll_servicer;
    private View proceedsview;
    private CircleProgress circle_progress_bar;
    private LinearLayout ll_pos_level;
    /**
     * Key descriptors from the virtual keyboard; the keypad listener reads each entry's "name"
     * value as the label of the pressed key, such as "5", "00" or ".".
     */
    private ArrayList<Map<String, String>> valueList;
    private ImageView iv_fenqi;
    private ImageView iv_huabei;
    private TextView tv_huabei;
    private TextView tv_fenqi;
    private TextView tv_isSelect;
    private ScrollView scro_view;
    private ImageView iv_dimss;
    /**
     * Latest fee quote from GetFqFee or its cache. Keypad and backspace handlers refetch fees only
     * once this is non-null, and the merchant-bearer row ignores taps while it is null.
     */
    private FqFeeInfo.DataBean data;
    private LinearLayout ll_open_data;
    private RecyclerView hb_fq_recy_view;
    private TextView tv_customers;
    /**
     * Who bears the installment fee: "0" for the customer, "1" for the merchant, as the selection
     * toggles show. Starts empty, is overwritten from each fee quote, and is sent with fee, QR and
     * trade requests.
     */
    private String seller_fq_fee = "";
    private RecyclerView stagingrecyview;
    private StagingAdapter stagingAdapter;
    private TextView pay_service;
    private int huabeinum;
    private RecyclerView huabe_recy_views;
    private LinearLayout text_messge;
    /**
     * Installment entry the merchant picked; null means a plain payment. Matched against fresh fee
     * lists by fq_num, because each quote brings new entry objects.
     */
    private FqFeeInfo.DataBean.FqListBean item;
    /**
     * List from the most recent fee quote, walked in initFqFeeUIData to re-mark the selected
     * entry.
     */
    private List<FqFeeInfo.DataBean.FqListBean> fq_list;
    private RxDialogSure rxDialogSure;
    private UndertakePopWindow undertakePopWindow;
    private FrameLayout ll_fram_bg;
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * Terminal record from getPosInfo or the "posinfo_cache" preference; its status picks the
     * visible panel and its fields fill the terminal labels and posid extras.
     */
    private NewPosInfoModel.DataBean date;
    private String fq_feeNumber = "";
    /**
     * Request mode sent to the server: "1" without installment, "2" with one; to_Scan and
     * to_Collection_code set it from whether item is null, and the scanner result can overwrite
     * it.
     */
    private String type = "";
    private List<FqFeeInfo.DataBean.FqListBean> list = new ArrayList<>();
    /**
     * Backing list of StagingAdapter; it is cleared and refilled in place so every adapter created
     * by initStaging sees the same data.
     */
    private List<FqFeeInfo.DataBean.FqListBean> fq_listnum = new ArrayList<>();
    /**
     * Star icons for the level row, rebuilt by initLevel and cleared in onDestroyView.
     */
    private List<Drawable> listlevel = new ArrayList<>();
    private LinearLayout ll_open_buys;
    /**
     * Level-up icons indexed directly by the level in posUpInfo, so that level must lie within
     * 0..7; levels 0, 1 and 2 share one image.
     */
    private int[] draw = {R.drawable.pic_pop_degree_two, R.drawable.pic_pop_degree_two, R.drawable.pic_pop_degree_two, R.drawable.pic_pop_degree_three, R.drawable.pic_pop_degree_four, R.drawable.pic_pop_degree_five, R.drawable.pic_pop_degree_six, R.drawable.pic_pop_degree_seven};
    private List<TimeLineModel> listtimeline = new ArrayList<>();
    /**
     * Re-entry guard for the scan and collection-code actions: set before the risk and QR
     * requests, cleared when they answer, in onActivityResult and in onStart, so a tap while a
     * request or child screen is pending is ignored.
     */
    private boolean isdoing = false;
    private ImageView arrow;
    private boolean isNeedCheck = true;

    //可以选择的
    public static boolean isSelect=true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = ((Activity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only the first time and reused when the view is recreated;
        // initShowView and initLocation still run on every call, so lookups, listeners and the
        // location client are rebuilt each time.
        if (proceedsview == null) {
            proceedsview = inflater.inflate(R.layout.fragment_proceedsfragment, container, false);
        }
        initShowView(proceedsview);
        // Start-collection button: asks the server to open collection and, without waiting for the
        // reply, swaps the start panel for the default input layout; the reply then reloads the
        // terminal record, whose status reselects the panel.
        open_receivables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenPay();
                ll_stop_view.setVisibility(View.GONE);
                ll_default.setVisibility(View.VISIBLE);
                pay_fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_buy_thecapviewfragment.setVisibility(View.GONE);
                ll_open_buy.setVisibility(View.GONE);
            }
        });
        Log.i("onStart", "onCreateView");
        // Created here and released in onDestroyView, so each view lifetime owns one location
        // client.
        initLocation();

        return proceedsview;
    }

    //初始化定位
    private void initLocation() {
        // The client is configured but not started; startLocation, called after terminal info
        // loads or before an action, triggers each fix.
        locationClient = new AMapLocationClient(activity);
        //设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
    }
    /**
     * Builds a single-shot, high-accuracy, network-first option with reverse geocoding and cached
     * fixes, so each startLocation call produces one callback into locationListener rather than a
     * stream of updates.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(true);//单次定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求的协议使用HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位

        return mOption;
    }
    /**
     * Stores the location string under the "location" preference, then reports it to the server;
     * the reply is parsed but nothing is done with it.
     */
    private void UpDateLocation(String s) {
        // The preference is written before the request, so it holds the latest fix even when the
        // upload does not succeed.
        SPUtil.put(activity,"location",s);
        OkGo.<Msg>post("http://api.merchant.example/app//api/v2/mobile/log/lnglat")
                .params("lnglat",s)
                .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                .execute(new JsonCallback<Msg>(activity) {
                    @Override
                    public void onSuccess(Response<Msg> response) {
                        if ("20000".equals(response.body().getCode())){


                        }

                    }
                });
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Only a successful fix (error code 0) updates locationstr and is uploaded; a failed fix
        // keeps the previous value. The long report built in both cases goes only to the log.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (amapLocation.getErrorCode() == 0) {
                    // For example, longitude 120.15 and latitude 30.28 give "120.15,30.28"; the
                    // same string is uploaded.
                    locationstr = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                    UpDateLocation(amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " +amapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + amapLocation.getProvider() + "\n");

                    sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + amapLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + amapLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + amapLocation.getCountry() + "\n");
                    sb.append("省            : " + amapLocation.getProvince() + "\n");
                    sb.append("市            : " + amapLocation.getCity() + "\n");
                    sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                    sb.append("区            : " + amapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + amapLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + Utils.formatUTC(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
                }
                // The quality report is appended after either branch, for success and failure
                // alike.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(amapLocation.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");

                sb.append("* GPS状态：").append(getGPSStatusString(amapLocation.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(amapLocation.getLocationQualityReport().getGPSSatellites()).append("\n");

                sb.append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
                String result = sb.toString();
                Log.i("定位成功result",result);
            }
        }
    };

    /**
     * 获取GPS状态的字符串
     * @param statusCode GPS状态码
     */
    private String getGPSStatusString(int statusCode){
        // Maps the GPS status codes 0 to 4 to readable messages for the log report; any other code
        // yields an empty string.
        String str = "";
        switch (statusCode){
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
            default:
                break;
        }
        return str;
    }
    /**
     * Does nothing once destroyLocation has nulled the client and option; otherwise reapplies the
     * option and requests one fix, whose result arrives later in locationListener, so callers
     * cannot read a new locationstr straight after this returns.
     */
    private void startLocation(){
        if (locationClient != null && locationOption != null){
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }
    //AMapLocationClientOption类对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Binds views from five sub-layouts (activation, cancelled code, buy terminal, default input,
     * start button) that reuse the same ids such as os, iv_zanbei_ad and iv_dimss, which is why
     * each lookup is scoped to its container; the title views found here are filled later by
     * selectShowInform.
     */
    private void initShowView(View proceedsview) {
        TextView titleBarText = (TextView) proceedsview.findViewById(R.id.title_bar_text);
        titleBarText.setText("收款");
        ll_open_buy = (LinearLayout) proceedsview.findViewById(R.id.ll_open_buy);
        ImageView iv_ll_open_buy = (ImageView) ll_open_buy.findViewById(R.id.iv_zanbei_ad);
        // The ad image in each panel is shown only when the stored app id equals "1"; the same
        // test is repeated for each panel below.
        if("1".equals(SPUtil.getSPAPPID(activity))){
            iv_ll_open_buy.setVisibility(View.VISIBLE);
        }else {
            iv_ll_open_buy.setVisibility(View.GONE);

        }

        rxDialogSure=new RxDialogSure(activity);
        rxDialogSureCancel=new RxDialogSureCancel(activity);
        //激活二维码
        pay_fragment_thecapviewfragment = (LinearLayout) proceedsview.findViewById(R.id.pay_fragment_thecapviewfragment);
        marqueeViewjihuo = (TextView) pay_fragment_thecapviewfragment.findViewById(R.id.os);
        ImageView iv_zanbei_ad = (ImageView) pay_fragment_thecapviewfragment.findViewById(R.id.iv_zanbei_ad);
        if("1".equals(SPUtil.getSPAPPID(activity))){
            iv_zanbei_ad.setVisibility(View.VISIBLE);
        }else {
            iv_zanbei_ad.setVisibility(View.GONE);

        }
        //取消收银码
        fragment_thecapviewfragment = (LinearLayout) proceedsview.findViewById(R.id.fragment_thecapviewfragment);
        marqueeView5 = (TextView) fragment_thecapviewfragment.findViewById(R.id.os);
        ImageView iv_zanbei_ad1 = (ImageView) fragment_thecapviewfragment.findViewById(R.id.iv_zanbei_ad);
        if("1".equals(SPUtil.getSPAPPID(activity))){
            iv_zanbei_ad1.setVisibility(View.VISIBLE);
        }else {
            iv_zanbei_ad1.setVisibility(View.GONE);

        }
        //买终端
        fragment_buy_thecapviewfragment = (LinearLayout) proceedsview.findViewById(R.id.fragment_buy_thecapviewfragment);
        marqueeViewbuy = (TextView) fragment_buy_thecapviewfragment.findViewById(R.id.os);
        ImageView iv_zanbei_ad2 = (ImageView) fragment_buy_thecapviewfragment.findViewById(R.id.iv_zanbei_ad);
        if("1".equals(SPUtil.getSPAPPID(activity))){
            iv_zanbei_ad2.setVisibility(View.VISIBLE);
        }else {
            iv_zanbei_ad2.setVisibility(View.GONE);

        }

        //默认收款
        fragment_proceedsviewfragment = (LinearLayout) proceedsview.findViewById(R.id.fragment_defaultsviewfragment);
        marqueeViewproceed = (TextView) fragment_proceedsviewfragment.findViewById(R.id.os);
        //默认布局
        ll_default = (LinearLayout) proceedsview.findViewById(R.id.ll_default);
        //开始收钱
        open_receivables = (ImageView) ll_open_buy.findViewById(R.id.open_receivables);
        //蚂蚁花呗
        iv_fenqi = (ImageView)fragment_proceedsviewfragment.findViewById(R.id.iv_fenqi);
        iv_huabei = (ImageView)fragment_proceedsviewfragment.findViewById(R.id.iv_huabei);
        tv_huabei = (TextView)fragment_proceedsviewfragment.findViewById(R.id.tv_huabei);
        tv_fenqi = (TextView)fragment_proceedsviewfragment.findViewById(R.id.tv_fenqi);
        hb_fq_recy_view = (RecyclerView)fragment_proceedsviewfragment.findViewById(R.id.hb_fq_recy_view);

        ll_business_commitment = (LinearLayout)fragment_proceedsviewfragment.findViewById(R.id.ll_business_commitment);
        ll_customer_commitment = (LinearLayout)fragment_proceedsviewfragment.findViewById(R.id.ll_customer_commitment);

        iv_dimss = (ImageView) fragment_proceedsviewfragment.findViewById(R.id.iv_dimss);
        the_query = (TextView) fragment_proceedsviewfragment.findViewById(R.id.text1);


        iv_dimss = (ImageView) fragment_proceedsviewfragment.findViewById(R.id.iv_dimss);
        the_query = (TextView) fragment_proceedsviewfragment.findViewById(R.id.text1);


        huabe_recy_views = (RecyclerView) fragment_proceedsviewfragment.findViewById(R.id.huabe_recy_view);

        tvcomplete = (TextView) fragment_proceedsviewfragment.findViewById(R.id.complete);
        client_receipts = (TextView) fragment_proceedsviewfragment.findViewById(R.id.client_receipts);
        merchant_receipts = (TextView) fragment_proceedsviewfragment.findViewById(R.id.merchant_receipts);
        literals    = (TextView) fragment_proceedsviewfragment.findViewById(R.id.literals);
        tv_fq_fee = (TextView) fragment_proceedsviewfragment.findViewById(R.id.tv_fq_fee);
        tv_customers = (TextView) fragment_proceedsviewfragment.findViewById(R.id.tv_customers);
        customer = (TextView) fragment_proceedsviewfragment.findViewById(R.id.customer);
        tv_seller_fq_fee = (TextView) fragment_proceedsviewfragment.findViewById(R.id.tv_seller_fq_fee);
        posname = (TextView) fragment_proceedsviewfragment.findViewById(R.id.posname);
        poslevel = (TextView) fragment_proceedsviewfragment.findViewById(R.id.poslevel);
        hbcost = (TextView) fragment_proceedsviewfragment.findViewById(R.id.hbcost);
        fqcost = (TextView) fragment_proceedsviewfragment.findViewById(R.id.fqcost);
        tv_fq_fee = (TextView) fragment_proceedsviewfragment.findViewById(R.id.tv_fq_fee);
        pay_service = (TextView) fragment_proceedsviewfragment.findViewById(R.id.pay_service);
        huabei = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.huabei);
        fenqi = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.fenqi);
        creditcardcost = (TextView) fragment_proceedsviewfragment.findViewById(R.id.creditcardcost);
        recy_view = (RecyclerView) fragment_proceedsviewfragment.findViewById(R.id.recy_view);
        pay_more = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.ll_pay_more);
        installment_fee = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.installment_fee);
        switchoverpos = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.switchoverpos);
        undertake = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.ll_undertake);
        pos_details = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.pos_details);
        ll_stop_view = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.ll_stop_view);
        //第一个终端等级
        ll_pos_level = (LinearLayout)fragment_proceedsviewfragment.findViewById(R.id.ll_pos_level);
        card_view = (LinearLayout) fragment_proceedsviewfragment.findViewById(R.id.card_view);
        tv_isSelect = (TextView) fragment_proceedsviewfragment.findViewById(R.id.tv_isSelect);
        arrow = (ImageView) fragment_proceedsviewfragment.findViewById(R.id.arrow);
        // StopShowView searches the whole root view, so it reassigns several fields bound just
        // above, such as posname, poslevel and hbcost, to the first match found from the root, and
        // it also binds the countdown views read by handler.
        StopShowView();
        ll_open_buys =    (LinearLayout)ll_open_buy.findViewById(R.id.ll_open_buy);
        pay_more.setOnClickListener(this);
        pos_details.setOnClickListener(this);
        undertake.setOnClickListener(this);

        switchoverpos.setOnClickListener(this);
        ll_pos_level.setOnClickListener(this);


        ll_customer_commitment.setOnClickListener(this);
        ll_business_commitment.setOnClickListener(this);
        // The scan icon in the title bar opens a dropdown menu whose wired item switches terminal.
        right_imag = (ImageView) fragment_proceedsviewfragment.findViewById(R.id.ic_scan);
        right_imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowPopwind();
            }
        });

        // initStaging must run before initKeyboard because the amount watcher installed there
        // notifies stagingAdapter when the amount is cleared.
        initStaging();
        initKeyboard(fragment_proceedsviewfragment);

        //弹框激活按钮
        TextView nextactivity = (TextView) pay_fragment_thecapviewfragment.findViewById(R.id.tv_jihuonextactivity);
        // Activation panel button opens the storehouse screen with type "0".
        nextactivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, StorehouseActivity.class).putExtra("type", "0"));
            }
        });
        //买终端跳转
        TextView buy_nextactivity = (TextView) fragment_buy_thecapviewfragment.findViewById(R.id.tv_nextactivity);

        // Buy-terminal button opens a fixed purchase page in PayPosinfoActivity.
        buy_nextactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PayPosinfoActivity.class).putExtra("titlename", "购买终端").putExtra("url", "http://pos.merchant.example/client/index.html#/pos/payPOS?pageType=android&level=1");
                startActivity(intent);
            }
        });

        // Fee-bearer popup built once per view; its two fee labels are filled by initFqFeeUIData
        // whenever an installment is selected, and tapping its background dismisses it.
        undertakePopWindow = new UndertakePopWindow(activity, R.layout.popwindow_undertake);
        customers = (TextView)undertakePopWindow.view.findViewById(R.id.tv_customers);
        popmerchant_receipt = (TextView)undertakePopWindow.view.findViewById(R.id.tv_merchant_receipts);
        ll_fram_bg = (FrameLayout) undertakePopWindow.view.findViewById(R.id.ll_fram_bg);
        undertakePopWindow.setOutsideTouchable(true);
        ll_fram_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undertakePopWindow.dismiss();
            }
        });
        undertakePopWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i("消失","消失");
            }
        });


    }
    /**
     * Reads window and global positions of the level label and registers a layout listener that
     * removes itself on its first call, so it fires once per call of this method; the visible rect
     * of the level row is printed.
     */
    private void getViewLocation(){
        int[] location = new int[2];
        proceedsview.getLocationInWindow(location);
        float INwidth = poslevel.getY();
        float INheight = poslevel.getX();

        Rect outRect = new Rect();
        ll_pos_level.getGlobalVisibleRect(outRect);


        System.out.println(outRect);

        ViewTreeObserver vto = poslevel.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                poslevel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = poslevel.getWidth();
                int height = poslevel.getHeight();
                float INheight = poslevel.getY();
                float INwidth = poslevel.getX();
            }
        });
    }

    /**
     * Shows the level hint popup under arrow, padded by half the level row's width so it points at
     * the row centre; dismissal hides the arrow and stores true under the current token plus
     * "_arrow", giving one flag per signed-in user.
     */
    private void SeeDialog() {
        final MorePopWindow morePopWindow = new MorePopWindow(activity, R.layout.popwindow_see);
        arrow.setPadding( ll_pos_level.getWidth()/2,0,0,0);
         morePopWindow.showAsDropDown(arrow, 0, 0);

        arrow.setVisibility(View.VISIBLE);
        morePopWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setVisibility(View.INVISIBLE);
                SPUtil.put(activity,SPUtil.getString(activity,"token") + "_arrow",true);
            }
        });
        ImageView iv_dimss = (ImageView) morePopWindow.view.findViewById(R.id.iv_dimss);
        iv_dimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrow.setVisibility(View.INVISIBLE);
                morePopWindow.dismiss();
            }
        });

    }
    private ImageView right_imag;

    /**
     * Menu opened from the title icon; the switch-terminal entry passes the current posid when the
     * terminal record is loaded and otherwise opens SwitchoverposActivity without it.
     */
    private void isShowPopwind(){
        final MorePopWindow morePopWindow = new MorePopWindow(activity, R.layout.popwindow_more);
        LinearLayout cutpos = (LinearLayout) morePopWindow.view.findViewById(R.id.cutpos);
        morePopWindow.showAsDropDown(right_imag,18,0);
        cutpos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopWindow.dismiss();
                Intent posmanager  = new Intent(RxTool.getContext(), SwitchoverposActivity.class);
                if(date!=null){
                    posmanager.putExtra("posid",date.getPosid());
                }
                startActivity(posmanager);
            }
        });

    }

    /**
     * Binds the stop panel's countdown texts, containers and progress ring read by handler, plus
     * terminal summary views, all by root-wide lookup.
     */
    private void  StopShowView() {

        iv_dimss = (ImageView) proceedsview.findViewById(R.id.iv_dimss);
        the_query = (TextView) proceedsview.findViewById(R.id.text1);

        switchoverpos = (LinearLayout) proceedsview.findViewById(R.id.switchoverpos);

        iv_switchover_pos = (ImageView) proceedsview.findViewById(R.id.iv_switchover_pos);
        switchoverpos.setOnClickListener(this);

        posname = (TextView) proceedsview.findViewById(R.id.posname);
        poslevel = (TextView) proceedsview.findViewById(R.id.poslevel);
        hbcost = (TextView) proceedsview.findViewById(R.id.hbcost);
        fqcost = (TextView) proceedsview.findViewById(R.id.fqcost);

        tv_time = (TextView) proceedsview.findViewById(R.id.tv_time);
        tv_timeminutes = (TextView) proceedsview.findViewById(R.id.tv_timeminutes);
        tv_timeseconds = (TextView) proceedsview.findViewById(R.id.tv_timeseconds);
        huabei = (LinearLayout) proceedsview.findViewById(R.id.huabei);
        fenqi = (LinearLayout) proceedsview.findViewById(R.id.fenqi);
        ll_seconds = (LinearLayout) proceedsview.findViewById(R.id.ll_seconds);
        ll_minutes = (LinearLayout) proceedsview.findViewById(R.id.ll_minutes);
        ll_hoursr = (LinearLayout) proceedsview.findViewById(R.id.ll_hoursr);
        pos_details = (LinearLayout) proceedsview.findViewById(R.id.pos_details);
        creditcardcost = (TextView) proceedsview.findViewById(R.id.creditcardcost);
        circle_progress_bar = (CircleProgress) proceedsview.findViewById(R.id.circle_progress_bar);
        ll_servicer = (LinearLayout) proceedsview.findViewById(R.id.ll_servicer);
        // An empty listener still makes the row clickable, so taps on it are consumed instead of
        // reaching views beneath.
        ll_servicer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    //分期
    private void initStaging() {
        // Horizontal installment strip over fq_listnum. Runs from initShowView and again in every
        // onResume, each time installing a new StagingAdapter; the item click handler is attached
        // later by initFqFeeUIData to whichever adapter is current.
        stagingrecyview = (RecyclerView) fragment_proceedsviewfragment.findViewById(R.id.staging);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(activity);
        fullyLinearLayoutManager.setScrollEnabled(true);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stagingrecyview.setLayoutManager(fullyLinearLayoutManager);
        stagingAdapter = new StagingAdapter(activity, fq_listnum);
        stagingrecyview.setAdapter(stagingAdapter);

        if (stagingAdapter != null) {
            stagingAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Shows the level-up popup only when the terminal record carries posUpInfo; its title, text
     * and icon come from that object, with the icon picked from draw by level. The "see" button
     * opens the level screen for this posid.
     */
    private void ShowDialogupdate() {
        if (date != null) {
            if(date.getPosUpInfo()!=null){
                final UndertakePopWindow LevelPopWindow = new UndertakePopWindow(activity, R.layout.popupwindow_level);


                LevelPopWindow.showAsDropDown(LevelPopWindow.view);
                icon_pic = (ImageView) LevelPopWindow.view.findViewById(R.id.icon_pic);
                pic_pop_degree = (YuanJiaoImageView) LevelPopWindow.view.findViewById(R.id.pic_pop_degree);
                pic_content = (TextView) LevelPopWindow.view.findViewById(R.id.pic_content);
                tv_title = (TextView) LevelPopWindow.view.findViewById(R.id.tv_title);
                pic_content.setText(date.getPosUpInfo().getContent());
                tv_title.setText(date.getPosUpInfo().getTitle());
                icon_pic.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), draw[date.getPosUpInfo().getLevel()]));

                TextView see_ight = (TextView) LevelPopWindow.view.findViewById(R.id.see_ight);
                see_ight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, TerminallevelActivity.class).putExtra("posid", date.getPosid()));
                        LevelPopWindow.dismiss();
                    }
                });
                ImageView iv_disappear = (ImageView)LevelPopWindow.view.findViewById(R.id.iv_disappear);
                iv_disappear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LevelPopWindow.dismiss();
                    }
                });
            }

        }

    }

    //设置花呗
    private void ShowHuabei(List<NewPosInfoModel.DataBean.CostsBean> listcosts) {
        // Horizontal list of cost entries from the terminal record; a new adapter and layout
        // manager are built on each terminal refresh.
        HuabeiAdapter huabeiAdapter = new HuabeiAdapter(listcosts);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(activity);
        fullyLinearLayoutManager.setScrollEnabled(true);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        huabe_recy_views.setLayoutManager(fullyLinearLayoutManager);
        huabe_recy_views.setAdapter(huabeiAdapter);
    }

    /**
     * Every start refreshes the notice bar and the terminal record, and clears isdoing so a guard
     * left set by an interrupted request cannot block the buttons.
     */
    @Override
    public void onStart() {
        super.onStart();

        Log.i("onStart", "onStart");
         selectShowInform();
        initPosInfo();
        isdoing = false;

    }

    /**
     * The notice bar exists in each of the four panels. A SUCCESS reply with show_inform true
     * writes the same title into all four, wires each close icon to hide only its own panel's bar,
     * and with inform_type 1 makes each bar open the notice URL in UserSettingActivity.
     */
    private void selectShowInform() {
            OkGo.<ShowInformModel>post("http://api.merchant.example/app//api/v1/mobile/user/selectShowInform")
                    .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                    .execute(new JsonCallback<ShowInformModel>(activity) {
                        @Override
                        public void onSuccess(Response<ShowInformModel> response) {
                            if ("SUCCESS".equals(response.body().getStatus())) {
                                //是否显示
                                if (true == response.body().getData().isShow_inform()) {
                                    // findViewById from the root returns the first matching view
                                    // in the tree, so this visibility change, and the enable and
                                    // hide calls below, act on the first bar found.
                                    proceedsview.findViewById(R.id.ll_text_message).setVisibility(View.VISIBLE);
                                final String inform_url = response.body().getData().getInform_url();
                                //标题
                                ((TextView) pay_fragment_thecapviewfragment.findViewById(R.id.os)).setText(response.body().getData().getInform_title());
                                ((TextView) fragment_thecapviewfragment.findViewById(R.id.os)).setText(response.body().getData().getInform_title());
                                ((TextView) fragment_buy_thecapviewfragment.findViewById(R.id.os)).setText(response.body().getData().getInform_title());
                                ((TextView) fragment_proceedsviewfragment.findViewById(R.id.os)).setText(response.body().getData().getInform_title());

                                //关闭信息
                                ((ImageView) pay_fragment_thecapviewfragment.findViewById(R.id.iv_dimss)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((LinearLayout)pay_fragment_thecapviewfragment.findViewById(R.id.ll_text_message)).setVisibility(View.GONE);
                                    }
                                });
                                ((ImageView) fragment_thecapviewfragment.findViewById(R.id.iv_dimss)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((LinearLayout)fragment_thecapviewfragment.findViewById(R.id.ll_text_message)).setVisibility(View.GONE);

                                    }
                                });
                                ((ImageView) fragment_buy_thecapviewfragment.findViewById(R.id.iv_dimss)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((LinearLayout)fragment_buy_thecapviewfragment.findViewById(R.id.ll_text_message)).setVisibility(View.GONE);

                                    }
                                });
                                ((ImageView) fragment_proceedsviewfragment.findViewById(R.id.iv_dimss)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((LinearLayout)fragment_proceedsviewfragment.findViewById(R.id.ll_text_message)).setVisibility(View.GONE);

                                    }
                                });


                                // Type 1 makes the bars open the notice page; any other type
                                // disables the first bar and hides the text1 view found from the
                                // root.
                                if (1 == response.body().getData().getInform_type()) {
                                    proceedsview.findViewById(R.id.ll_text_message).setEnabled(true);
                                    ((LinearLayout) pay_fragment_thecapviewfragment.findViewById(R.id.text_messge)).findViewById(R.id.text_messge).setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            startActivity(new Intent(activity,UserSettingActivity.class).putExtra("titlename","系统公告").putExtra("url",inform_url));
                                        }
                                    });
                                    ((LinearLayout)fragment_thecapviewfragment.findViewById(R.id.text_messge)).findViewById(R.id.text_messge).setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            startActivity(new Intent(activity, UserSettingActivity.class).putExtra("titlename","系统公告").putExtra("url",inform_url));
                                        }
                                    });
                                    ((LinearLayout)fragment_buy_thecapviewfragment.findViewById(R.id.text_messge)).findViewById(R.id.text_messge).setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            startActivity(new Intent(activity, UserSettingActivity.class).putExtra("titlename","系统公告").putExtra("url",inform_url));
                                        }
                                    });
                                    ((LinearLayout)fragment_proceedsviewfragment.findViewById(R.id.text_messge)).findViewById(R.id.text_messge).setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            startActivity(new Intent(activity, UserSettingActivity.class).putExtra("titlename","系统公告").putExtra("url",inform_url));
                                        }
                                    });

                                } else {
                                    proceedsview.findViewById(R.id.ll_text_message).setEnabled(false);
                                    ((TextView) proceedsview.findViewById(R.id.text1)).setVisibility(View.GONE);
                                }
                                } else {
                                    ((LinearLayout)proceedsview.findViewById(R.id.ll_text_message)).setVisibility(View.GONE);
                                }

                                }else {
                                ((LinearLayout) proceedsview.findViewById(R.id.ll_text_message)).setVisibility(View.GONE);
                            }
                            }

                    });
    }


    /**
     * Resets the screen on each resume: unticks every installment entry, clears the amount (which
     * runs the watcher's empty branch and drops any selection), refetches fees for the current
     * bearer, rebuilds the installment strip and reopens the keypad. Obtain_State may raise a
     * blocking prompt on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(fq_listnum.size()>0){
            for (FqFeeInfo.DataBean.FqListBean fqListBean : fq_listnum) {
                fqListBean.setIschebox(false);
                if (stagingAdapter != null) {
                    stagingAdapter.notifyDataSetChanged();
                }
            }
        }

        getViewLocation();
        Obtain_State();
        // Clearing before GetFqFee makes the fee request below carry an empty amount.
        edtextmoney.setText("");
        GetFqFee(seller_fq_fee);
        initStaging();
        ll_virkeyboar.setFocusable(true);
        ll_virkeyboar.setFocusableInTouchMode(true);
        ll_virkeyboar.setVisibility(View.VISIBLE);
        openkeyboard.setVisibility(View.GONE);
        installment_fee.setVisibility(View.GONE);

    }

    /**
     * Raises at most one prompt per SUCCESS reply, chosen in this order: required referee binding,
     * then the open-account offer, then the complete-information request.
     */
    private void Obtain_State() {
        OkGo.<BindingRecommendModel>post("http://api.merchant.example/app//api/v1/mobile/user/selectRecommend")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                .execute(new DialogCallback<BindingRecommendModel>(activity) {
                    public void onSuccess(final Response<BindingRecommendModel> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            boolean must_binding_recommend = response.body().getData().isMust_binding_recommend();
                            //推荐人
                           if (true == response.body().getData().isRecommend() && must_binding_recommend) {
                               // Shown only when isRecommend and must_binding_recommend are both
                               // true. isSelect is set false so the dialog cannot be cancelled;
                               // confirming opens RefereeActivity, finishes the host activity and
                               // sets isSelect back to true. Exceptions while building it are
                               // swallowed.
                               try {
                                   //设置对话框是否是可取消状态true取消 false不可取消
                                   isSelect=false;
                                   final RxDialogSure rxDialogScaleSure = new RxDialogSure(activity);
                                   rxDialogScaleSure.show();
                                   rxDialogScaleSure.setContent(response.body().getData().getMsg());
                                   rxDialogScaleSure.setSureListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           startActivity(new Intent(activity, RefereeActivity.class).putExtra("push_show",String.valueOf(true)));
                                           activity.finish();

                                           rxDialogScaleSure.dismiss();
                                           isSelect=true;
                                       }
                                   });
                                   // Applied after show with isSelect false, so back presses and
                                   // outside taps do not close the dialog.
                                   rxDialogScaleSure.setCancelable(isSelect);
                               }catch (Exception e){

                               }

                            }else if (response.body().getData().isOpen_account()){//开户弹框
                               //关闭或开户后不再弹出
                               if(!SPUtil.getBoolean(activity,"showDailog")){
                                   // The open-account offer is suppressed once the "showDailog"
                                   // preference is true, which both the close icon and the open
                                   // button set; the "to_account" button only dismisses, so the
                                   // offer returns on the next resume.
                                   final ZbDialog zbDialog = new ZbDialog(activity, R.layout.main_account);
                                   if (zbDialog != null && !zbDialog.isShowing()) {
                                       zbDialog.show();
                                       ((TextView)zbDialog.getView().findViewById(R.id.pic_content)).setText(response.body().getData().getContent());
                                       ((TextView)zbDialog.getView().findViewById(R.id.tv_title)).setText(response.body().getData().getTitle());
                                       ((ImageView)zbDialog.getView().findViewById(R.id.iv_dimss)).setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               SPUtil.put(activity,"showDailog",true);
                                               zbDialog.dismiss();
                                           }
                                       });
                                       ((TextView)zbDialog.getView().findViewById(R.id.to_account)).setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               zbDialog.dismiss();
                                           }
                                       });
                                       ((TextView)zbDialog.getView().findViewById(R.id.liji_open)).setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               SPUtil.put(activity,"showDailog",true);
                                               Intent intents = new Intent(activity, OpenanAccountTypeActivity.class);
                                               intents.putExtra("id", response.body().getData().getMamid());
                                               startActivity(intents);
                                               zbDialog.dismiss();

                                           }
                                       });
                                   }
                               }

                           }else if(response.body().getData().isComplete_information()){
                               // Complete-information prompt made non-cancelable through isSelect;
                               // only its button closes it, opening Perfect_InformationActivity,
                               // so it reappears on each resume while the server still asks for
                               // it.
                               isSelect=false;
                               final ZbDialog zbDialog = new ZbDialog(activity, R.layout.dialog_perfect_information);
                               if (zbDialog != null && !zbDialog.isShowing()) {
                                   zbDialog.show();
                               }
                               zbDialog.setCancelable(isSelect);
                               ((TextView)zbDialog.findViewById(R.id.tv_title)).setText(response.body().getData().getComplete_title());
                               ((TextView)zbDialog.findViewById(R.id.liji_open)).setText(response.body().getData().getComplet_btn());
                               ((TextView)zbDialog.findViewById(R.id.pic_content)).setText(response.body().getData().getComplete_msg());
                               ((TextView)zbDialog.findViewById(R.id.liji_open)).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       isSelect= true;
                                       startActivity(new Intent(activity, Perfect_InformationActivity.class));
                                       zbDialog.dismiss();
                                   }
                               });
                           }

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i("onStart", "onStop");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        if (hidden) {
            Log.i("onStart", "onHiddenChanged+可见");
        } else {
            Log.i("onStart", "onHiddenChanged+不可见");
        }
    }

    /**
     * Stops the stop-panel countdown; initPosInfoUIData schedules a new Timer when the terminal
     * record reloads with status -1.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i("onStart", "onStop");
        if (timer != null) {
            timer.cancel();
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.i("onStart", "onDetach");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("onStart", "setUserVisibleHint");
    }

    /**
     * Chooses the visible panel from the terminal status: -1 the stop panel with countdown, 0 the
     * default input layout, 1 activation, 2 cancelled code, 3 buy terminal, 4 the start-collection
     * button. Statuses 0 to 4 cancel the countdown timer; any other value changes nothing.
     */
    private void initFragment(int index) {
        switch (index) {
            case -1:
                //端口超时   收款端口超时
                ll_stop_view.setVisibility(View.VISIBLE);
                to_scan_code.setVisibility(View.GONE);
                collection_code.setVisibility(View.GONE);
                pay_fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_buy_thecapviewfragment.setVisibility(View.GONE);
                ll_default.setVisibility(View.GONE);
                ll_open_buy.setVisibility(View.GONE);
                // Seeds the remaining stop time that handler counts down; initPosInfoUIData
                // schedules the timer before calling this, but the first tick comes one second
                // later, after this value is set.
                riskSubtractTime=date.getRiskSubtractTime();
                break;
            case 0:
                //收款码
                to_scan_code.setVisibility(View.VISIBLE);
                collection_code.setVisibility(View.VISIBLE);
                ll_stop_view.setVisibility(View.GONE);
                ll_default.setVisibility(View.VISIBLE);
                fragment_proceedsviewfragment.setVisibility(View.VISIBLE);
                pay_fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_buy_thecapviewfragment.setVisibility(View.GONE);
                ll_open_buy.setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                }
                break;
            case 1:
                //激活收款码
                fragment_proceedsviewfragment.setVisibility(View.GONE);
                pay_fragment_thecapviewfragment.setVisibility(View.VISIBLE);
                fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_buy_thecapviewfragment.setVisibility(View.GONE);
                ll_open_buy.setVisibility(View.GONE);
                //隐藏计时器
                if (timer != null) {
                    timer.cancel();
                }
                ImageView activation_imagview = (ImageView) pay_fragment_thecapviewfragment.findViewById(R.id.activation_imagview);
                AnimationDrawable animationDrawable = (AnimationDrawable) activation_imagview.getBackground();
                animationDrawable.start();
                break;
            case 2:
                fragment_proceedsviewfragment.setVisibility(View.GONE);
                pay_fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_thecapviewfragment.setVisibility(View.VISIBLE);
                fragment_buy_thecapviewfragment.setVisibility(View.GONE);
                ll_open_buy.setVisibility(View.GONE);
                ImageView thecap_imagview = (ImageView) fragment_thecapviewfragment.findViewById(R.id.thecap_imagview);
                AnimationDrawable thecapanimationDrawable = (AnimationDrawable) thecap_imagview.getBackground();
                thecapanimationDrawable.start();
                //隐藏计时器
                if (timer != null) {
                    timer.cancel();
                }
                break;
            case 3:
                fragment_proceedsviewfragment.setVisibility(View.GONE);
                pay_fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_buy_thecapviewfragment.setVisibility(View.VISIBLE);
                ll_open_buy.setVisibility(View.GONE);
                //隐藏计时器
                if (timer != null) {
                    timer.cancel();
                }
                ImageView activation_imagviewpay = (ImageView) pay_fragment_thecapviewfragment.findViewById(R.id.activation_imagview);
                AnimationDrawable animationDrawable_pay = (AnimationDrawable) activation_imagviewpay.getBackground();
                animationDrawable_pay.start();
                break;
            case 4:
                //去收款
                fragment_proceedsviewfragment.setVisibility(View.GONE);
                pay_fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_thecapviewfragment.setVisibility(View.GONE);
                fragment_buy_thecapviewfragment.setVisibility(View.GONE);
                ll_open_buy.setVisibility(View.VISIBLE);
                //隐藏计时器
                if (timer != null) {
                    timer.cancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Remaining time of the stop period in milliseconds, taken from the terminal record and
     * reduced by 1000 on each handler tick.
     */
    private long riskSubtractTime;
    /**
     * Loads the cached terminal record into date before the request, so actions that read date,
     * such as posid extras, have a value early; only a "20000" reply applies the record to the UI,
     * and any other reply shows its message as a toast.
     */
    private void getPosInfoCache() {
        String posinfo_cache = SPUtil.getString(activity, "posinfo_cache");
        if (!TextUtils.isEmpty(posinfo_cache)) {
            // A non-empty "posinfo_cache" preference written by initPosInfoUIData is parsed back
            // into date; an empty one leaves date as it was.
            date = new Gson().fromJson( posinfo_cache, NewPosInfoModel.DataBean.class);

        }

        OkGo.<NewPosInfoModel>post("http://api.merchant.example/app//api/v2/mobile/pos/getPosInfo")
                .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                .execute(new DialogCallback<NewPosInfoModel>(activity) {
                    @Override
                    public void onSuccess(Response<NewPosInfoModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            // The fresh record replaces the cached one and is rendered;
                            // initPosInfoUIData writes it back to the cache.
                            date = response.body().getData();
                            Log.i("onStart", "onResume");

                            initPosInfoUIData();

                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });

    }

    /**
     * Caches the record, starts a one-second countdown when status is -1, selects the panel,
     * fetches the location switch, requests a fix, then refreshes the level popup, stars, text
     * sizes, cost list, terminal labels, fee quote and pay-method strip. Does nothing while date
     * is null.
     */
    private void initPosInfoUIData() {
        if (date != null) {
            // Written on every render so the next start can seed date before its request returns.
            SPUtil.put(activity, "posinfo_cache", new Gson().toJson(date));
            if (date.getPosStatus() == -1) {
                ll_stop_view.setVisibility(View.VISIBLE);
                // An earlier timer is cancelled first so repeated reloads do not run two
                // countdowns at once.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                task = new TimerTask() {
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                };
                // First tick one second after scheduling, then one per second; TimerTask runs off
                // the main thread, so the task only posts a message and handler does the view
                // work.
                timer.schedule(task, 1000, 1000);

            }
            // For status -1 the block above starts the timer while initFragment shows the stop
            // panel and seeds riskSubtractTime.
            initFragment(date.getPosStatus());
            // Refreshes Locationvalue asynchronously, so taps right after a reload may still see
            // the previous switch value.
            ischeckPermission();
            startLocation();
            ShowDialogupdate();
            initLevel();
            Seetingtextsiz();
            ShowHuabei(date.getCosts());
            initShowViewdata();
            GetFqFee(seller_fq_fee);
            // Pay-method strip rebuilt with a fresh horizontal layout manager and adapter on every
            // terminal reload.
            FullyLinearLayoutManager hbfullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
            hbfullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hb_fq_recy_view.setLayoutManager(hbfullyLinearLayoutManager);
            List<NewPosInfoModel.DataBean.PayMethod> payMethods = date.getPayMethods();
            HbTypeAdapter hbTypeAdapter  = new HbTypeAdapter(getActivity(),payMethods);
            hb_fq_recy_view.setAdapter(hbTypeAdapter);
        }
    }

    //获取定位开关
    private void ischeckPermission()
    {

            getLocationSwitch();
    }

    /**
     * Runs on the main thread for each timer message with what 1. The ring value is remaining
     * seconds over the whole risk window, taken before this tick's decrement: with a window from 0
     * to 600000 ms and 300000 ms left, 300 / 600 = 0.5, drawn as 50. Whole-second long division
     * happens before the float conversion, so 1999 ms counts as 1 second.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                float temp = riskSubtractTime / 1000;
                float timemins = date.getRiskEndTime() / 1000;
                float timemin = date.getRiskStartTime() / 1000;
                float timemax = timemins - timemin;

                float rb = temp;

                // The ratio uses the time left before this tick, so the ring shows the remaining
                // fraction as it stood a second earlier than the digits.
                float ltimemin = rb / timemax;
                Log.i("ltimemin",ltimemin+"");
                // After subtracting one second the remainder is split: 3725000 ms gives 1 hour
                // (3725000 / 3600000), 2 minutes (125000 / 60000) and 5 seconds (5000 / 1000).
                riskSubtractTime = riskSubtractTime - 1000;
                Log.i("riskSubtractTime",riskSubtractTime+"= time");
                final long timehour = riskSubtractTime / (1000 * 60 * 60);
                final long timeminute = riskSubtractTime % (1000 * 60 * 60) / (1000 * 60);
                long timeseconds = riskSubtractTime % (1000 * 60) / 1000;
                tv_time.setText(timehour + "");
                tv_timeminutes.setText(timeminute + "");
                tv_timeseconds.setText(timeseconds + "");

                // Zero hours hides the hour block; zero hours and minutes also hides the minute
                // block, leaving only seconds.
                if (timehour == 0) {
                    ll_hoursr.setVisibility(View.GONE);
                    ll_minutes.setVisibility(View.VISIBLE);
                    ll_seconds.setVisibility(View.VISIBLE);
                }
                if (timeminute == 0 && timehour == 0) {
                    ll_hoursr.setVisibility(View.GONE);
                    ll_minutes.setVisibility(View.GONE);
                    ll_seconds.setVisibility(View.VISIBLE);
                }
                // On reaching 0:0:0 the timer stops, the terminal record is reloaded so its new
                // status picks the panel, and the amount is cleared.
                if (timehour == 0 && timeminute == 0 && timeseconds == 0) {
                    timer.cancel();
                    initPosInfo();
                    edtextmoney.setText("");

                }
                // The ratio is scaled to 0–100 for the ring, so 0.25 becomes 25.
                circle_progress_bar.setValue(ltimemin*100);


            }
            super.handleMessage(msg);
        }
    };

    private Timer timer;
    private TimerTask task;

    /**
     * Gate for the scan and collection-code buttons when the location switch is on: the GPS
     * provider must be enabled and fine location granted, otherwise the settings dialog appears
     * and the action is dropped. When both hold, a new fix is requested and the action runs at
     * once, so it uses whatever locationstr holds at that moment.
     */
    private void OpenGps(int index) {

        boolean ok = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok)//开了定位服务
        {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog(getString(R.string.notifyMsg));
            } else {
                startLocation();
                switch (index) {
                    case R.id.to_scan_code:
                        to_Scan();
                        break;
                    case R.id.collection_code:
                        to_Collection_code();
                        break;
                    default:
                        break;
                }

            }

        } else {
            showMissingPermissionDialog(getString(R.string.notifyMsg));
        }
    }

    /**
     * Builds an intent for this app's details page in system settings; the modern branch uses the
     * application details action with a package URI, the legacy one names the settings component
     * and passes the package as an extra.
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later take the first branch; the second only matches API 8 and below.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        return localIntent;
    }

    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns false on the first entry that is not PERMISSION_GRANTED; an empty array yields
        // true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Location, storage and phone-state permissions, the kind of list checkPermissions takes.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * 显示提示信息
     *
     * @param notifyMsg 提示信息
     */
    private void showMissingPermissionDialog(String notifyMsg) {
        // Non-cancelable prompt with cancel and settings buttons; the message passed in decides
        // where the settings button leads.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(notifyMsg);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startLocation();
                // Settings first requests a fix. On Android M and later, the camera message or an
                // already enabled GPS provider means the problem is a permission, so the app's own
                // settings open; otherwise location source settings open with request code 1315,
                // which onActivityResult has no case for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getString(R.string.cameraphoto).equals(notifyMsg) || ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER))) {
                    startAppSettings();
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }

            }
        });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's details page in system settings so the user can grant permissions by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        startActivity(intent);
    }

    /**
     * Collects each permission that is not granted or for which a rationale should be shown.
     * Before API 23, or with a target SDK below 23, the list is empty; any reflection failure is
     * swallowed and the entries gathered so far are returned.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && activity.getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    // Both methods are resolved on the runtime class of this fragment and invoked
                    // on it; a method that cannot be found throws and lands in the catch.
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke((Object) this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Requests the denied subset under request code 0 by invoking requestPermissions reflectively;
     * nothing is requested for an empty list, and every exception is swallowed.
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    //获取定位开关是否开启

    private void getLocationSwitch() {
        // Sets Locationvalue from a "20000" reply; any other reply leaves the previous value,
        // which starts as false.
        OkGo.<LocationCode>post("http://api.merchant.example/app//api/v2/mobile/common/getLocationSwitch")

                .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                .execute(new JsonCallback<LocationCode>(activity) {
                    public void onSuccess(Response<LocationCode> response) {
                        if ("20000".equals(response.body().getCode())) {
                            Locationvalue = response.body().getData().isValue();

                        }
                    }
                });
    }

    /**
     * Single entry point for reloading the terminal record, used by onStart, the countdown end,
     * OpenPay and the trade failure dialogs.
     */
    private void initPosInfo() {
            getPosInfoCache();
    }



    private void showToast(String string) {
        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
    }
    //开始收钱
    private void OpenPay() {
        // Asks the server to start collection; on a "20000" reply the terminal record is reloaded
        // and its status then decides the visible panel.
        OkGo.<NewCode>post("http://api.merchant.example/app//api/v2/mobile/user/gathering")
                .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                .execute(new DialogCallback<NewCode>(activity) {
                    @Override
                    public void onSuccess(Response<NewCode> response) {
                        if ("20000".equals(response.body().getCode())) {
                            initPosInfo();
                        }

                    }
                });
    }
    //设置文字大小

    private void Seetingtextsiz() {
        // Enlarges the figures of the fee bearer: with seller_fq_fee "1" the merchant amount and
        // label use 14 and the client amount 12; any other value, including the initial empty
        // string, enlarges the client side instead.
        if ("1".equals(seller_fq_fee)) {
            literals.setTextSize(14);
            merchant_receipts.setTextSize(14);
            client_receipts.setTextSize(12);

        } else {
            client_receipts.setTextSize(14);
            customer.setTextSize(14);
            merchant_receipts.setTextSize(12);
        }

    }



    /**
     * Rebuilds the star row: maxStar icons of the demand image followed by minStar mini icons, so
     * maxStar 3 and minStar 2 gives five icons with the three large ones first. Clearing first
     * keeps repeated refreshes from piling up icons. Scrolling is disabled and tapping any star
     * opens the level screen.
     */
    private void initLevel() {
        if (listlevel.size() > 0) {
            listlevel.clear();
        }

        int maxStar = date.getMaxStar();
        int minStar = date.getMinStar();
        if (maxStar != 0) {
            for (int i = 0; i < maxStar; i++) {
                listlevel.add(activity.getResources().getDrawable(R.drawable.ico_home_degree_demand));
            }
        }

        if (minStar != 0) {
            for (int i = 0; i < minStar; i++) {
                listlevel.add(activity.getResources().getDrawable(R.drawable.ico_home_degree_mini));
            }
        }

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(RxTool.getContext());
        fullyLinearLayoutManager.setScrollEnabled(false); //禁止滚动
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LevelAdapter levelAdapter = new LevelAdapter(activity, listlevel);
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        recy_view.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(activity, TerminallevelActivity.class).putExtra("posid", date.getPosid()));
            }
        });
    }


    //设置阴影
    private void serShadowView(LinearLayout card_view) {
        // Attaches a rounded shadow drawable to the given card; offset, radius, shadow width and
        // top margin are given in dp and converted to pixels.
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        shadowDrawable.setColor(ContextCompat.getColor(activity, R.color.light3))
                .setOffsetY(DensityUtil.dip2px(activity, 4))//Y轴偏移量
                .setRadius(DensityUtil.dip2px(activity, 8))//圆角
                .setEdgeShadowWidth(DensityUtil.dip2px(activity, 4))//阴影的大小
                .setFilterColor(0x56FFFFFF)
                .setTopMargin(DensityUtil.dip2px(activity, 4))
                .attach(card_view)
                .build();

    }


    /**
     * Binds the amount field and keypad and suppresses the system keyboard, so the field keeps
     * focus and cursor while text only enters through the keypad grid; the field-level listeners
     * below keep the keypad and the collapsed bar in step.
     */
    private void initKeyboard(View proceedsview) {
        edtextmoney = (CustomFontEditText) proceedsview.findViewById(R.id.textmoney);
        setEtHint();

        clarity = (ImageView) proceedsview.findViewById(R.id.clarity);
        openkeyboard = (LinearLayout) proceedsview.findViewById(R.id.openkeyboard);
        ll_virkeyboar = (LinearLayout) proceedsview.findViewById(R.id.ll_virkeyboar);
        to_scan_code = (LinearLayout) proceedsview.findViewById(R.id.to_scan_code);
        to_scan_code.setOnClickListener(this);
        collection_code = (LinearLayout) proceedsview.findViewById(R.id.collection_code);
        collection_code.setOnClickListener(this);
        //取消默认的调出键盘的方法
        if (Build.VERSION.SDK_INT <= 10) {
            // Up to API 10 the field accepts no input from an input method at all.
            edtextmoney.setInputType(android.text.InputType.TYPE_NULL);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                // setShowSoftInputOnFocus is looked up reflectively on EditText and called with
                // false; a failure only prints the stack trace.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edtextmoney, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        virtualKeyboardView = (VirtualKeyboardView) proceedsview.findViewById(R.id.virkeyboar);
        valueList = virtualKeyboardView.getValueList();
        myGridView gridView = virtualKeyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);
//点击清空按钮


        clarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear button: empties the amount, refetches fees for the empty amount, reopens
                // the keypad and hides the installment fee row.
                edtextmoney.setText("");
                GetFqFee(seller_fq_fee);
                ll_virkeyboar.setFocusable(true);
                ll_virkeyboar.setFocusableInTouchMode(true);
                ll_virkeyboar.setVisibility(View.VISIBLE);
                openkeyboard.setVisibility(View.GONE);
                installment_fee.setVisibility(View.GONE);

            }
        });
        // 监听文本框内容变化，并设置一些文本框变化后的动作
        edtextmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // A non-empty amount shows the clear icon and highlights the done button. An empty
                // one dims it, hides the fee row and, when installment entries exist, unticks all
                // of them, drops item and resets type to "1", so a plan chosen for an old amount
                // is not reused.
                if (!TextUtils.isEmpty(s.toString())) {

                    clarity.setVisibility(View.VISIBLE);
                    tvcomplete.setBackground(activity.getResources().getDrawable(R.color.light));

                } else {
                    tvcomplete.setBackground(activity.getResources().getDrawable(R.color.color_monet));
                    clarity.setVisibility(View.GONE);
                    installment_fee.setVisibility(View.GONE);

                    if(fq_listnum.size()>0){
                        for (FqFeeInfo.DataBean.FqListBean fqListBean : fq_listnum) {
                            fqListBean.setIschebox(false);

                        }
                        item=null;
                        type="1";


                        stagingAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


//键盘升起的点击事件
        edtextmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field swaps the collapsed bar for the keypad.
                if (openkeyboard.getVisibility() == View.VISIBLE) {
                    openkeyboard.setVisibility(View.GONE);
                }
                if (ll_virkeyboar.getVisibility() == View.GONE) {
                    ll_virkeyboar.setVisibility(View.VISIBLE);
                }

            }
        });

//聚焦键盘文本框
        edtextmoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens the keypad and hides the collapsed bar; losing focus hides
                // the clear icon.
                if (hasFocus) {

                    ll_virkeyboar.setFocusable(true);
                    ll_virkeyboar.setFocusableInTouchMode(true);
                    ll_virkeyboar.setSelected(true);
                    ll_virkeyboar.setVisibility(View.VISIBLE);
                    openkeyboard.setVisibility(View.GONE);
                } else {
                    ll_virkeyboar.setSelected(false);
                    clarity.setVisibility(View.GONE);
                }
            }
        });
// 退格
        LinearLayout retreat = (LinearLayout) proceedsview.findViewById(R.id.retreat);

        // Backspace drops the last character, so "12.5" becomes "12.", moves the cursor to the
        // end, and refetches fees once a first quote exists; an empty amount stays empty.
        retreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = edtextmoney.getText().toString().trim();
                if (amount.length() > 0) {
                    amount = amount.substring(0, amount.length() - 1);
                    // setText runs the watcher, so deleting the last remaining character triggers
                    // the empty-amount reset.
                    edtextmoney.setText(amount);
                    Editable ea = edtextmoney.getText();
                    edtextmoney.setSelection(ea.length());
                }
                if (data!=null) {
                    GetFqFee(seller_fq_fee);
                }

            }
        });
        TextView tvcomplete = (TextView) proceedsview.findViewById(R.id.complete);
        // Done hides the keypad and shows the collapsed bar that reopens it.
        tvcomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_virkeyboar.setVisibility(View.GONE);
                openkeyboard.setVisibility(View.VISIBLE);
            }
        });
        openkeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ll_virkeyboar.setFocusable(true);
                ll_virkeyboar.setFocusableInTouchMode(true);
                ll_virkeyboar.setVisibility(View.VISIBLE);
                openkeyboard.setVisibility(View.GONE);
            }
        });


    }

    private String etmoney = "";
    private String inputText = "";
    private boolean changed = false;
    /**
     * Keypad rules, checked in order. "." is ignored on an empty amount or one that already has a
     * point. On a non-empty amount, "0.0" followed by "0" or "00", or "0." followed by "00", shows
     * a toast and stops; two existing decimals block further keys; and a result above 1000000
     * shows a limit toast. "999999" plus "9" is refused, while "100000" plus "0" gives exactly
     * 1000000 and is kept.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            changed = false;
            etmoney = edtextmoney.getText().toString();
            // Each grid position maps to a descriptor whose "name" entry is the key label.
            inputText = valueList.get(position).get("name");
            if (".".equals(inputText)) {
                // 空金额或已有小数点时忽略
                if ("".equals(etmoney) ||  etmoney.contains(".")) {
                    return;
                }
                // The point is appended at once, so "12" becomes "12."; changed then stops the
                // generic append at the end.
                edtextmoney.setText(etmoney + ".");
                etmoney = etmoney + ".";
                changed = true;
            }
            // These checks see etmoney after a point was appended, so a "." key never reaches the
            // limit test.
            if (!"".equals(etmoney)) {
                if ("0.0".equals(etmoney) && ("00".equals(inputText) || "0".equals(inputText)) || ("0.".equals(etmoney) && "00".equals(inputText))) {
                    ToastUtils.setGravity(17, 0, 0);
                    ToastUtils.showCustomShort(R.layout.money_item_one);
                    return;
                }

                // 最多两位小数
                if (etmoney.length() > 0 && !".".equals(etmoney.substring(etmoney.length() - 1)) && etmoney.contains(".")) {
                    // "12.34" splits into "34", two digits, so any further key is ignored; "12."
                    // skips this test because its last character is the point.
                    String str = etmoney.split("\\.")[1];
                    if (str.length() == 2) {
                        return;
                    }
                }

                if (!".".equals(inputText) && (new BigDecimal(etmoney + inputText).compareTo(new BigDecimal("1000000")) > 0)) {
                    ToastUtils.setGravity(17, 0, 0);
                    ToastUtils.showCustomShort(R.layout.money_item);
                    return;
                }
            }

            // Leading-zero handling: "00" on an empty field gives "0"; with "0" already present,
            // "00" keeps "0" and a digit replaces it, so "0" then "5" gives "5", not "05".
            if ("".equals(etmoney) && "00".equals(inputText)) {
                edtextmoney.setText("0");
                etmoney = "0";
                changed = true;
            }
            if ("0".equals(etmoney)) {
                if ("00".equals(inputText)) {
                    edtextmoney.setText("0");
                    etmoney = "0";
                    changed = true;
                } else if (".".equals(inputText)) {
                    edtextmoney.setText("0");
                    etmoney = "0.";
                    changed = true;
                } else {
                    edtextmoney.setText(inputText);
                    etmoney = inputText;
                    changed = true;
                }
            }
            // Any key not consumed above is appended, so "12" plus "00" gives "1200".
            if (!changed) {
                edtextmoney.setText(etmoney + inputText);
                etmoney = etmoney + inputText;
            }
            edtextmoney.setSelection(etmoney.length());

            // Each accepted key requotes fees for the new amount once a first quote exists.
            if (data!=null) {
                GetFqFee(seller_fq_fee);
            }

        }
    };
    ///手续费选择
    private TextView tv_seller_fq_fee;


    /**
     * The hint is drawn at 15dp through an absolute size span, so its size is independent of the
     * large typed-amount font.
     */
    private void setEtHint() {
        String hintStr = "请输入金额";//提示文字大小为15dp
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        edtextmoney.setHintTextColor(RxTool.getContext().getResources().getColor(R.color.main_bb));
        SpannableString ss = new SpannableString(hintStr);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtextmoney.setHint(new SpannedString(ss));


    }

    /**
     * Applies the cached fee quote immediately, before GetFqFee's request returns, so the
     * installment strip shows the last known quote.
     */
    private void getFqFeeCache() {

        String getFqFeeCache = SPUtil.getString(activity, "get_fq_fee_cache");
        if (!TextUtils.isEmpty(getFqFeeCache)) {
            data = new Gson().fromJson(getFqFeeCache, FqFeeInfo.DataBean.class);
            initFqFeeUIData();
        }


    }

    /**
     * Renders a fee quote: the bearer comes from the server and replaces the local choice,
     * fq_listnum is refilled in place, and the entry whose fq_num matches item is ticked while the
     * rest are unticked. Fee labels and both received amounts follow the ticked entry; with no
     * item, type resets to "1". The item click handler is then reattached to the current adapter.
     * Expects data and its fq_list to be non-null.
     */
    private void initFqFeeUIData() {
        fq_list = data.getFq_list();
        seller_fq_fee = String.valueOf(data.getSeller_fq_fee());
        // The bearer rows on the default panel mirror the quote: "0" selects the customer row, any
        // other non-empty value the merchant row.
        if(!TextUtils.isEmpty(seller_fq_fee)){
            if("0".equals(seller_fq_fee)){
                ll_customer_commitment.setSelected(true);
                ll_business_commitment.setSelected(false);
            }else{
                ll_business_commitment.setSelected(true);
                ll_customer_commitment.setSelected(false);
            }
        }
        // Cleared and refilled rather than replaced so the adapter keeps pointing at this list.
        if(fq_listnum.size()>0){
            fq_listnum.clear();
        }

        if(data.getFq_list().size()>0){
            fq_listnum.addAll(data.getFq_list());
        }

        Seetingtextsiz();


        // With no item every pass just sets type "1"; with an item, each entry is ticked or
        // unticked by fq_num and the adapter is notified.
        if (fq_list.size() > 0) {
            for (FqFeeInfo.DataBean.FqListBean fqListBean : fq_list) {
                if(item!=null){
                    if(fqListBean.getFq_num()== item.getFq_num()){
                        //选中状态
                        fqListBean.setIschebox(true);
                        fqListBean.setType("1");
                        // Bearer "0" shows the buyer's fee, anything else the seller's.
                        if ("0".equals(seller_fq_fee)) {
                            tv_seller_fq_fee.setText("手续费：");
                            tv_customers.setText(fqListBean.getBuyer_fee());
                        } else {
                            tv_seller_fq_fee.setText("手续费：");
                            tv_customers.setText(fqListBean.getSeller_fee());
                        }
                        if (item != null) {
                            customers.setText("手续费" + fqListBean.getBuyer_fee());
                            popmerchant_receipt.setText("手续费" + fqListBean.getSeller_fee());
                        }
                        merchant_receipts.setText(fqListBean.getSeller_money());
                        client_receipts.setText(fqListBean.getBuyer_money());

                    }else{
                        //没有选中
                        fqListBean.setIschebox(false);
                    }
                    if (stagingAdapter != null) {
                        stagingAdapter.notifyDataSetChanged();
                    }
                }else{
                    type="1";

                }


            }
        }
        stagingAdapter.notifyDataSetChanged();
        //监听点击事件
        stagingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tap rules, read from fq_listnum at the tapped position: a disabled entry shows
                // its disabled message, if any, as a warning toast; with no amount a toast asks
                // for one; a terminal without installment support gets a dialog; otherwise the
                // entry becomes item and Selectfqnum toggles it.
                if(!(fq_listnum.get(position)).isDisabled()){
                    if (TextUtils.isEmpty(edtextmoney.getText().toString())) {
                        ToastUtils.setGravity(17, 0, 0);
                        ToastUtils.showCustomShort(R.layout.money);
                    }else{
                        if(instalment ==0){

                            rxDialogSureCancel.setTitle("温馨提示");
                            rxDialogSureCancel.setContent("您的终端不支持分期");
                            rxDialogSureCancel.getTvCancel().setVisibility(View.GONE);
                            rxDialogSureCancel.getTvSure().setText("好的");
                            if (!rxDialogSureCancel.isShowing()) {
                                rxDialogSureCancel.show();
                            }
                            rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogSureCancel.dismiss();
                                }
                            });



                        }else{
                            item = (FqFeeInfo.DataBean.FqListBean) adapter.getItem(position);
                            Selectfqnum(position);

                        }

                    }
                }else{
                    if (!TextUtils.isEmpty(((FqFeeInfo.DataBean.FqListBean) adapter.getItem(position)).getDisabled_msg())) {
                        ToastUtils.setGravity(17, 0, 0);
                        View view1 = ToastUtils.showCustomShort(R.layout.money_item);
                        ((TextView) view1.findViewById(R.id.tv_level_content)).setText(((FqFeeInfo.DataBean.FqListBean) adapter.getItem(position)).getDisabled_msg());
                        ((ImageView) view1.findViewById(R.id.iv_status)).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ico_toast_warn));
                    }

                }
            }
        });


    }

    // 计算手续费
    private void GetFqFee(String seller_fq_fees) {
        // Shows the cached quote first, then posts the raw amount text, which may be empty or end
        // in ".", with the given bearer. A "20000" reply replaces data and is rendered; other
        // replies toast their message.
        getFqFeeCache();
        OkGo.<FqFeeInfo>post("http://api.merchant.example/app//api/v2/mobile/alipay/getFqFee")
                .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                .params("money", edtextmoney.getText().toString())
                .params("seller_fq_fee", seller_fq_fees)
                .execute(new JsonCallback<FqFeeInfo>(activity) {
                    @Override
                    public void onSuccess(Response<FqFeeInfo> response) {
                        if ("20000".equals(response.body().getCode())) {

                            data = response.body().getData();

                            if(date!=null){
                                // A quote is cached only once the terminal record is loaded;
                                // before that it is shown but not saved.
                                SPUtil.put(activity, "get_fq_fee_cache", new Gson().toJson(data));
                            }
                            initFqFeeUIData();

                        } else {
                            Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Toggles the tapped entry, which the caller has already stored in item. An unticked entry
     * clears all ticks and sets type "2"; a ticked one sets type "1". Type "2" ticks it, shows the
     * fee row and fills the merchant and client amounts from item; type "1" unticks it, hides the
     * row and clears item. Tapping a 3-period entry twice therefore selects it and then clears it.
     */
    private void  Selectfqnum(int postion){

        // ischebox tells whether the tapped entry was already ticked before this tap.
        if(!fq_listnum.get(postion).ischebox()){
            for(int j = 0;j<fq_listnum.size();j++){
                fq_listnum.get(j).setIschebox(false);

            }
            type ="2";

        }else{
            type ="1";
        }

        // The keypad collapses in both cases so the area below it, including the fee row, becomes
        // visible.
        ll_virkeyboar.setVisibility(View.GONE);
        openkeyboard.setVisibility(View.VISIBLE);



        if ("2".equals(type)) {
            fq_listnum.get(postion).setIschebox(true);
            stagingAdapter.notifyDataSetChanged();

            installment_fee.setVisibility(View.VISIBLE);
            // The per-bearer fee set just below replaces this text, so the row ends up showing the
            // buyer fee for bearer "0" and the seller fee otherwise.
            tv_customers.setText(data.getSeller_fq_fee()+"元");
            merchant_receipts.setText(item.getSeller_money());
            client_receipts.setText(item.getBuyer_money());
            if ("0".equals(seller_fq_fee)) {
                tv_customers.setText( item.getBuyer_fee());
            } else {
                tv_customers.setText( item.getSeller_fee());
            }

        } else {
            fq_listnum.get(postion).setIschebox(false);
            stagingAdapter.notifyDataSetChanged();

            installment_fee.setVisibility(View.GONE);
            item = null;
        }

        Seetingtextsiz();
        Log.i("我是选中", type);
    }


    /*
        初始化UI数据、包括花呗、分期数据
     */

    protected void initShowViewdata() {

        // Fills the terminal summary from date. huabei 0 dims its icon and text; instalment 0 dims
        // the installment icon, marks it "(不可选)", clears item and type and hides the fee row, so a
        // plan cannot outlive a terminal that lost installment support.
        if (date != null) {


            posname.setText(date.getPosName());
            poslevel.setText(date.getLevelName());
            if (TextUtils.isEmpty(date.getFqCost())) {
                tv_fq_fee.setVisibility(View.GONE);
            } else {
                tv_fq_fee.setVisibility(View.VISIBLE);
                fqcost.setText(date.getFqCost());
            }

            hbcost.setText(date.getHbCost());
            creditcardcost.setText(date.getCreditCardCost());

            instalment = date.getInstalment();
            huabeinum=date.getHuabei();
            if(date.getHuabei()==0){
//                设置透明度
                iv_huabei.setAlpha(0.3f);
                tv_huabei.setTextColor(activity.getResources().getColor(R.color.main_bb));

            }else{
                iv_huabei.setAlpha(1f);
                tv_huabei.setTextColor(activity.getResources().getColor(R.color.tv_color));
                Bitmap bitmap = BitmapFactory.decodeResource(RxTool.getContext().getResources(),R.drawable.ico_detil_hb);
                iv_huabei.setImageBitmap(bitmap);
            }

            if (date.getInstalment() == 0) {
                tv_fenqi.setTextColor(activity.getResources().getColor(R.color.main_bb));
                //隐藏分期手续费

//                设置透明度
                iv_fenqi.setAlpha(0.3f);
                tv_isSelect.setText("(不可选)");
                item = null;
                type = "1";
                installment_fee.setVisibility(View.GONE);
            } else {
                iv_fenqi.setAlpha(1f);
                Bitmap bitmap1 = BitmapFactory.decodeResource(RxTool.getContext().getResources(),R.drawable.ico_detil_hbfq);
                iv_fenqi.setImageBitmap(bitmap1);
                tv_fenqi.setTextColor(activity.getResources().getColor(R.color.tv_color));

                tv_isSelect.setText("(可选)");

            }
        }

    }

    /**
     * Cancels the dialog held in rxDialogSure; showDialog replaces that field on each call, so
     * only the latest such dialog is closed here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (rxDialogSure!=null  && rxDialogSure.isShowing()) {
            rxDialogSure.cancel();
        }
    }

    /**
     * Releases the location client created in onCreateView and empties the star list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listlevel.size() > 0) {
            listlevel.clear();
        }
        destroyLocation();
    }
    /**
     * Nulling both fields turns later startLocation calls into no-ops until initLocation runs
     * again.
     */
    private void destroyLocation(){
        if (null != locationClient) {
            // 释放定位客户端
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Click dispatch for every view registered with this fragment as listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Fee-bearer popup: shows it, requotes fees, mirrors the current bearer in its two
            // rows and rebinds their listeners on each opening; picking a row sets seller_fq_fee
            // to "0" or "1", requotes and closes.
            case R.id.ll_undertake:
                if (!undertakePopWindow.isShowing()) {
                    undertakePopWindow.showAsDropDown(undertakePopWindow.view);
                }
                GetFqFee(seller_fq_fee);
                // The popup rows are looked up again on every opening and their listeners
                // replaced.
                theircustomers = (LinearLayout) undertakePopWindow.view.findViewById(R.id.theircustomers);
                businessmenassume = (LinearLayout) undertakePopWindow.view.findViewById(R.id.businessmenassume);
                if(!TextUtils.isEmpty(seller_fq_fee)){
                    if("0".equals(seller_fq_fee)){
                        theircustomers.setSelected(true);
                        businessmenassume.setSelected(false);
                    }else{
                        businessmenassume.setSelected(true);
                        theircustomers.setSelected(false);
                    }
                }

                theircustomers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        theircustomers.setSelected(true);
                        businessmenassume.setSelected(false);
                        seller_fq_fee = "0";
                        GetFqFee(seller_fq_fee);
                        undertakePopWindow.dismiss();
                    }
                });
                businessmenassume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        businessmenassume.setSelected(true);
                        theircustomers.setSelected(false);

                        seller_fq_fee = "1";

                        GetFqFee(seller_fq_fee);
                        undertakePopWindow.dismiss();
                    }
                });
                TextView cancel = (TextView) undertakePopWindow.view.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        undertakePopWindow.dismiss();
                    }
                });
                break;
                
            // The merchant may take the fee only once a quote exists and the quote does not
            // disable it; a disabled quote shows its message, and with no quote the tap does
            // nothing.
            case R.id.ll_business_commitment:
                if(data!=null){
                    if(data.isDisable_seller_fq_fee()){
                        if(!TextUtils.isEmpty(data.getDisable_message())){
                            showToast(data.getDisable_message());
                        }
                    }else{
                        seller_fq_fee = "1";
                        GetFqFee(seller_fq_fee);

                    }

                }


                break;
                
            // Customer-bears is accepted without checks and requoted at once.
            case R.id.ll_customer_commitment:
                 seller_fq_fee = "0";
                GetFqFee(seller_fq_fee);
                break;
                
            case R.id.pos_details:
                if (date != null) {
                    startActivity(new Intent(activity, NewPosDetailsActivity.class).putExtra("titlename", date.getPosName()).putExtra("posid",date.getPosid()));
                }

                break;


            case R.id.ll_pos_level:
                if(date!=null){
                    startActivity(new Intent(activity, TerminallevelActivity.class).putExtra("posid", date.getPosid()));

                }


                break;

            case R.id.ll_pay_more:
                if (date != null) {
                    if (date != null) {
                        startActivity(new Intent(activity, PosUpdaManagerActivity.class).putExtra("titlename", "购买更多服务").putExtra("pos_id", date.getPosid()));
                    }
                }
                break;
            // With the location switch on, both actions go through OpenGps's GPS and permission
            // gate first.
            case R.id.to_scan_code:
                if(Locationvalue){
                    OpenGps(R.id.to_scan_code);
                }else{
                    to_Scan();

                }
                break;
            case R.id.collection_code:
//                收款码

                if(Locationvalue){
                    OpenGps(R.id.collection_code);
                }else{
                    to_Collection_code();

                }

                break;
            default:

                break;
        }
    }


    /**
     * Validates and submits a QR request; skipped while isdoing is set. An empty amount shows a
     * toast. With an installment item the request uses type "2" and its fq_num, otherwise type "1"
     * and no fq_num, always with an empty risk code.
     */
    private void to_Collection_code(){
        if(!isdoing){
            if (TextUtils.isEmpty(edtextmoney.getText().toString())) {
                ToastUtils.setGravity(17, 0, 0);
                ToastUtils.showCustomShort(R.layout.money);
            } else {
                BigDecimal bigDecimal = null;
                // A trailing point is stripped before parsing: "12." becomes "12", while "12.5"
                // parses unchanged.
                if(edtextmoney.getText().toString().endsWith(".")){
                    bigDecimal =  new BigDecimal(edtextmoney.getText().toString().substring(0, (edtextmoney.getText().toString().length()) - 1));
                }else{
                    bigDecimal =  new BigDecimal(edtextmoney.getText().toString());
                }
                // Amounts that are not above zero, such as "0" or "0.00", get the enter-amount
                // toast instead of a request.
                if (bigDecimal != null & !(bigDecimal.compareTo(BigDecimal.ZERO)>0)) {
                    ToastUtils.setGravity(17, 0, 0);
                    ToastUtils.showCustomShort(R.layout.money);
                } else {
                    if (item != null) {
                        type="2";
                        initCreateCode(bigDecimal.toString(), type, String.valueOf(item.getFq_num()),seller_fq_fee,"");

                    } else {
                        type="1";
                        initCreateCode(bigDecimal.toString(), type, "",seller_fq_fee,"");
                    }
                }
            }
        }
    }


    /**
     * The camera and storage permissions are checked before the isdoing guard, so a missing
     * permission shows the camera message even during a pending request. Amount parsing and type
     * selection then match to_Collection_code, but this path goes through initRiskInfo before the
     * scanner opens.
     */
    private void to_Scan() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            showMissingPermissionDialog(getString(R.string.cameraphoto));

            return;
        }

        if(!isdoing){

            if (TextUtils.isEmpty(edtextmoney.getText().toString())) {
                ToastUtils.setGravity(17, 0, 0);
                ToastUtils.showCustomShort(R.layout.money);
            } else {
                BigDecimal bigDecimal = null;
                if(edtextmoney.getText().toString().endsWith(".")){
                    bigDecimal =  new BigDecimal(edtextmoney.getText().toString().substring(0, (edtextmoney.getText().toString().length()) - 1));
                }else{
                    bigDecimal =  new BigDecimal(edtextmoney.getText().toString());
                }


                if (bigDecimal != null & !(bigDecimal.compareTo(BigDecimal.ZERO)>0)) {
                    ToastUtils.setGravity(17, 0, 0);
                    ToastUtils.showCustomShort(R.layout.money);
                } else {
                    if (item != null) {
                        type="2";
                        initRiskInfo(String.valueOf(item.getFq_num()),bigDecimal.toString());

                    } else {
                        type="1";
                        initRiskInfo("",bigDecimal.toString());

                    }
                }
            }


        }


    }

//获取风控信息

    private void initRiskInfo(final String fq_num, final String money) {
        // Marks a request pending and posts type, fq_num and amount for a risk check; type is the
        // field to_Scan set just before. A "20000" reply opens the scanner for result 200 with
        // fq_num, type, location and bearer, which the scanner hands back. Other replies show
        // their message.
        isdoing = true;
        OkGo.<RiskInfoCode>post("http://api.merchant.example/app//api/v2/mobile/risk/getRiskInfo")
                .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                .params("type", type)
                .params("fq_num", fq_num)
                .params("money",money)
                .execute(new JsonCallback<RiskInfoCode>(activity) {
                    @Override
                    public void onSuccess(Response<RiskInfoCode> response) {
                        isdoing = false;
                        if ("20000".equals(response.body().getCode())) {

                            Intent intent = new Intent(activity, ActivityScanerCode.class);
                            try{
                                if(!TextUtils.isEmpty(response.body().getData())){
                                    // The data field is a JSON string; only its showPhotoBtn flag
                                    // is forwarded, and a parse failure just logs and leaves the
                                    // extra out.
                                    intent.putExtra("showPhotoBtn",new Gson().fromJson(response.body().getData(), showPhotoBtn.class).isShowPhotoBtn());
                                }

                            }catch (Exception e){

                                Log.i("ex","去扫码收款不行");

                            }
                            // titlecode "2" is passed unchanged to the scanner screen.
                            intent.putExtra("titlecode", "2");

                            intent.putExtra("fq_num", fq_num);
                            intent.putExtra("type", type);
                            intent.putExtra("lnglat",locationstr);
                            intent.putExtra("seller_fq_fee", seller_fq_fee);
                            startActivityForResult(intent, 200);
                        } else {
                           // A failed risk check shows the server message with the dialog's
                           // default title and leaves the scanner closed.
                           showDialog(response.body().getMsg(),"");

                        }
                    }
                });
    }

    /**
     * Any returned result clears isdoing; results without an intent are ignored. Codes other than
     * 200 and 180, including 1001 from the QR screen, fall through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        isdoing = false;
        if(data!=null){
            switch (requestCode) {
                case 200:
                    code = data.getStringExtra("code");
                    type = data.getStringExtra("type");
                    locationstr = data.getStringExtra("lnglat");

                    seller_fq_fee = data.getStringExtra("seller_fq_fee");
                    String fq_num = data.getStringExtra("fq_num");
                    // Request 200 restores code, type, location and bearer from the scanner and
                    // sends the trade for the current amount text only when that text and the type
                    // are both present, passing fq_num only for type "2".
                    if (!TextUtils.isEmpty(edtextmoney.getText().toString()) && !TextUtils.isEmpty(type)) {
                        if ("2".equals(type)) {
                            TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, fq_num, type, "",locationstr);
                        } else {
                            TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, "", type, "",locationstr);
                        }
                    }
                    break;

                case 180:
                    // Request 180 shows the risk message sent back by the result screen, only when
                    // it is non-empty.
                    String risk_msg = data.getStringExtra("risk_msg");
                    if(!TextUtils.isEmpty(risk_msg)){
                        showDialog(risk_msg,"温馨提示");
                        Log.i("risk_msg",risk_msg);
                    }
                    break;
                default:
                    break;
            }
        }




    }


//     创建收款二维码
    private void initCreateCode(final String money, final String type,final String fq_nums,final String seller_fq_fees,final String risk_codes) {

        // Creates a receivable QR code. With no location and the switch on, nothing is sent: it
        // either shows the settings dialog or requests a fix, and the merchant must tap again once
        // the fix arrives. With the switch off the request is sent with the empty location; with a
        // known location the same request goes out in the else branch.
        if(TextUtils.isEmpty(locationstr)){
            if(Locationvalue){
                // Same gate as OpenGps: GPS provider enabled and fine location granted, otherwise
                // the settings dialog.
                boolean ok = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (ok)//开了定位服务
                {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showMissingPermissionDialog(getString(R.string.notifyMsg));
                    } else {
                       startLocation();
                    }

                } else {
                    showMissingPermissionDialog(getString(R.string.notifyMsg));
                }

            }else{
                isdoing = true;
                OkGo.<createQrCodeModel>post("http://api.merchant.example/app//api/v2/mobile/alipay/createQrCode")
                        .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                        .params("money", money)
                        .params("type", type)
                        .params("lnglat",locationstr)
                        .params("fq_num", fq_nums)
                        .params("seller_fq_fee", seller_fq_fees)
                        .params("risk_code", risk_codes)
                        .execute(new DialogCallback<createQrCodeModel>(activity) {
                            @Override
                            public void onSuccess(final Response<createQrCodeModel> response) {
                                // A "20000" reply serialises the reply data to JSON and opens
                                // ProductioncodeActivity for request 1001 with fq_num and bearer.
                                // A failure with a message shows it; without one, a confirm dialog
                                // titled and filled from the reply offers to resend with its
                                // risk_code.
                                isdoing = false;
                                if ("20000".equals(response.body().getCode())) {

                                    createQrCodeModel.DataBean databen = response.body().getData();
                                    String datajson = new Gson().toJson(databen);
                                    startActivityForResult(new Intent(activity, ProductioncodeActivity.class).putExtra("fq_num", String.valueOf(fq_nums)).putExtra("seller_fq_fees",seller_fq_fees).putExtra("datajson",datajson),1001);

                                } else {

                                   if(!TextUtils.isEmpty(response.body().getMsg())){
                                       showDialog(response.body().getMsg(),"");
                                   }else{
                                       // A new dialog replaces the shared field, so later uses of
                                       // rxDialogSureCancel, such as the installment-not-supported
                                       // prompt, work on this instance.
                                       rxDialogSureCancel = new RxDialogSureCancel(activity);
                                       //设置cancel文字
                                       rxDialogSureCancel.setCancel("先不收款");
                                       rxDialogSureCancel.setSure("继续收款");
                                       rxDialogSureCancel.show();
                                       if(TextUtils.isEmpty(response.body().getData().getTitle())){
                                           rxDialogSureCancel.setTitle("温馨提示");
                                       }else{
                                           rxDialogSureCancel.setTitle(response.body().getData().getTitle());

                                       }

                                       rxDialogSureCancel.setContent(response.body().getData().getRiskMsg());
                                       rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               rxDialogSureCancel.dismiss();
                                           }
                                       });

                                       rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               if (item != null) {
                                                   // Resending reads the current amount text and the
                                                   // type field rather than this call's arguments, and
                                                   // adds the risk code the server returned.
                                                   initCreateCode(edtextmoney.getText().toString(), Proceedsfragment.this.type, String.valueOf(item.getFq_num()), seller_fq_fee, response.body().getData().getRisk_code());
                                               } else {
                                                   initCreateCode(edtextmoney.getText().toString(), Proceedsfragment.this.type, "", seller_fq_fee, response.body().getData().getRisk_code());
                                               }
                                               rxDialogSureCancel.dismiss();
                                           }
                                       });

                                   }

                                }

                            }




                        });
            }

        }else{
            // Same request and reply handling as the switch-off branch above, sent with the known
            // location.
            isdoing = true;
            OkGo.<createQrCodeModel>post("http://api.merchant.example/app//api/v2/mobile/alipay/createQrCode")
                    .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                    .params("money", money)
                    .params("type", type)
                    .params("lnglat",locationstr)
                    .params("fq_num", fq_nums)
                    .params("seller_fq_fee", seller_fq_fees)
                    .params("risk_code", risk_codes)
                    .execute(new DialogCallback<createQrCodeModel>(activity) {
                        @Override
                        public void onSuccess(final Response<createQrCodeModel> response) {
                            isdoing = false;
                            if ("20000".equals(response.body().getCode())) {

                                createQrCodeModel.DataBean databen = response.body().getData();
                                String datajson = new Gson().toJson(databen);
                                startActivityForResult(new Intent(activity, ProductioncodeActivity.class).putExtra("fq_num", String.valueOf(fq_nums)).putExtra("seller_fq_fees",seller_fq_fees).putExtra("datajson",datajson),1001);

                            } else {

                                if(!TextUtils.isEmpty(response.body().getMsg())){
                                    showDialog(response.body().getMsg(),"");
                                }else{
                                    rxDialogSureCancel = new RxDialogSureCancel(activity);
                                    //设置cancel文字
                                    rxDialogSureCancel.setCancel("先不收款");
                                    rxDialogSureCancel.setSure("继续收款");
                                    rxDialogSureCancel.show();
                                    if(TextUtils.isEmpty(response.body().getData().getTitle())){
                                        rxDialogSureCancel.setTitle("温馨提示");
                                    }else{
                                        rxDialogSureCancel.setTitle(response.body().getData().getTitle());

                                    }

                                    rxDialogSureCancel.setContent(response.body().getData().getRiskMsg());
                                    rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            rxDialogSureCancel.dismiss();
                                        }
                                    });

                                    rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (item != null) {
                                                initCreateCode(edtextmoney.getText().toString(), Proceedsfragment.this.type, String.valueOf(item.getFq_num()), seller_fq_fee, response.body().getData().getRisk_code());
                                            } else {
                                                initCreateCode(edtextmoney.getText().toString(), Proceedsfragment.this.type, "", seller_fq_fee, response.body().getData().getRisk_code());
                                            }
                                            rxDialogSureCancel.dismiss();
                                        }
                                    });

                                }

                            }

                        }
                    });
        }

    }





    //扫码收钱在这
    private void TradePay(String codes, final String total_amounts, final String seller_fq_fees, final String fq_num, final String types, final String riskcode, final String locationstr) {
        // Submits the scanned code for payment. The locationstr parameter hides the field of that
        // name, so the gate and the lnglat parameter use the value passed in, which
        // onActivityResult takes from the scanner. The gate matches initCreateCode, and the two
        // request branches handle replies the same way.
        if(TextUtils.isEmpty(locationstr)){
        if(Locationvalue){
            boolean ok = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (ok)//开了定位服务
            {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showMissingPermissionDialog(getString(R.string.notifyMsg));
                } else {
                   startLocation();
                }

            } else {
                showMissingPermissionDialog(getString(R.string.notifyMsg));
            }

        }else{
            OkGo.<TradeInfoModel>post("https://api.merchant.example/app//api/v2/mobile/alipay/tradePay")
                    .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                    .params("auth_code", codes)
                    .params("total_amount", total_amounts)
                    .params("seller_fq_fee", seller_fq_fees)
                    .params("fq_num", fq_num)
                    .params("type", types)
                    .params("risk_code", riskcode)
                    .params("lnglat",locationstr)
                    .execute(new DialogCallback<TradeInfoModel>(activity) {
                        @Override
                        public void onSuccess(final Response<TradeInfoModel> response) {
                            final TradeInfoModel.DataBean data = response.body().getData();
                            // On a "20000" reply with a risk message: FAIL with a title shows a
                            // titled dialog; FAIL without one shows the message, then the risk
                            // message, then reloads the terminal record; any other status queries
                            // the trade carrying the risk message. Without a risk message, FAIL
                            // shows the message and other statuses query the trade.
                            if ("20000".equals(response.body().getCode())) {
                                if(!TextUtils.isEmpty(response.body().getData().getRiskMsg())){
                                    if(data.getStatus().equals("FAIL")){
                                        if (!TextUtils.isEmpty(response.body().getData().getTitle())){

                                            showDialog(response.body().getMsg(),response.body().getData().getTitle());
                                        }else{
                                            final RxDialogSure rxDialogSure = new RxDialogSure(activity);
                                            rxDialogSure.show();
                                            rxDialogSure.setTitle("温馨提示");
                                            rxDialogSure.setContent(response.body().getMsg());
                                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    rxDialogSure.dismiss();
                                                    final RxDialogSure rxDialogSureposinf = new RxDialogSure(activity);
                                                    rxDialogSureposinf.show();
                                                    rxDialogSureposinf.setTitle("温馨提示");
                                                    rxDialogSureposinf.setContent(response.body().getData().getRiskMsg());
                                                    rxDialogSureposinf.setSureListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // After both dialogs are confirmed the terminal
                                                            // record is reloaded so its status can move the
                                                            // screen to another panel.
                                                            initPosInfo();


                                                            rxDialogSureposinf.dismiss();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }else{
                                        tradeQuery(data.getOut_trade_no(),response.body().getData().getRiskMsg());

                                    }
                                }else{
                                    if(data.getStatus().equals("FAIL")){

                                        showDialog(response.body().getMsg(),"温馨提示");

                                    }else{
                                        tradeQuery(data.getOut_trade_no(),response.body().getData().getRiskMsg());
                                    }
                                }
                            } else {
                                // Failure replies: a message is shown as is; otherwise a confirm
                                // dialog titled from the reply offers to resubmit the stored code
                                // with the reply's code as risk code, plus the current amount,
                                // bearer, type and the selected item's fq_num.
                                if (!TextUtils.isEmpty(response.body().getMsg())) {
                                    showDialog(response.body().getMsg(), "温馨提示");

                                } else {

                                    rxDialogSureCancel = new RxDialogSureCancel(activity);
                                    // A freshly built dialog is not yet showing, so it is shown
                                    // and titled here, falling back to "温馨提示" when the reply has
                                    // no title.
                                    if (rxDialogSureCancel != null && !rxDialogSureCancel.isShowing()) {
                                        rxDialogSureCancel.show();
                                        if (TextUtils.isEmpty(data.getTitle())) {
                                            rxDialogSureCancel.setTitle("温馨提示");
                                        } else {
                                            rxDialogSureCancel.setTitle(data.getTitle());
                                        }
                                    }


                                    //设置cancel文字
                                    rxDialogSureCancel.setCancel("先不收款");
                                    rxDialogSureCancel.setSure("继续收款");
                                    rxDialogSureCancel.setContent(data.getRiskMsg());
                                    rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            rxDialogSureCancel.dismiss();
                                        }
                                    });

                                    rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (item != null) {
                                                // Resubmission passes this call's locationstr
                                                // parameter, keeping the location the scanner
                                                // returned.
                                                TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, String.valueOf(item.getFq_num()), type, response.body().getData().getCode(),locationstr);
                                            } else {
                                                TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, "", type, response.body().getData().getCode(),locationstr);
                                            }


                                            rxDialogSureCancel.dismiss();
                                        }
                                    });

                                }


                            }
                        }
                    });
        }
        }else{
            // Same request and reply handling as above, used when a location is already known.
            OkGo.<TradeInfoModel>post("https://api.merchant.example/app//api/v2/mobile/alipay/tradePay")
                    .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                    .params("auth_code", codes)
                    .params("total_amount", total_amounts)
                    .params("seller_fq_fee", seller_fq_fees)
                    .params("fq_num", fq_num)
                    .params("type", types)
                    .params("risk_code", riskcode)
                    .params("lnglat",locationstr)
                    .execute(new DialogCallback<TradeInfoModel>(activity) {
                        @Override
                        public void onSuccess(final Response<TradeInfoModel> response) {
                            final TradeInfoModel.DataBean data = response.body().getData();
                            if ("20000".equals(response.body().getCode())) {
                                if(!TextUtils.isEmpty(response.body().getData().getRiskMsg())){
                                    if(data.getStatus().equals("FAIL")){
                                        if (!TextUtils.isEmpty(response.body().getData().getTitle())){

                                            showDialog(response.body().getMsg(),response.body().getData().getTitle());
                                        }else{
                                            final RxDialogSure rxDialogSure = new RxDialogSure(activity);
                                            rxDialogSure.show();
                                            rxDialogSure.setTitle("温馨提示");
                                            rxDialogSure.setContent(response.body().getMsg());
                                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    rxDialogSure.dismiss();
                                                    final RxDialogSure rxDialogSureposinf = new RxDialogSure(activity);
                                                    rxDialogSureposinf.show();
                                                    rxDialogSureposinf.setTitle("温馨提示");
                                                    rxDialogSureposinf.setContent(response.body().getData().getRiskMsg());
                                                    rxDialogSureposinf.setSureListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            initPosInfo();


                                                            rxDialogSureposinf.dismiss();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }else{
                                        tradeQuery(data.getOut_trade_no(),response.body().getData().getRiskMsg());

                                    }
                                }else{
                                    if(data.getStatus().equals("FAIL")){

                                        showDialog(response.body().getMsg(),"温馨提示");

                                    }else{
                                        tradeQuery(data.getOut_trade_no(),response.body().getData().getRiskMsg());
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(response.body().getMsg())) {
                                    showDialog(response.body().getMsg(), "温馨提示");

                                } else {

                                    rxDialogSureCancel = new RxDialogSureCancel(activity);
                                    if (rxDialogSureCancel != null && !rxDialogSureCancel.isShowing()) {
                                        rxDialogSureCancel.show();
                                        if (TextUtils.isEmpty(data.getTitle())) {
                                            rxDialogSureCancel.setTitle("温馨提示");
                                        } else {
                                            rxDialogSureCancel.setTitle(data.getTitle());
                                        }
                                    }


                                    //设置cancel文字
                                    rxDialogSureCancel.setCancel("先不收款");
                                    rxDialogSureCancel.setSure("继续收款");
                                    rxDialogSureCancel.setContent(data.getRiskMsg());
                                    rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            rxDialogSureCancel.dismiss();
                                        }
                                    });

                                    rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (item != null) {
                                                TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, String.valueOf(item.getFq_num()), type, response.body().getData().getCode(),locationstr);
                                            } else {
                                                TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, "", type, response.body().getData().getCode(),locationstr);
                                            }


                                            rxDialogSureCancel.dismiss();
                                        }
                                    });

                                }


                            }
                        }
                    });
        }

    }




    // 查询收款
    private void tradeQuery(String out_trade_no,final String risk_msg) {

        // Queries the trade by out_trade_no; a "20000" reply opens CollectionCodeActivity with the
        // result and risk message for request 180, whose returned risk_msg onActivityResult shows;
        // other replies show their message.
        OkGo.<TradeQueryInfo>post("http://api.merchant.example/app//api/v2/mobile/alipay/tradeQuery")
                .cacheMode(com.lzy.okgo.cache.CacheMode.FIRST_CACHE_THEN_REQUEST) //先走缓存,再走网络
                .params("out_trade_no", out_trade_no)
                .execute(new DialogCallback<TradeQueryInfo>(activity) {
                    @Override
                    public void onSuccess(Response<TradeQueryInfo> response) {
                        if ("20000".equals(response.body().getCode())) {

                            TradeQueryInfo.DataBean data = response.body().getData();
                            startActivityForResult(new Intent(activity, CollectionCodeActivity.class).putExtra("risk_msg",risk_msg).putExtra("data", data),180);

                        } else {
                            showDialog(response.body().getMsg(),"");
                        }
                    }
                });
    }

    /**
     * Public overload that queries with an empty risk message, for callers outside this class.
     */
    public void tradeQuery(String out_trade_no) {
        tradeQuery(out_trade_no,"");
    }

    /**
     * Builds a new confirm dialog on each call and stores it in rxDialogSure for onPause to
     * cancel; the title is set only when non-empty, otherwise the dialog keeps its default, and
     * the confirm button just dismisses. Exceptions are logged.
     */
    private void showDialog(String msg, String title) {
        try {
            this.rxDialogSure = new RxDialogSure(activity);
            if (rxDialogSure != null && !rxDialogSure.isShowing()) {
                rxDialogSure.show();
                rxDialogSure.setContent(msg);
                if (!TextUtils.isEmpty(title)){
                    rxDialogSure.setTitle(title);
                }
            }
            rxDialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogSure.dismiss();
                }
            });
        } catch (Exception e) {
            Log.i("initdialog", e.toString());

        }

    }

}
