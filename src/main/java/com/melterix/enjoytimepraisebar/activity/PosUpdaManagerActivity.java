/*
 * Runs a terminal upgrade screen: the user picks a fee level on one seek bar and a level for each
 * of three instalment-style plans on three more, the server prices each choice, and the user pays
 * for the resulting order through the Alipay SDK. onResume calls UpdataPosinfo, which loads the
 * terminal's details and service lists, sets up all four seek bars, builds arr_list_level from the
 * preselected criteria and asks for a first quote. Every drag stop or +/- tap writes a level into
 * present_level or arr_list_level and calls getUpOrderTotalMoney, whose reply fills data and the
 * price labels. Purchase needs a positive quote and the ticked agreement box, then chains
 * createUpPosOrder, aliPayAPP and Alipay, whose result reaches the main thread through mHandler.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melterix.enjoytimepraisebar.adapter.HuabContentAdapter;
import com.melterix.enjoytimepraisebar.adapter.ServiceTitleAdapter;
import com.melterix.enjoytimepraisebar.adapter.UpDataPosinfoAdaptr;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.UpdataPosinfoModel;
import com.melterix.enjoytimepraisebar.newmodel.AuthResult;
import com.melterix.enjoytimepraisebar.newmodel.PayResp;
import com.melterix.enjoytimepraisebar.newmodel.PayResult;
import com.melterix.enjoytimepraisebar.newmodel.UpOrderTotalMoney;
import com.melterix.enjoytimepraisebar.newmodel.UpPosOrderModel;
import com.melterix.enjoytimepraisebar.newmodel.aliPayAppModel;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.BubbleSeekBar.SwitchView;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.scrollview.MyScrollView;
import com.melterix.enjoytimepraisebar.view.widget.IndicatorSeekBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the whole order in fields: the fee level from the first bar in present_level, the three
 * plan levels in arr_list_level, the instalment flag and the latest quote in data. Every pricing
 * or order request reads these fields at the moment it is built, so a change takes effect on the
 * next request.
 */
public class PosUpdaManagerActivity extends BaseActivity {

    @Bind(R.id.huab_content)
    RecyclerView huab_content;
    @Bind(R.id.iv_title_icon)
    ImageView iv_title_icon;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.tv_caid)
    TextView tv_caid;
    @Bind(R.id.tv_type_time)
    TextView tv_type_time;
    @Bind(R.id.chebox)
    CheckBox chebox;
    @Bind(R.id.purchase)
    TextView purchase;
    @Bind(R.id.add_view3)
    ImageView add_view3;
    @Bind(R.id.back_view3)
    ImageView back_view3;
    @Bind(R.id.total_money3)
    TextView total_money3;
    @Bind(R.id.title_content3)
    TextView title_content3;
    @Bind(R.id.title_name3)
    TextView title_name3;
    @Bind(R.id.add_view2)
    ImageView add_view2;
    @Bind(R.id.back_view2)
    ImageView back_view2;
    @Bind(R.id.total_money2)
    TextView total_money2;
    @Bind(R.id.title_content2)
    TextView title_content2;
    @Bind(R.id.title_name2)
    TextView title_name2;
    @Bind(R.id.add_view1)
    ImageView add_view1;
    @Bind(R.id.back_view1)
    ImageView back_view1;
    @Bind(R.id.total_money1)
    TextView total_money1;
    @Bind(R.id.title_content1)
    TextView title_content1;
    @Bind(R.id.title_name1)
    TextView title_name1;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.back_off)
    ImageView back_off;
    /**
     * Whole-number part of the fee price; tv_xiaoshu holds the fraction part when a quote is split
     * at its decimal point.
     */
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_xiaoshu)
    TextView tv_xiaoshu;
    @Bind(R.id.order_money)
    TextView order_money;
    @Bind(R.id.recy_view_title)
    RecyclerView recy_view_title;
    @Bind(R.id.huab_recy_view)
    RecyclerView huab_recy_view;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.server_money)
    TextView server_money;
    @Bind(R.id.procedures_name)
    TextView procedures_name;
    @Bind(R.id.ll_pos_pay_service)
    LinearLayout ll_pos_pay_service;
    @Bind(R.id.ll_server_money)
    LinearLayout ll_server_money;
    /**
     * Its opened state decides whether instalment is sent as "1" or "0".
     */
    @Bind(R.id.cheBok_kaiguan)
    SwitchView cheBok_kaiguan;
    @Bind(R.id.tv_rmb)
    TextView tv_rmb;
    @Bind(R.id.tv_protocol)
    TextView tv_protocol;
    @Bind(R.id.ll_recy_view)
    LinearLayout ll_recy_view;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;

    /**
     * Shows the agreement page over the form; OnBack uses its visibility to decide between closing
     * it and finishing the activity.
     */
    private WebView webView;
    private LinearLayout is_hind_webview;

    private int thumbPosOnTick = 1;
    private IndicatorSeekBar seekbar_view;
    private IndicatorSeekBar seekbar_view1;
    private IndicatorSeekBar seekbar_view2;
    private IndicatorSeekBar seekbar_view3;
    /**
     * Body list of the second service type. Index 0, 1 and 2 back seekbar_view1, seekbar_view2 and
     * seekbar_view3, and each quote writes its three money strings into these same three entries.
     */
    private List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean> service_body_list1;
    private UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean serviceBodyListBean11;
    private UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean serviceBodyListBean12;
    private UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean serviceBodyListBean24;
    /**
     * Criteria of the first body of the first service type; a tick position on seekbar_view is
     * used directly as an index into this list.
     */
    private List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean> service_criterion_list;
    /**
     * Sent with every quote and order request. Set to "1" or "0" by the switch handler and by
     * is_need_open in UpdataPosinfo.
     */
    private String instalment = "1";
    /**
     * Latest successful quote. Null until the first quote arrives, and the purchase and checkbox
     * handlers do nothing with the price while it is null.
     */
    private UpOrderTotalMoney.DataBean data;
    /**
     * The three plan prices of the latest quote, in the order trade, 12-period, 24-period; cleared
     * on each quote so it never holds more than one reply's values.
     */
    private List<String> list = new ArrayList<>();
    private UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean item;
    /**
     * Criterion last picked on seekbar_view, used to read present_level.
     */
    private UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean seekBarBen;
    /**
     * Status bar height and screen height feed the threshold in the scroll listener that decides
     * when a seek bar counts as on screen.
     */
    private int title_height = 0;
    private int screen_height = 0;

    /**
     * One-shot flags, one per seek bar in the order seekbar_view to seekbar_view3; once set, the
     * scroll listener no longer redraws that bar.
     */
    private boolean flag = false;
    private boolean flag1 = false;
    private boolean flag2 = false;
    private boolean flag3 = false;
    /**
     * Criterion level chosen on seekbar_view; stays 0 until initSeekBarData finds a selected
     * criterion or the user moves the bar.
     */
    private int present_level;

    /**
     * Slot 0 holds the last tick dragged on seekbar_view and slots 1 to 3 those of seekbar_view1
     * to seekbar_view3; the +/- buttons leave it unchanged.
     */
    private int[] index = {-1, -1, -1, -1};
    private String pos_id;
    /**
     * Levels of every preselected criterion across service_body_list1, in list order. Slots 0, 1
     * and 2 are sent as trade_level, instalment_level_12 and instalment_level_24; while it is null
     * or shorter than three, getUpOrderTotalMoney sends nothing.
     */
    private int[] arr_list_level;

    /**
     * Builds the screen and wires every listener; no data is loaded here, as the first request
     * goes out from onResume.
     */
    @Override
    protected void initView() {
        // The layout must be set first, since every findViewById call below and in the init
        // helpers looks up views inside it.
        setContentView(R.layout.activity_manager_pos_upda);
        setTitlebartext(getIntent().getStringExtra("titlename"));
        //设置标题背景色
        setTitleColor(getResources().getColor(R.color.white));
        setTitleTextCoclr(getResources().getColor(R.color.tv_color));
        //设置返回键颜色
        ((ImageView) findViewById(R.id.title_bar_back_img)).setImageDrawable(getResources().getDrawable(R.drawable.btn_nav_back));
        TvColormFinish(getResources().getColor(R.color.light));
        setShowTitleReturn();
        sethindtitleReturn();
        // Terminal id that every request sends; if the extra is missing it stays null and is sent
        // as such.
        pos_id = getIntent().getStringExtra("pos_id");
        // 状态栏使用深色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // initSeekbar has to run before AddorBack, SeekbarChangee and the scroll listener, since
        // they all use the seek bar fields it assigns; initWebview must run before OnBack can be
        // reached.
        initSeekbar();
        AddorBack();
        SeekbarChangee();
        initWebview();

        //滑块设置调价演示
        add_view2.setAlpha(0.5f);
        // The 12-period price starts as a dimmed zero placeholder; the first quote replaces the
        // text with the server value.
        total_money2.setText("¥ 0.00");
        total_money2.setTextSize(13);
        total_money2.setTextColor(getResources().getColor(R.color.bluish));
        // Screen and status bar heights are read once here; the scroll listener reuses them on
        // each scroll.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screen_height = dm.heightPixels;
        title_height = StatusBarUtil.getStatusBarHeight(this.getApplicationContext());
        // The title bar back button goes through OnBack, so it closes the agreement page first,
        // like the hardware back key.
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBack();
            }
        });
        // The pay-service section is shown only when the stored app id equals "1"; any other
        // value, including none, hides it.
        if ("1".equals(SPUtil.getSPAPPID(this))) {
            ll_pos_pay_service.setVisibility(View.VISIBLE);
        } else {
            ll_pos_pay_service.setVisibility(View.GONE);
        }
        //分期协议
        chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking turns the button orange only when a quote exists and its total is above
                // zero, so ticking before the first quote or with a zero total leaves the colour
                // unchanged; unticking sets the other colour in every case.
                if (isChecked) {
                    if (data != null) {
                        if (new BigDecimal(data.getTotal_money()).compareTo(BigDecimal.ZERO) > 0) {
                            purchase.setBackgroundColor(getResources().getColor(R.color.oranges));

                        }
                    }

                } else {
                    purchase.setBackgroundColor(getResources().getColor(R.color.threeorange));
                }
                Log.i("isChecked", "" + isChecked);
            }
        });

        //是否需要开通
        if (cheBok_kaiguan.isOpened()) {
            // When the switch starts open, instalment is set to "1" and the 12-period price shows
            // its placeholder; when it starts closed, instalment keeps its current value until
            // UpdataPosinfo sets it.
            ll_server_money.setVisibility(View.VISIBLE);
            ll_recy_view.setVisibility(View.VISIBLE);
            instalment = "1";
            add_view2.setAlpha(0.5f);
            total_money2.setText("¥ 0.00");
            total_money2.setTextSize(13);
            total_money2.setTextColor(getResources().getColor(R.color.bluish));
        } else {

            ll_server_money.setVisibility(View.GONE);
            ll_recy_view.setVisibility(View.GONE);
        }
        // Each toggle re-prices with the current present_level. Opening sends instalment "1" and
        // shows the dimmed 12-period placeholder until the reply writes the real price; closing
        // sends "0" and hides the server money and list rows.
        cheBok_kaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cheBok_kaiguan.isOpened()) {

                    ll_server_money.setVisibility(View.VISIBLE);
                    ll_recy_view.setVisibility(View.VISIBLE);
                    instalment = "1";
                    getUpOrderTotalMoney(String.valueOf(present_level));
                    add_view2.setAlpha(0.5f);
                    total_money2.setText("¥ 0.00");
                    total_money2.setTextSize(13);
                    total_money2.setTextColor(getResources().getColor(R.color.bluish));
                } else {
                    ll_server_money.setVisibility(View.GONE);
                    ll_recy_view.setVisibility(View.GONE);
                    instalment = "0";

                    getUpOrderTotalMoney(String.valueOf(present_level));

                }


            }
        });
        // 简历报告列表
        FullyLinearLayoutManager fullyLinearlayoutManager1 = new FullyLinearLayoutManager(this);
        // Both title lists lay out horizontally with scrolling turned off in the layout manager.
        fullyLinearlayoutManager1.setOrientation(fullyLinearlayoutManager1.HORIZONTAL);
        fullyLinearlayoutManager1.setScrollEnabled(false);
        recy_view_title.setLayoutManager(fullyLinearlayoutManager1);
        //花呗标题列表
        FullyLinearLayoutManager fullyLinearlayoutManagerhuabei = new FullyLinearLayoutManager(this);
        fullyLinearlayoutManagerhuabei.setOrientation(fullyLinearlayoutManagerhuabei.HORIZONTAL);
        fullyLinearlayoutManagerhuabei.setScrollEnabled(false);
        huab_recy_view.setLayoutManager(fullyLinearlayoutManagerhuabei);

        // A tap needs a quote (no quote means the tap does nothing), a total above zero and the
        // ticked agreement box; only then does it start the order, payment and result chain.
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    if (Float.valueOf(data.getTotal_money()) > 0) {
                        if (chebox.isChecked()) {
                            //创建升级订单
                            createUpPosOrder();
                        } else {
                            showToast("请勾选赞呗用户服务协议");
                        }
                    } else {
                        showToast("支付金额必须大于0元");
                    }
                }
            }
        });
        // Redraws each seek bar once, when it first scrolls into the visible area, by re-applying
        // its current progress.
        scrollView.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int l, int t, int oldl, int oldt) {
                int[] viewLocation = new int[2];
                int[] viewLocation1 = new int[2];
                int[] viewLocation2 = new int[2];
                int[] viewLocation3 = new int[2];

                seekbar_view.getLocationOnScreen(viewLocation);
                seekbar_view1.getLocationOnScreen(viewLocation1);
                seekbar_view2.getLocationOnScreen(viewLocation2);
                seekbar_view3.getLocationOnScreen(viewLocation3);

                // 滑块滚入可见区域后重新绘制一次
                if (!flag) {
                    // A bar counts as visible when its top on screen is at or above the visible
                    // bottom minus four thirds of its height. Example: screen 1920, status bar 60,
                    // bottom layout 150 and bar height 90 give 1920 - 60 - 150 - (90 / 3) * 4 =
                    // 1590, so a bar at y 1600 waits and one at y 1580 is redrawn; integer
                    // division turns a height of 100 into 33 * 4 = 132.
                    if ((screen_height - title_height - bottom_layout.getHeight()) - (seekbar_view.getHeight() / 3) * 4 >= viewLocation[1]) {
                        seekbar_view.getBuilder().setProgress(seekbar_view.getProgress()).apply();
                        flag = true;
                    }
                }
                if (!flag1) {
                    if ((screen_height - title_height - bottom_layout.getHeight()) - (seekbar_view1.getHeight() / 3) * 4 >= viewLocation1[1]) {
                        seekbar_view1.getBuilder().setProgress(seekbar_view1.getProgress()).apply();
                        flag1 = true;
                    }
                }
                if (!flag2) {
                    if ((screen_height - title_height - bottom_layout.getHeight()) - (seekbar_view2.getHeight() / 3) * 4 >= viewLocation2[1]) {
                        seekbar_view2.getBuilder().setProgress(seekbar_view2.getProgress()).apply();
                        flag2 = true;
                    }
                }
                if (!flag3) {
                    // The last bar uses half its height as the margin instead of four thirds.
                    if ((screen_height - title_height - bottom_layout.getHeight()) - seekbar_view3.getHeight() / 2 >= viewLocation3[1]) {
                        seekbar_view3.getBuilder().setProgress(seekbar_view3.getProgress()).apply();
                        flag3 = true;
                    }
                }
            }
        });
    }

    /**
     * With the agreement page showing, returns to the form, restores the title from the intent and
     * makes the four seek bars visible again; otherwise it finishes the activity.
     */
    private void OnBack() {
        if (webView.getVisibility() == View.VISIBLE) {
            //此刻为用户协议
            webView.setVisibility(View.GONE);
            is_hind_webview.setVisibility(View.VISIBLE);
            setTitlebartext(getIntent().getStringExtra("titlename"));
            seekbar_view.setVisibility(View.VISIBLE);
            seekbar_view1.setVisibility(View.VISIBLE);
            seekbar_view2.setVisibility(View.VISIBLE);
            seekbar_view3.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Sets up the agreement page: JavaScript and zoom controls on, a progress callback that does
     * nothing, then loads the page and registers this activity as a JavaScript interface object
     * under the given name.
     */
    private void initWebview() {
        is_hind_webview = (LinearLayout) findViewById(R.id.is_hind_webview);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        webView.loadUrl("http://static.example/xy/index.html?pageType=android&level=1");
        webView.addJavascriptInterface(PosUpdaManagerActivity.this, "zanbei");
    }

    /**
     * Nothing is loaded here; the data request comes from onResume.
     */
    @Override
    protected void initDate() {

    }

    /**
     * Routes the back key through OnBack so it closes the agreement page before leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        OnBack();
    }

    /**
     * Reloads the terminal info on every resume, including the return from the purchase result
     * screen; each reload rebuilds the seek bars and arr_list_level and asks for a fresh quote.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UpdataPosinfo();
    }

    /**
     * Opens the agreement page over the form, retitles the screen and hides the seek bars; OnBack
     * undoes all three.
     */
    @OnClick(R.id.tv_protocol)
    public void Protocol() {

        webView.setVisibility(View.VISIBLE);
        is_hind_webview.setVisibility(View.GONE);
        setTitlebartext("用户协议");
        seekbar_view.setVisibility(View.INVISIBLE);
        seekbar_view1.setVisibility(View.INVISIBLE);
        seekbar_view2.setVisibility(View.INVISIBLE);
        seekbar_view3.setVisibility(View.INVISIBLE);
    }

    /**
     * Wires the four seek bars. onProgressChanged only restyles the buttons and price label, while
     * the level lookup and the quote request happen only when a drag stops.
     */
    private void SeekbarChangee() {

        seekbar_view.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // At progress 0 the minus button is dimmed; at the max edge the plus button is
                // dimmed and the price shows a blue zero placeholder.
                if (seekbar_view.getProgress() == 0) {
                    back_off.setAlpha(0.5f);

                } else {
                    back_off.setAlpha(1f);
                }
                // The max edge is the tick of the preselected criterion set in initSeekBarData.
                // Example: four criteria with the second one selected put the edge at tick 1, so
                // moving back to tick 1 shows "¥ 0.00" and dims plus.
                if (seekBar.getMaxEdgeProgress() == seekBar.getProgress()) {
                    tv_money.setText("¥ 0.00");
                    tv_money.setTextSize(13);
                    iv_add.setAlpha(0.5f);
                    tv_money.setTextColor(getResources().getColor(R.color.bluish));
                } else {
                    iv_add.setAlpha(1f);
                    tv_money.setTextSize(18);
                    tv_money.setTextColor(getResources().getColor(R.color.oranges));
                }


            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The tick the thumb stopped on indexes service_criterion_list; a tick beyond the
                // list, or no list yet, leaves the level unchanged and sends nothing.
                if (service_criterion_list != null) {
                    if (service_criterion_list.size() > seekBar.getThumbPosOnTick()) {
                        seekBarBen = service_criterion_list.get(seekBar.getThumbPosOnTick());
                        // present_level changes only here and in the minus/plus handlers of
                        // seekbar_view, and the new value goes straight into the quote request.
                        present_level = seekBarBen.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                        index[0] = seekBar.getThumbPosOnTick();
                    }
                }

            }
        });
        seekbar_view1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                if (seekbar_view1.getProgress() == 0) {
                    back_view1.setAlpha(0.5f);
                } else {
                    back_view1.setAlpha(1f);
                }
                if (seekBar.getMaxEdgeProgress() == seekBar.getProgress()) {
                    total_money1.setText("¥ 0.00");
                    total_money1.setTextSize(13);
                    add_view1.setAlpha(0.5f);
                    total_money1.setTextColor(getResources().getColor(R.color.bluish));
                } else {
                    add_view1.setAlpha(1f);
                    total_money1.setTextSize(18);
                    total_money1.setTextColor(getResources().getColor(R.color.oranges));
                }
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The tick indexes the criteria of body 0 of service_body_list1, and the chosen
                // level goes into arr_list_level slot 0; the request still sends the present_level
                // already held.
                if (service_body_list1 != null && service_body_list1.get(0).getService_criterion_list().size() > seekBar.getThumbPosOnTick()) {
                    UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(0).getService_criterion_list().get(seekBar.getThumbPosOnTick());
                    arr_list_level[0] = item.getCriterion_level();
                    getUpOrderTotalMoney(String.valueOf(present_level));
                    index[1] = seekBar.getThumbPosOnTick();
                }
            }
        });
        seekbar_view2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                if (seekbar_view2.getProgress() == 0) {
                    back_view2.setAlpha(0.5f);
                } else {
                    back_view2.setAlpha(1f);
                }
                if (seekBar.getMaxEdgeProgress() == seekBar.getProgress()) {
                    add_view2.setAlpha(0.5f);
                    total_money2.setText("¥ 0.00");
                    total_money2.setTextSize(13);
                    total_money2.setTextColor(getResources().getColor(R.color.bluish));
                } else {
                    add_view2.setAlpha(1f);
                    total_money2.setTextSize(18);
                    total_money2.setTextColor(getResources().getColor(R.color.oranges));
                }
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Same as the handler above but for body 1 and arr_list_level slot 1.
                if (service_body_list1 != null && service_body_list1.get(1).getService_criterion_list().size() > seekBar.getThumbPosOnTick()) {
                    UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(1).getService_criterion_list().get(seekBar.getThumbPosOnTick());
                    arr_list_level[1] = item.getCriterion_level();
                    getUpOrderTotalMoney(String.valueOf(present_level));
                    index[2] = seekBar.getThumbPosOnTick();
                }
            }
        });
        seekbar_view3.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                if (seekBar.getProgress() == 0) {
                    back_view3.setAlpha(0.5f);
                } else {
                    back_view3.setAlpha(1f);
                }
                if (seekBar.getMaxEdgeProgress() == seekBar.getProgress()) {
                    total_money3.setText("¥ 0.00");
                    total_money3.setTextSize(13);
                    total_money3.setTextColor(getResources().getColor(R.color.bluish));
                    add_view3.setAlpha(0.5f);
                } else {
                    total_money3.setTextSize(18);
                    add_view3.setAlpha(1f);
                    total_money3.setTextColor(getResources().getColor(R.color.oranges));
                }
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Same as the handlers above but for body 2 and arr_list_level slot 2.
                if (service_body_list1 != null && service_body_list1.get(2).getService_criterion_list().size() > seekBar.getThumbPosOnTick()) {
                    UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(2).getService_criterion_list().get(seekBar.getThumbPosOnTick());
                    arr_list_level[2] = item.getCriterion_level();
                    getUpOrderTotalMoney(String.valueOf(present_level));
                    index[3] = seekBar.getThumbPosOnTick();
                }
            }
        });
    }

    /**
     * Looks up the four seek bars, gives them type 3 on their builders and starts the four plus
     * buttons dimmed; initSeekBarData and its siblings later set ticks and edges.
     */
    private void initSeekbar() {
        seekbar_view = (IndicatorSeekBar) findViewById(R.id.seekbar_view);
        seekbar_view1 = (IndicatorSeekBar) findViewById(R.id.seekbar_view1);
        seekbar_view2 = (IndicatorSeekBar) findViewById(R.id.seekbar_view2);
        seekbar_view3 = (IndicatorSeekBar) findViewById(R.id.seekbar_view3);
        seekbar_view.getBuilder().setSeekBarType(3);
        seekbar_view1.getBuilder().setSeekBarType(3);
        seekbar_view2.getBuilder().setSeekBarType(3);
        seekbar_view3.getBuilder().setSeekBarType(3);
        iv_add.setAlpha(0.5f);
        add_view1.setAlpha(0.5f);
        add_view2.setAlpha(0.5f);
        add_view3.setAlpha(0.5f);
    }

    /**
     * Each minus or plus button moves its bar by one step within its min and max, then repeats the
     * drag-stop lookup and re-prices; unlike a drag, it does not update index.
     */
    private void AddorBack() {
        back_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick is read after setProgress, so the lookup uses the new position. At the
                // minimum the tap does nothing.
                if (seekbar_view.getProgress() > seekbar_view.getMin()) {
                    seekbar_view.setProgress(seekbar_view.getProgress() - 1);
                    Log.i("thumbPosOnTick1", seekbar_view.getThumbPosOnTick() + "");
                    if (service_criterion_list != null && service_criterion_list.size() > seekbar_view.getThumbPosOnTick()) {
                        seekBarBen = service_criterion_list.get(seekbar_view.getThumbPosOnTick());
                        present_level = seekBarBen.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
        back_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekbar_view1.getProgress() > seekbar_view1.getMin()) {
                    seekbar_view1.setProgress(seekbar_view1.getProgress() - 1);
                    Log.i("thumbPosOnTick1", seekbar_view1.getThumbPosOnTick() + "");
                    // Guards only on the list and the tick bound; the level goes into
                    // arr_list_level slot 0 while present_level is sent unchanged.
                    if (service_body_list1 != null && service_body_list1.get(0).getService_criterion_list().size() > seekbar_view1.getThumbPosOnTick()) {
                        UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(0).getService_criterion_list().get(seekbar_view1.getThumbPosOnTick());
                        arr_list_level[0] = item.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
        back_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekbar_view2.getProgress() > seekbar_view2.getMin()) {
                    seekbar_view2.setProgress(seekbar_view2.getProgress() - 1);
                    Log.i("thumbPosOnTick1", seekbar_view2.getThumbPosOnTick() + "");
                    if (service_body_list1 != null && service_body_list1.get(1).getService_criterion_list().size() > seekbar_view2.getThumbPosOnTick()) {
                        UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(1).getService_criterion_list().get(seekbar_view2.getThumbPosOnTick());
                        arr_list_level[1] = item.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
        back_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekbar_view3.getProgress() > seekbar_view3.getMin()) {
                    seekbar_view3.setProgress(seekbar_view3.getProgress() - 1);
                    Log.i("thumbPosOnTick1", seekbar_view3.getThumbPosOnTick() + "");
                    if (service_body_list1 != null && service_body_list1.get(2).getService_criterion_list().size() > seekbar_view3.getThumbPosOnTick()) {
                        UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(2).getService_criterion_list().get(seekbar_view3.getThumbPosOnTick());
                        arr_list_level[2] = item.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the maximum the tap does nothing; otherwise the bar steps up one tick and
                // present_level is re-read from service_criterion_list.
                if (seekbar_view.getProgress() < seekbar_view.getMax()) {
                    seekbar_view.setProgress(seekbar_view.getProgress() + 1);
                    Log.i("thumbPosOnTick1", seekbar_view.getThumbPosOnTick() + "");
                    if (service_criterion_list != null && service_criterion_list.size() > seekbar_view.getThumbPosOnTick()) {
                        seekBarBen = service_criterion_list.get(seekbar_view.getThumbPosOnTick());
                        present_level = seekBarBen.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
        add_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekbar_view1.getProgress() < seekbar_view1.getMax()) {
                    seekbar_view1.setProgress(seekbar_view1.getProgress() + 1);
                    Log.i("thumbPosOnTick1", seekbar_view1.getThumbPosOnTick() + "");
                    if (service_body_list1 != null && service_body_list1.get(0).getService_criterion_list().size() > seekbar_view1.getThumbPosOnTick()) {
                        UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(0).getService_criterion_list().get(seekbar_view1.getThumbPosOnTick());
                        arr_list_level[0] = item.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
        add_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekbar_view2.getProgress() < seekbar_view2.getMax()) {
                    seekbar_view2.setProgress(seekbar_view2.getProgress() + 1);
                    Log.i("thumbPosOnTick1", seekbar_view2.getThumbPosOnTick() + "");
                    if (service_body_list1 != null && service_body_list1.get(1).getService_criterion_list().size() > seekbar_view2.getThumbPosOnTick()) {
                        UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(1).getService_criterion_list().get(seekbar_view2.getThumbPosOnTick());
                        arr_list_level[1] = item.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
        add_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekbar_view3.getProgress() < seekbar_view3.getMax()) {
                    seekbar_view3.setProgress(seekbar_view3.getProgress() + 1);
                    Log.i("thumbPosOnTick1", seekbar_view3.getThumbPosOnTick() + "");
                    if (service_body_list1 != null && service_body_list1.get(2).getService_criterion_list().size() > seekbar_view3.getThumbPosOnTick()) {
                        UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean item = service_body_list1.get(2).getService_criterion_list().get(seekbar_view3.getThumbPosOnTick());
                        arr_list_level[2] = item.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
    }


    /**
     * Creates the upgrade order from the current selection and the last quoted total; it reads
     * data without a null check, which the purchase handler covers by returning while data is
     * null.
     */
    private void createUpPosOrder() {
        OkGo.<UpPosOrderModel>post("http://api.example/app//api/v2/mobile/posorder/createUpPosOrder")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("present_level", present_level)
                .params("instalment", instalment)
                .params("trade_level",String.valueOf(arr_list_level[0]))
                .params("instalment_level_12", String.valueOf(arr_list_level[1]))
                .params("instalment_level_24", String.valueOf(arr_list_level[2]))
                .params("pos_id", pos_id)
                .params("total_money", data.getTotal_money())
                .execute(new DialogCallback<UpPosOrderModel>(PosUpdaManagerActivity.this) {
                    @Override
                    public void onSuccess(Response<UpPosOrderModel> response) {
                        // Only the code "20000" counts as success and passes the new order id on
                        // to aliPayAPP; any other code shows the server message.
                        if ("20000".equals(response.body().getCode())) {

                            response.body().getData();
                            aliPayAPP(response.body().getData().getOrder_id());
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the server for the signed order string for order_id. A success code with no data does
     * nothing; any other code shows the server message.
     */
    private void aliPayAPP(String order_id) {
        OkGo.<aliPayAppModel>post("http://api.example/app//api/v2/mobile/posorder/aliPayAPP")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("orderid", order_id)
                .execute(new JsonCallback<aliPayAppModel>(PosUpdaManagerActivity.this) {
                    @Override
                    public void onSuccess(Response<aliPayAppModel> response) {
                        if ("20000".equals(response.body().getCode())) {

                            if (response.body().getData() != null) {
                                Alipay(response.body().getData().getSignedString());
                            }

                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Message codes that tell mHandler which result map it is receiving.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * PayTask.payV2 blocks until the payment finishes, so it runs on a new thread and hands its
     * result map to mHandler, which handles the result on the main thread.
     */
    private void Alipay(String signedString) {
        final String orderInfo = signedString;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PosUpdaManagerActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created as a field initializer, so this Handler is bound to the thread that builds the
     * activity, the main thread, and its result handling can start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On status "9000", the result text is parsed as JSON into PayResp and its
                        // out_trade_no is read; a non-empty value opens the result screen with it
                        // under the extra key "total_amount", and an empty one shows a network
                        // toast.
                        Gson gson = new Gson();
                        PayResp payResp = gson.fromJson(resultInfo, PayResp.class);
                        String out_trade_no = payResp.getAlipay_trade_app_pay_response().getOut_trade_no();
                        if (!TextUtils.isEmpty(out_trade_no)) {
                            // 购买成功
                            startActivity(new Intent(PosUpdaManagerActivity.this, PurchaseResultActivty.class)
                                    .putExtra("total_amount", out_trade_no));
                        } else {
                            Toast.makeText(PosUpdaManagerActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Toast.makeText(PosUpdaManagerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Auth results need both status "9000" and result code "200"; the result text
                    // is then parsed with the same PayResp shape as a payment.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且result_code为"200"表示授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String resultInfo = authResult.getResult();
                        Gson gson = new Gson();

                        PayResp authResp = gson.fromJson(resultInfo, PayResp.class);
                        String out_trade_no = authResp.getAlipay_trade_app_pay_response().getOut_trade_no();
                        if (!TextUtils.isEmpty(out_trade_no)) {
                            // 购买成功
                            startActivity(new Intent(PosUpdaManagerActivity.this, PurchaseResultActivty.class)
                                    .putExtra("total_amount", out_trade_no));
                        } else {
                            Toast.makeText(PosUpdaManagerActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PosUpdaManagerActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server to price the current selection and shows the reply. Nothing is sent until
     * UpdataPosinfo has built arr_list_level with at least three slots, so early taps and drags
     * are dropped.
     */
    private void getUpOrderTotalMoney(String present_level) {
        if (arr_list_level == null || arr_list_level.length < 3) {
            return;
        }

        // Tagged with this activity and sent with the same parameter set as createUpPosOrder,
        // except total_money.
        OkGo.<UpOrderTotalMoney>post("http://api.example/app//api/v2/mobile/posorder/getUpOrderTotalMoney")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("present_level", present_level)
                .params("instalment", instalment)
                .params("trade_level", String.valueOf(arr_list_level[0]))
                .params("instalment_level_12", String.valueOf(arr_list_level[1]))
                .params("instalment_level_24", String.valueOf(arr_list_level[2]))
                .params("pos_id", pos_id)
                .tag(PosUpdaManagerActivity.this)
                .execute(new JsonCallback<UpOrderTotalMoney>(PosUpdaManagerActivity.this) {
                    @Override
                    public void onSuccess(Response<UpOrderTotalMoney> response) {
                        // Only code "20000" updates data and the labels; any other code shows the
                        // server message and leaves the previous quote in data.
                        if ("20000".equals(response.body().getCode())) {
                            data = response.body().getData();
                            if (data != null) {
                                // Splits the trade money at its decimal point, for example "12.50"
                                // becomes "12." and "50". A value such as "12." splits into one
                                // piece and changes nothing; either way, tv_money and tv_xiaoshu
                                // are overwritten further down in this same reply.
                                if (data.getTrade_money().contains(".")) {
                                    String[] split = data.getTrade_money().split("\\.");
                                    if (split.length > 1) {
                                        tv_money.setText(split[0] + ".");
                                        tv_xiaoshu.setText(split[1]);
                                    }
                                } else {
                                    tv_money.setText(data.getTrade_money());
                                }
                                tv_rmb.setText("¥");
                                order_money.setText(data.getTotal_money());

                                // Emptied first so the list holds exactly the three prices of this
                                // reply.
                                if (list.size() > 0) {
                                    list.clear();
                                }
                                //现在签约
                                if (!TextUtils.isEmpty(data.getPresent_str())) {
                                    // Server strings arrive as two comma-separated parts; they are
                                    // joined and the second part is coloured. Example: "Fee
                                    // ,0.38%" shows "Fee 0.38%" with "0.38%" coloured; pieces
                                    // after the second are dropped, and a string without a comma
                                    // is shown as is.
                                    String[] split = data.getPresent_str().split(",");
                                    if (split.length > 1) {
                                        SpannableString spannableString = new SpannableString(split[0] + split[1]);
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light)), split[0].length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_type_time.setText(spannableString);
                                    } else {
                                        tv_type_time.setText(data.getPresent_str());
                                    }
                                }
                                //为分期流水订单
                                if (!TextUtils.isEmpty(data.getTrade_str())) {
                                    // Same two-part formatting for the trade plan description.
                                    String[] split = data.getTrade_str().split(",");
                                    if (split.length > 1) {
                                        SpannableString spannableString = new SpannableString(split[0] + split[1]);
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light)), split[0].length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        title_content1.setText(spannableString);
                                    } else {
                                        title_content1.setText(data.getTrade_str());
                                    }
                                }
                                //分期花呗12期
                                if (!TextUtils.isEmpty(data.getInstalment_str_12())) {
                                    // Same two-part formatting for the 12-period plan description.
                                    String[] split = data.getInstalment_str_12().split(",");
                                    if (split.length > 1) {
                                        SpannableString spannableString = new SpannableString(split[0] + split[1]);
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light)), split[0].length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        title_content2.setText(spannableString);
                                    } else {
                                        title_content2.setText(data.getInstalment_str_12());

                                    }

                                }
                                //分期24期
                                if (!TextUtils.isEmpty(data.getInstalment_str_24())) {
                                    // Same two-part formatting for the 24-period plan description.
                                    String[] split = data.getInstalment_str_24().split(",");
                                    if (split.length > 1) {
                                        SpannableString spannableString = new SpannableString(split[0] + split[1]);
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light)), split[0].length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        title_content3.setText(spannableString);
                                    } else {
                                        title_content3.setText(data.getInstalment_str_24());

                                    }
                                }
                                //价格
                                total_money3.setText(data.getInstalment_money_24());
                                // Writes the three plan prices into their rows; these replace any
                                // zero placeholder shown by the seek bar handlers.
                                total_money2.setText(data.getInstalment_money_12());
                                total_money1.setText(data.getTrade_money());
                                list.add(data.getTrade_money());
                                list.add(data.getInstalment_money_12());
                                list.add(data.getInstalment_money_24());
                                // The fee row ends with the present money as a whole string and an
                                // empty fraction label.
                                tv_money.setText(data.getPresent_money());
                                tv_xiaoshu.setText("");
                                //花呗总价
                                server_money.setText(data.getInstalment_money());

                                // Copies the three prices into bodies 0 to 2 of service_body_list1
                                // in the same order, so that list must hold at least three bodies
                                // by the time a quote arrives.
                                for (int i = 0; i < list.size(); i++) {
                                    service_body_list1.get(i).setTotal_money(list.get(i));
                                }

                                // The purchase button colour follows the quoted total: orange
                                // above zero, the translucent colour otherwise; it does not look
                                // at the agreement box.
                                if (Float.valueOf(data.getTotal_money()) > 0) {
                                    purchase.setBackgroundColor(getResources().getColor(R.color.oranges));
                                } else {
                                    purchase.setBackgroundColor(Color.parseColor("#80ff7733"));
                                }
                            }

                        } else {

                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the terminal details and service lists for pos_id, sets up every seek bar from them
     * and then asks for the first quote. Each resume repeats the whole setup.
     */
    private void UpdataPosinfo() {
        OkGo.<UpdataPosinfoModel>post("http://api.example/app//api/v2/mobile/posorder/getUpPosInfo ")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("pos_id", pos_id)
                .execute(new JsonCallback<UpdataPosinfoModel>(PosUpdaManagerActivity.this) {
                    @Override
                    public void onSuccess(Response<UpdataPosinfoModel> response) {
                        // Code "20000" with data proceeds; a missing data body or any other code
                        // shows the server message.
                        if ("20000".equals(response.body().getCode())) {
                            if (response.body().getData() != null) {
                                UpdataPosinfoModel.DataBean data = response.body().getData();
                                if (data.getPos_info() != null) {
                                    UpdataPosinfoModel.DataBean.PosInfoBean pos_info = data.getPos_info();
                                    if (!TextUtils.isEmpty(pos_info.getIcon_url())) {
                                        Picasso.with(PosUpdaManagerActivity.this).load(pos_info.getIcon_url()).into(iv_title_icon);
                                    }
                                    title_name.setText(pos_info.getPos_name());
                                    tv_caid.setText(pos_info.getAccount_number());
                                }
                                // Needs at least two service types: type 0 drives the fee bar and
                                // its lists, type 1 drives the three plan bars and the plan lists.
                                if (data.getService_type_list().size() > 1) {
                                    UpdataPosinfoModel.DataBean.ServiceTypeListBean typeBean = data.getService_type_list().get(0);
                                    UpdataPosinfoModel.DataBean.ServiceTypeListBean typeBean1 = data.getService_type_list().get(1);
                                    //简历报告
                                    if (typeBean != null) {
                                        List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean> service_body_list = typeBean.getService_body_list();
                                        if (service_body_list.size() > 0) {
                                            UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean body = service_body_list.get(0);
                                            // These criteria become service_criterion_list before
                                            // initSeekBarData runs, because that method reads the
                                            // field.
                                            service_criterion_list = body.getService_criterion_list();

                                            procedures_name.setText(body.getName());
                                            tv_money.setText(body.getTotal_money());
                                            tv_type_time.setText(body.getDescribe());
                                            initSeekBarData();
                                        }
                                    }
                                    //简历报告横着的列表
                                    List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceTitleListBean> service_title_list1 = typeBean.getService_title_list();
                                    if (service_title_list1 != null) {
                                        // Only the first title of type 0 is shown.
                                        name.setText(service_title_list1.get(0).getTitle_name());
                                    }
                                    List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean> service_describe_list = typeBean.getService_describe_list();
                                    if (service_describe_list.size() > 0) {
                                        ServiceTitleAdapter serviceTitleAdapter = new ServiceTitleAdapter(service_describe_list);
                                        recy_view_title.setAdapter(serviceTitleAdapter);
                                    }
                                    //花呗的标题
                                    List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceTitleListBean> service_title_list = typeBean1.getService_title_list();
                                    if (service_title_list.size() > 0) {
                                        UpDataPosinfoAdaptr upDataPosinfoAdaptr = new UpDataPosinfoAdaptr(service_title_list);
                                        huab_recy_view.setAdapter(upDataPosinfoAdaptr);
                                    }
                                    //花呗的子标题
                                    List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean> service_describe_list1 = typeBean1.getService_describe_list();
                                    if (service_describe_list1.size() > 0) {
                                        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(PosUpdaManagerActivity.this);
                                        fullyLinearLayoutManager.setOrientation(fullyLinearLayoutManager.HORIZONTAL);
                                        huab_content.setLayoutManager(fullyLinearLayoutManager);
                                        HuabContentAdapter huabContentAdapter = new HuabContentAdapter(service_describe_list1);
                                        huab_content.setAdapter(huabContentAdapter);
                                    }
                                    //花呗的分期类别
                                    if (typeBean1 != null) {
                                        // Assigned before initSeekBarData_1 to _3 run, and reused
                                        // by their handlers and by every quote. Bodies 1 and 2 are
                                        // read right after a size check that only ensures one
                                        // body.
                                        service_body_list1 = typeBean1.getService_body_list();
                                        if (service_body_list1.size() > 0) {
                                            serviceBodyListBean11 = service_body_list1.get(0);
                                            if (serviceBodyListBean11 != null) {
                                                title_content1.setText(serviceBodyListBean11.getDescribe());
                                                initSeekBarData_1();
                                            }
                                            serviceBodyListBean12 = service_body_list1.get(1);
                                            if (serviceBodyListBean12 != null) {
                                                title_content2.setText(serviceBodyListBean12.getDescribe());
                                                initSeekBarData_2();
                                            }
                                            serviceBodyListBean24 = service_body_list1.get(2);
                                            if (serviceBodyListBean24 != null) {
                                                title_content3.setText(serviceBodyListBean24.getDescribe());
                                                initSeekBarData_3();
                                            }
                                        }
                                        //花呗升级分期
                                        if (typeBean1.isIs_need_open()) {
                                            // If the plans still need opening, instalment starts
                                            // at "0" and the switch is shown; otherwise instalment
                                            // is "1", the switch is hidden and the plan list
                                            // shown.
                                            instalment = "0";
                                            cheBok_kaiguan.setVisibility(View.VISIBLE);
                                            ll_server_money.setVisibility(View.GONE);
                                            huab_content.setVisibility(View.VISIBLE);
                                        } else {
                                            instalment = "1";
                                            cheBok_kaiguan.setVisibility(View.GONE);
                                            ll_server_money.setVisibility(View.GONE);
                                            ll_recy_view.setVisibility(View.VISIBLE);
                                        }
                                        // Collects the level of every selected criterion across
                                        // all bodies in list order. Example: bodies whose selected
                                        // levels are 2, 3 and 1 give [2, 3, 1]; a body with two
                                        // selected criteria adds two slots and shifts the rest,
                                        // and a body with none leaves fewer slots.
                                        List<Integer> list_level=new ArrayList<>();
                                        if(list_level.size()>0){
                                            list_level.clear();
                                        }
                                        for (UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean body : service_body_list1) {
                                            for (UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean listBean : body.getService_criterion_list()) {
                                                if(listBean.isIs_select()){
                                                    list_level.add(listBean.getCriterion_level());
                                                }
                                            }

                                        }
                                        // Copied into a plain array that the quote and order
                                        // requests index as slots 0 to 2.
                                        arr_list_level=new int[list_level.size()];
                                        for (int i = 0; i < arr_list_level.length; i++) {
                                            arr_list_level[i] = list_level.get(i);
                                        }

                                        // The first quote is sent only when the fee bar has
                                        // criteria; it sends present_level as set by
                                        // initSeekBarData, not the last criterion's level read
                                        // here.
                                        if (service_criterion_list != null && service_criterion_list.size() > 0) {
                                            UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean list = service_criterion_list.get(service_criterion_list.size() - 1);

                                            int criterion_level = list.getCriterion_level();

                                            getUpOrderTotalMoney(String.valueOf(present_level));
                                        }
                                        // Uses the three bodies read above to name the plan rows.
                                        title_name1.setText(serviceBodyListBean11.getName());
                                        title_name2.setText(serviceBodyListBean12.getName());
                                        title_name3.setText(serviceBodyListBean24.getName());
                                    }
                                }
                            } else {
                                showToast(response.body().getMsg());
                            }

                        } else {
                            showToast(response.body().getMsg());
                        }


                    }
                });
    }

    /**
     * Sets up the fee bar with one tick per criterion and each tick labelled with its fee rate.
     * The bar starts on the last tick; each selected criterion then moves the progress and max
     * edge to its tick, sets present_level and dims plus, so with several selected the last one
     * wins. Example: four criteria with index 1 selected give ticks 4, max 3, progress 1 and edge
     * 1.
     */
    private void initSeekBarData() {
        if (service_criterion_list.size() > 0) {
            String[] arr = new String[service_criterion_list.size()];
            seekbar_view.getBuilder()
                    .setTickNum(service_criterion_list.size())
                    .setMax(service_criterion_list.size() - 1)
                    .setProgress(service_criterion_list.size() - 1)
                    .setMin(0f);

            for (int i = 0; i < service_criterion_list.size(); i++) {
                arr[i] = service_criterion_list.get(i).getFee_rate();
                if (service_criterion_list.get(i).isIs_select()) {
                    if (i == 0) {
                        back_off.setAlpha(0.5f);
                    }
                    iv_add.setAlpha(0.5f);
                    seekbar_view.getBuilder().setProgress(i);
                    seekbar_view.getBuilder().setMaxEdge(i);
                    present_level = service_criterion_list.get(i).getCriterion_level();
                }

            }
            seekbar_view.getBuilder().setTextArray(arr);
            // Builder changes are committed together by this final apply.
            seekbar_view.getBuilder().setIndicatorStay(true).apply();
        }
    }

    /**
     * Same setup as initSeekBarData for the first plan bar, except that the max edge starts at the
     * last tick, so without a selected criterion the edge sits at the end, and present_level is
     * left untouched.
     */
    private void initSeekBarData_1() {
        if (serviceBodyListBean11.getService_criterion_list().size() > 0) {
            String[] arr = new String[serviceBodyListBean11.getService_criterion_list().size()];
            seekbar_view1.getBuilder()
                    .setTickNum(serviceBodyListBean11.getService_criterion_list().size())
                    .setMax(serviceBodyListBean11.getService_criterion_list().size() - 1)
                    .setMaxEdge(serviceBodyListBean11.getService_criterion_list().size() - 1)
                    .setProgress(serviceBodyListBean11.getService_criterion_list().size() - 1)
                    .setMin(0f);
            for (int i = 0; i < serviceBodyListBean11.getService_criterion_list().size(); i++) {
                arr[i] = serviceBodyListBean11.getService_criterion_list().get(i).getFee_rate();
                if (serviceBodyListBean11.getService_criterion_list().get(i).isIs_select()) {
                    if (i == 0) {
                        back_view1.setAlpha(0.5f);
                    }
                    add_view1.setAlpha(0.5f);
                    seekbar_view1.getBuilder().setMaxEdge(i);
                    seekbar_view1.getBuilder().setProgress(i);
                }

            }
            seekbar_view1.getBuilder().setTextArray(arr);
            seekbar_view1.getBuilder().setIndicatorStay(true).apply();
        }
    }

    /**
     * Same setup for the second plan bar; no max edge is set unless a criterion is selected, and
     * present_level is left untouched.
     */
    private void initSeekBarData_2() {
        if (serviceBodyListBean12.getService_criterion_list().size() > 0) {
            String[] arr = new String[serviceBodyListBean12.getService_criterion_list().size()];
            seekbar_view2.getBuilder()
                    .setTickNum(serviceBodyListBean12.getService_criterion_list().size())
                    .setMax(serviceBodyListBean12.getService_criterion_list().size() - 1)
                    .setProgress(serviceBodyListBean12.getService_criterion_list().size() - 1)
                    .setMin(0f);
            for (int i = 0; i < serviceBodyListBean12.getService_criterion_list().size(); i++) {
                arr[i] = serviceBodyListBean12.getService_criterion_list().get(i).getFee_rate();
                if (serviceBodyListBean12.getService_criterion_list().get(i).isIs_select()) {
                    if (i == 0) {
                        back_view2.setAlpha(0.5f);
                    }
                    add_view2.setAlpha(0.5f);
                    seekbar_view2.getBuilder().setProgress(i);
                    seekbar_view2.getBuilder().setMaxEdge(i);
                }

            }
            seekbar_view2.getBuilder().setTextArray(arr);
            seekbar_view2.getBuilder().setIndicatorStay(true).apply();
        }
    }

    /**
     * Same setup for the third plan bar from the 24-period body; no max edge is set unless a
     * criterion is selected, and present_level is left untouched.
     */
    private void initSeekBarData_3() {
        if (serviceBodyListBean24.getService_criterion_list().size() > 0) {
            String[] arr = new String[serviceBodyListBean24.getService_criterion_list().size()];
            seekbar_view3.getBuilder()
                    .setTickNum(serviceBodyListBean24.getService_criterion_list().size())
                    .setMax(serviceBodyListBean24.getService_criterion_list().size() - 1)
                    .setProgress(serviceBodyListBean24.getService_criterion_list().size() - 1)
                    .setMin(0f);
            for (int i = 0; i < serviceBodyListBean24.getService_criterion_list().size(); i++) {
                arr[i] = serviceBodyListBean24.getService_criterion_list().get(i).getFee_rate();
                if (serviceBodyListBean24.getService_criterion_list().get(i).isIs_select()) {
                    if (i == 0) {
                        back_view3.setAlpha(0.5f);
                    }
                    add_view3.setAlpha(0.5f);
                    seekbar_view3.getBuilder().setProgress(i);
                    seekbar_view3.getBuilder().setMaxEdge(i);
                }

            }
            seekbar_view3.getBuilder().setTextArray(arr);
            seekbar_view3.getBuilder().setIndicatorStay(true).apply();
        }
    }
}
