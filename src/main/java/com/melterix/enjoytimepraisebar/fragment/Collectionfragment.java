package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.activity.PayDateActivity;
import com.melterix.enjoytimepraisebar.activity.PosMachineParticularsActivity;
import com.melterix.enjoytimepraisebar.activity.ReceivaPayActivity;
import com.melterix.enjoytimepraisebar.activity.ReceiveRecord;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.adapter.TerminalAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.constants.StatConstans;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.CreateCodeInfo;
import com.melterix.enjoytimepraisebar.model.HbfeeInfo;
import com.melterix.enjoytimepraisebar.model.PostInfo;
import com.melterix.enjoytimepraisebar.model.RiskInfo;
import com.melterix.enjoytimepraisebar.model.ShowInformModel;
import com.melterix.enjoytimepraisebar.model.TitleCode;
import com.melterix.enjoytimepraisebar.model.TradeInfo;
import com.melterix.enjoytimepraisebar.model.UpPosInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.rolling.MarqueeFactory;
import com.melterix.enjoytimepraisebar.utils.rolling.SimpleMF;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.ActivityScanerCode;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxBarTool;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.ActivatePopWindow;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.MorePopWindow;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;
import com.melterix.enjoytimepraisebar.view.SwitchButton;
import com.melterix.enjoytimepraisebar.view.TerminalPopWindow;
import com.melterix.enjoytimepraisebar.view.VirtualKeyboardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the title back button, the dismiss button, the terminal details
 * row and both collect rows, all dispatched by view id in onClick.
 */
public class Collectionfragment extends BaseFragment implements View.OnClickListener {
    private TextView the_query,marqueeView5;
    private LinearLayout text_messge;
    private View view;
    private RecyclerView collection_recyc;
    /**
     * Right-edge drawer holding the terminal list; initDrawer opens it and installs its listener,
     * and it closes on the dismiss button or after changeUserPos succeeds.
     */
    public DrawerLayout drawerlayou;
    private TextView title_bar_back, dissmiss, title_bar_text;
    /**
     * Set in onAttach by casting, so the host must be an Activity; initKey needs it for getWindow,
     * and the request callbacks use it for dialogs and startActivity.
     */
    private Activity context;
    /**
     * Last payload from getPosInfoDate; msgType, pos and poses are copied out of it on each
     * successful load.
     */
    private PostInfo.DataBean data;
    private LinearLayout saomazhif, ll_posdetails, ll_posuser, ll_activate;
    private RxDialogSure rxDialogSure;
    private RxDialogSureCancel rxDialogSureCancel;
    private ImageView iv_dimss;
    private MorePopWindow morePopWindow;
    private ActivatePopWindow activatePopWindow;
    /**
     * Shared between the scan menu and createQrCode, each of which overwrites it just before
     * starting an activity.
     */
    private Intent intent;
    private String titlecode;
    /**
     * erweicode keeps the code returned by the scanner for request 200; msgType comes from
     * getPosInfoDate, where null means the terminal can collect and "1", "3" and "4" send clicks
     * to activation, purchase or the terminal drawer.
     */
    private String erweicode, msgType;
    private TextView pos_name, jibie, xiane, kaitongfenqi, kaitonghuabei, qishu, total;
    private ImageView tuige;
    private TextView amount, merchantsamount, customer, also, clearout, staging;
    /**
     * Result of splitting a period label on the period character; element 0 carries the count, so
     * "6期" gives {"6"}.
     */
    private String qi[];
    private GridView gridView;
    private CheckBox cheBok_kaiguan;
    private LinearLayout coll_staging;
    private MaterialSpinner ms_shouxuf, ms_fenqi;
    private ImageView btn_yugu_tips;
    /**
     * Period labels given to ms_fenqi by initMuen; fq_num defaults to "12", matching the first
     * entry.
     */
    private String[] lvs = new String[]{"12期", "6期", "24期"};
    /**
     * Fee-payer labels for ms_shouxuf; only the second label sets seller_fq_fee to "1", anything
     * else sets "0".
     */
    private String[] shoux = new String[]{"顾客承担", "商户承担"};
    /**
     * Read from SPUtil in initView and sent as headers by getUpPosInfo, changeUserPos,
     * createQrCode, getRiskInfo, getDetail and both trade calls.
     */
    private String token, timestamp, clientDigest, type;
    private String total_amount = "";
    private FrameLayout fl_date;
    /**
     * Current terminal; stays null until getPosInfoDate succeeds with a terminal, and the upgrade
     * buttons and the upgrade tip read its id at click time.
     */
    private PostInfo.DataBean.PosBean pos;
    private List<PostInfo.DataBean.PosesBean> poses;
    /**
     * Rebuilt from poses each time the drawer opens and cleared when it closes; TerminalAdapter
     * draws from this list.
     */
    private List<PostInfo.DataBean.PosesBean> posesdrawlist = new ArrayList<>();
    private PostInfo.DataBean.PosesBean item;
    private TerminalAdapter terminalAdapter;
    private TerminalPopWindow terminalPopWindow;
    /**
     * FenQiType is "1" for plain collection and "2" for instalments and is sent as the type
     * parameter of createQrCode.
     */
    private String FenQiType = "1", installmentType = "1";
    /**
     * Forwarded as an extra to ReceivaPayActivity: "1" after the instalment switch is turned on,
     * "2" after it is turned off or the terminal changes.
     */
    private String ll_activatetype = "2";
    /**
     * "0" when the customer bears the instalment fee and "1" when the merchant does; sent to
     * getHbFee, createQrCode and tradeHBPay.
     */
    private String seller_fq_fee = "0";
    /**
     * Period count sent with fee, QR and instalment-trade requests; "12" when the switch is turned
     * on, empty after it is turned off or the terminal changes, otherwise the spinner's choice.
     */
    private String fq_num = "12";
    private String msg_type = "1";
    /**
     * Forwarded to ReceivaPayActivity: "1" while instalments are on, "0" otherwise.
     */
    private String fenqinum = "0";
    /**
     * Inverted flag: "1" means the instalment switch is off and "0" means on; onResume restores
     * the checkbox and the period panel from it.
     */
    private String switcbutton="1";
    private String code;
    private String tradeHBPay;
    /**
     * Per-period label built in createQrCode and passed to ReceivaPayActivity as the "fenqi"
     * extra.
     */
    private String fq_fee;
    private Animation exitAnim;
    private Animation enterAnim;
    private VirtualKeyboardView virtualKeyboardView;
    private EditText textAmount;
    /**
     * Keypad cell maps indexed by grid position; the "name" key holds the character a cell
     * appends.
     */
    private ArrayList<Map<String, String>> valueList;
    /**
     * Hint over the amount field; its text changes with the fee payer chosen in initMuen.
     */
    private TextView actual_payment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before initView, so context is ready when the session values and dialogs are
        // created.
        this.context = (Activity) context;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call; later calls reuse the same tree, but initShowView still
        // runs and rebinds every widget and listener.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_collectionfragmentkey, container, false);
        }
        // Read before initShowView and getPosInfoDate, so every request built afterwards carries
        // these header values.
        token = SPUtil.getString(context, "token");
        timestamp = SPUtil.getString(context, "timestamp");
        clientDigest = SPUtil.getString(context, "clientDigest");
        type = SPUtil.getString(context, "type");
        // Loads the keypad's enter and exit animations ahead of the listeners in initKey that play
        // them.
        initAnim();
        initShowView(view);
        // Asynchronous; until it answers, pos and msgType are null, so the instalment switch
        // refuses to turn on and the collect rows take the msgType-null path.
        getPosInfoDate();
        return view;
    }


    /**
     * Binds widgets before attaching listeners; initKey must follow the binding of textAmount,
     * virtualKeyboardView, tuige and clearout because it installs listeners on all of them.
     */
    private void initShowView(View view) {
        actual_payment = (TextView) view.findViewById(R.id.tv_actual_payment);
        text_messge = (LinearLayout) view.findViewById(R.id.text_messge);
        the_query = (TextView) view.findViewById(R.id.text1);
        the_query.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        marqueeView5 = (TextView) view.findViewById(R.id.marqueeView5);
        // A TextView's marquee scrolling only runs while the view is selected, so this starts the
        // notice text moving.
        marqueeView5.setSelected(true);
        amount = (TextView) view.findViewById(R.id.amount); //实付金额

        merchantsamount = (TextView) view.findViewById(R.id.merchantsamount);//商家应收
        customer = (TextView) view.findViewById(R.id.customer);//顾客付款
        also = (TextView) view.findViewById(R.id.also);    //剩余付款
        qishu = (TextView) view.findViewById(R.id.qishu);//期数
        total = (TextView) view.findViewById(R.id.total); //总共
        staging = (TextView) view.findViewById(R.id.staging); //分期信息
        fl_date = (FrameLayout) view.findViewById(R.id.fl_date);
        kaitongfenqi = (TextView) view.findViewById(R.id.kaitongfenqi);
        xiane = (TextView) view.findViewById(R.id.xiane);
        jibie = (TextView) view.findViewById(R.id.jibie);
        clearout = (TextView) view.findViewById(R.id.clearout); //清除
        // Both upgrade buttons open the same web upgrade page with the current terminal id
        // appended at click time.
        kaitongfenqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, UserSettingActivity.class).putExtra("titlename", "终端升级")
                        .putExtra("url", "http://pos-web.example/client/index.html#/pos/upPos?level=1&pageType=android&posid=" + pos.getId() + ""));
            }
        });
        kaitonghuabei = (TextView) view.findViewById(R.id.kaitonghuabei);
        tuige = (ImageView) view.findViewById(R.id.tuige);  //退格
        kaitonghuabei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, UserSettingActivity.class).putExtra("titlename", "终端升级")
                        .putExtra("url", "http://pos-web.example/client/index.html#/pos/upPos?level=1&pageType=android&posid=" + pos.getId() + ""));
            }
        });

        ll_posdetails = (LinearLayout) view.findViewById(R.id.ll_posdetails);
        ll_posuser = (LinearLayout) view.findViewById(R.id.ll_posuser);
        iv_dimss = (ImageView) view.findViewById(R.id.iv_dimss);
        ll_posdetails.setOnClickListener(this);
        pos_name = (TextView) view.findViewById(R.id.pos_name);
        coll_staging = (LinearLayout) view.findViewById(R.id.coll_staging);
        ms_shouxuf = (MaterialSpinner) view.findViewById(R.id.ms_shouxuf); //选择手续费承担方
        ms_fenqi = (MaterialSpinner) view.findViewById(R.id.ms_fenqi);
        cheBok_kaiguan = (CheckBox) view.findViewById(R.id.cheBok_kaiguan);
        btn_yugu_tips = (ImageView) view.findViewById(R.id.btn_yugu_tips);
        btn_yugu_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUpPosInfo();
            }
        });
        cheBok_kaiguan.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // Only a terminal with no pending notice (msgType null) can change instalment
                // state through this switch.
                if (msgType == null) {
                    if (pos != null) {

                        // "1" means the terminal already has instalments enabled, matching the
                        // disabled button that getPosInfoDate draws in that case.
                        if ("1".equals(pos.getInstalment())) {
                            // Turning on sets every instalment flag together:
                            // StatConstans.tradeHBPay "2" makes a later scan use tradeHBPay, the
                            // period resets to 12, initMuen rebinds the spinners, and getDetail
                            // refreshes the figures with the current fee payer.
                            if (cheBok_kaiguan.isChecked()) {
                                switcbutton = "0";
                                installmentType = "1";
                                tradeHBPay="2";
                                pos.setTradeHBPay("2");
                                StatConstans.tradeHBPay="2";
                                FenQiType = "2";
                                coll_staging.setVisibility(View.VISIBLE);
                                fq_num = "12";
                                fenqinum = "1";
                                ll_activatetype = "1";
                                initMuen();
                                getDetail(textAmount.getText().toString(), seller_fq_fee, fq_num);

                            } else {
                                // Turning off clears the period and returns all flags to plain
                                // collection; getDetail is not called, so the breakdown keeps its
                                // last figures until the next keypad press.
                                switcbutton = "1";
                                fq_num = "";
                                tradeHBPay="1";
                                installmentType = "0";

                                ll_activatetype = "2";
                                fenqinum = "0";
                                pos.setTradeHBPay("1");
                                StatConstans.tradeHBPay="1";
                                FenQiType="1";


                                coll_staging.setVisibility(View.GONE);
                            }
                        } else if ("0".equals(pos.getInstalment())) {

                            // The terminal lacks instalments, so the switch reverts and a dialog
                            // offers the upgrade page; the listeners are reassigned on every
                            // click, each replacing the previous one.
                            cheBok_kaiguan.setChecked(false);
                            rxDialogSureCancel.show();
                            rxDialogSureCancel.setContent("请先开通分期功能");
                            rxDialogSureCancel.setTitle("系统提示");
                            rxDialogSureCancel.setCancel("再等等");
                            rxDialogSureCancel.setSure("去开通");
                            rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rxDialogSureCancel.cancel();
                                }
                            });
                            rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(context, UserSettingActivity.class).putExtra("titlename", "终端升级")
                                            .putExtra("url", "http://pos-web.example/client/index.html#/pos/upPos?level=1&pageType=android&posid=" + pos.getId() + ""));
                                    // Set after the upgrade page starts, while the switch itself
                                    // stays off.
                                    installmentType = "1";
                                    rxDialogSureCancel.cancel();
                                }
                            });
                        }
                    } else {
                        // No terminal loaded yet, so the switch cannot turn on.
                        cheBok_kaiguan.setChecked(false);

                    }
                } else {
                    // With a pending notice the switch always reverts, and the click is routed the
                    // same way the collect rows route it in onClick.
                    cheBok_kaiguan.setChecked(false);
                    if ("3".equals(msgType)) {
                        // Each click toggles the pop-up: showing it when hidden, dismissing it
                        // when shown.
                        if (terminalPopWindow.isShowing()) {
                            terminalPopWindow.dismiss();
                        } else {
                            terminalPopWindow.showAsDropDown(terminalPopWindow.view);
                        }
                        // Rebound on every click; setOnClickListener replaces the earlier
                        // listener, so repeated clicks do not stack handlers.
                        TextView popwiddimss = (TextView) terminalPopWindow.view.findViewById(R.id.popwiddimss);
                        popwiddimss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                terminalPopWindow.dismiss();
                            }
                        });
                        TextView tv_masgouma = (TextView) terminalPopWindow.view.findViewById(R.id.tv_masgouma);
                        tv_masgouma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, UserSettingActivity.class).putExtra("titlename", "购买终端").putExtra("url", "http://pos-web.example/client/index.html#/pos/payPOS?pageType=android&level=1");
                                startActivity(intent);

                                terminalPopWindow.dismiss();
                            }
                        });

                    } else if ("1".equals(msgType)) {
                        if (activatePopWindow.isShowing()) {
                            activatePopWindow.dismiss();
                        } else {
                            activatePopWindow.showAsDropDown(activatePopWindow.view);
                        }
                        TextView tv_masgouma = (TextView) activatePopWindow.view.findViewById(R.id.tv_masgouma);
                        tv_masgouma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, StorehouseActivity.class).putExtra("type", "1"));
                            }
                        });
                        TextView popwiddimss = (TextView) activatePopWindow.view.findViewById(R.id.popwiddimss);
                        popwiddimss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activatePopWindow.dismiss();
                            }
                        });

                    } else if ("4".equals(msgType)) {


                        // msgType "4" opens the terminal drawer so the user can switch terminals.
                        initDrawer();


                    } else {
                        // For any other msgType value the switch starts a scan collection: an
                        // empty amount shows a prompt, otherwise the amount goes to getRiskInfo
                        // with type "1".
                        if (TextUtils.isEmpty(textAmount.getText().toString())) {
                            rxDialogSure.setContent("请输入金额");
                            rxDialogSure.setTitle("系统提示");
                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rxDialogSure.cancel();
                                }
                            });
                            if (!rxDialogSure.isShowing()) {
                                rxDialogSure.show();
                            }
                        } else {
                            getRiskInfo(textAmount.getText().toString(), "1");
                        }
                    }
                }
            }
        });
        drawerlayou = (DrawerLayout) view.findViewById(R.id.drawerlayou);
        title_bar_back = (TextView) view.findViewById(R.id.title_bar_back);
        dissmiss = (TextView) view.findViewById(R.id.dissmiss);
        title_bar_text = (TextView) view.findViewById(R.id.title_bar_text);
        collection_recyc = (RecyclerView) view.findViewById(R.id.collection_recyc);
        saomazhif = (LinearLayout) view.findViewById(R.id.ll_saomazhif);
        ll_activate = (LinearLayout) view.findViewById(R.id.ll_activate);
        //初始化虚拟键盘以及值
        virtualKeyboardView = (VirtualKeyboardView) view.findViewById(R.id.virkeyboar);

        // Fetched before initKey, whose grid listener looks up cells in this list by position.
        valueList = virtualKeyboardView.getValueList();
        textAmount = (EditText) view.findViewById(R.id.et_shuziKey);
        textAmount.setOnTouchListener(null);

        // Clears the field without calling getDetail, unlike clearout, so the breakdown keeps its
        // earlier figures.
        TextView tv_delet = (TextView) view.findViewById(R.id.tv_delet);
        tv_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textAmount.setText(""); //清除
            }
        });


        title_bar_back.setOnClickListener(this);
        saomazhif.setOnClickListener(this);
        dissmiss.setOnClickListener(this);
        ll_activate.setOnClickListener(this);
        title_bar_back.setText("更多");
        title_bar_text.setText("收款");

        // Runs after textAmount, tuige, clearout and the keypad are bound, because initKey
        // attaches listeners to all of them.
        initKey();
        // Both pop-ups fill the screen, so the dismiss text inside them is the way to close them.
        terminalPopWindow = new TerminalPopWindow(context, R.layout.prompting);
        terminalPopWindow.popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        terminalPopWindow.popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        activatePopWindow = new ActivatePopWindow(context, R.layout.popwind_activate);
        activatePopWindow.setFocusable(true);
        activatePopWindow.popupWindow.setOutsideTouchable(true);
        activatePopWindow.popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        activatePopWindow.popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);


        morePopWindow = new MorePopWindow(context, R.layout.popupwindow_add);
        // One shared dialog instance; several request callbacks reconfigure it, so the last
        // setTitle, setContent and listener applied are what the user sees.
        rxDialogSure = new RxDialogSure(context);
        rxDialogSureCancel = new RxDialogSureCancel(context);

    }

    /**
     * Builds a marquee factory and hands it datas, which holds no items.
     */
    private void initMarqueeView() {
        SimpleMF<String> marqueeFactory = new SimpleMF<>(getActivity());
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, String>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, String> holder) {

            }
        });
        marqueeFactory.setData(datas);
    }

    /**
     * Arrays.asList with no arguments gives an empty fixed-size list; add or remove would throw.
     */
    private final List<String> datas = Arrays.asList();


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Does nothing below Lollipop; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
     * setStatusBarColor to take effect, and any exception is only printed.
     */
    public void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current terminal's upgrade progress and shows it in the shared confirm dialog;
     * the tip icon is its only caller, and it reads pos.getId when sent.
     */
    private void getUpPosInfo() {
        OkGo.<UpPosInfo>post("http://pos-api.example/app//api/v1/mobile/pos/getUpPosInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("id", pos.getId() + "")
                .execute(new DialogCallback<UpPosInfo>(getActivity()) {
                    @Override
                    public void onSuccess(Response<UpPosInfo> response) {
                        // Checks for an expired session before the status, so a logout prompt can
                        // appear alongside the rest of this handler's output.
                        logoutinfo(response);
                        // The dialog is shown first and filled afterwards; title, content and
                        // button text are set while it is already visible.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            if (rxDialogSure != null) {
                                rxDialogSure.show();
                            }
                            final UpPosInfo.DataBean.UpInfoBean upInfo = response.body().getData().getUpInfo();
                            rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rxDialogSure.cancel();
                                }
                            });
                            // At the highest level only the first tip line appears; otherwise a
                            // second line gives the days remaining and the daily thresholds, e.g.
                            // count 3, times 5 and money 100 read as three more days of more than
                            // five collections totalling over 100.
                            if (upInfo.isMaxlevel() == true) {
                                rxDialogSure.setTitle("");
                                rxDialogSure.setContent("1、终端级别越高，花呗单笔限额、分期限额等限额越大，可以累积正常使用天数进行升级。");
                            } else {
                                rxDialogSure.setTitle("");
                                rxDialogSure.setContent("1、终端级别越高，花呗单笔限额、分期限额等限额越大，可以累积正常使用天数进行升级。\n" +
                                        "2、当前距升级还差" + response.body().getData().getUpInfo().getCount() + "天,每日成功收款大于" + upInfo.getTimes() + "笔且总金额大于" + upInfo.getMoney() + "元计1天");
                            }
                            rxDialogSure.getSureView().setText("我知道了");
                            rxDialogSure.getTitleView().setVisibility(View.GONE);
                        } else {
                            // On a non-success status the toast text comes from the nested upgrade
                            // info in the same response.
                            Toast.makeText(getActivity(), response.body().getData().getUpInfo().getMeg(), Toast.LENGTH_SHORT).show();
                        }


                    }
                });

    }

    /**
     * Only getUpPosInfo calls this; other requests in this class do not check these codes
     * themselves.
     */
    private void logoutinfo(Response<UpPosInfo> response) {
        // 登录过期操作

        if (response.body().getCode() != null) {
            String code = response.body().getCode();

            // Any of these three codes shows a dialog whose confirm restarts at LoginActivity in a
            // fresh task and then clears all stored preferences.
            if (code.equals("40015") || code.equals("40014") || code.equals("40011")) {

                RxDialogSure rxDialogSure1 = new RxDialogSure(context);
                rxDialogSure1.show();
                rxDialogSure1.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        SPUtil.clear(context);
                    }
                });
            }
        }
    }

    /**
     * Replaces the drawer listener on every call; the listener set right after openDrawer still
     * receives onDrawerOpened, which fires when the slide finishes.
     */
    private void initDrawer() {
        drawerlayou.openDrawer(Gravity.RIGHT);
        drawerlayou.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // Hides the host's title bar while the drawer moves; the cast requires the host to
                // be MainActivity.
                LinearLayout ll_main_title = (LinearLayout) ((MainActivity) getActivity()).findViewById(R.id.ll_main_title);
                ll_main_title.setVisibility(View.GONE);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i("onDrawerSlide", "onDrawerOpened");
                // Cleared first so each opening rebuilds the list rather than appending a second
                // copy of every terminal.
                if (posesdrawlist.size() > 0) {
                    posesdrawlist.clear();
                }

                // A null poses leaves both the list and the placeholder as they were.
                if (poses != null) {
                    if (poses.size() > 0) {

                        // Marks only the entry whose id equals the current terminal's; with pos id
                        // 7 and terminals 5 and 7, only 7 is ticked, and with no pos every flag
                        // keeps its stored value.
                        for (PostInfo.DataBean.PosesBean posesBean : poses) {
                            if (pos != null) {
                                if (pos.getId().equals(posesBean.getId())) {
                                    posesBean.setChebox(true);
                                } else {
                                    posesBean.setChebox(false);
                                }
                                posesdrawlist.add(posesBean);
                            } else {
                                posesdrawlist.add(posesBean);
                            }

                        }


                        // A new adapter is built on every opening, so listeners set below belong
                        // to this opening only.
                        terminalAdapter = new TerminalAdapter(context, posesdrawlist);
                        fl_date.setVisibility(View.GONE);
                        collection_recyc.setVisibility(View.VISIBLE);
                        collection_recyc.setLayoutManager(new FullyLinearLayoutManager(context));
                        collection_recyc.setAdapter(terminalAdapter);

                        terminalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                                // Only the tapped entry's flag is set here; other entries keep
                                // theirs until the next opening recomputes them from pos.
                                item = (PostInfo.DataBean.PosesBean) adapter.getItem(position);

                                CheckBox cheboxs = (CheckBox) view.findViewById(R.id.chebox);
                                item.setChebox(true);
                                cheboxs.setChecked(true);
                                // Applies the same reset as turning the switch off, so a new
                                // terminal starts in plain collection.
                                switcbutton = "1";
                                fq_num = "";
                                tradeHBPay="1";
                                installmentType = "0";
                                ll_activatetype = "2";
                                fenqinum = "0";
                                if (pos != null){
                                    pos.setTradeHBPay("1");
                                }
                                StatConstans.tradeHBPay="1";
                                FenQiType="1";
                                // The switch request runs asynchronously; the drawer closes and
                                // the terminal reloads only if it succeeds.
                                changeUserPos(item.getId() + "");

                                coll_staging.setVisibility(View.GONE);
                                cheBok_kaiguan.setChecked(false);

                                terminalAdapter.notifyDataSetChanged();
                            }
                        });

                        // A tap on an entry's child view follows the same path as a tap on the
                        // whole entry.
                        terminalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                item = (PostInfo.DataBean.PosesBean) adapter.getItem(position);
                                CheckBox cheboxs = (CheckBox) view.findViewById(R.id.chebox);
                                cheboxs.setChecked(true);
                                item.setChebox(cheboxs.isChecked());
                                /**
                                 * 重置变量
                                 */
                                switcbutton = "1";
                                fq_num = "";

                                tradeHBPay="1";
                                installmentType = "0";
                                ll_activatetype = "2";
                                fenqinum = "0";

                                if (pos != null){
                                    pos.setTradeHBPay("1");
                                }
                                StatConstans.tradeHBPay="1";
                                FenQiType="1";
                                coll_staging.setVisibility(View.GONE);
                                changeUserPos(item.getId() + "");
                                cheBok_kaiguan.setChecked(false);
                                terminalAdapter.notifyDataSetChanged();

                            }
                        });
                    } else {
                        // With no terminals, the placeholder is shown in place of the list.
                        fl_date.setVisibility(View.VISIBLE);
                        collection_recyc.setVisibility(View.GONE);

                        RxBarTool.StatusBarLightMode(getActivity());
                    }
                }


            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.i("onDrawerSlide", "onDrawerClosed");
                // Cleared on close so the next opening starts from an empty list.
                if (posesdrawlist.size() > 0) {
                    posesdrawlist.clear();
                }
                // Restores the host title bar that onDrawerSlide hid; this also requires a
                // MainActivity host.
                LinearLayout ll_main_title = (LinearLayout) ((MainActivity) getActivity()).findViewById(R.id.ll_main_title);
                ll_main_title.setVisibility(View.VISIBLE);
                RxBarTool.StatusBarLightMode(getActivity());
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.i("onDrawerSlide", "onDrawerStateChanged");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the notice banner on every start, so it reappears after the user dismissed it
        // and returned.
        selectShowInform();

    }
    /**
     * 滚动公告
     */
    private void selectShowInform() {

        OkGo.<ShowInformModel>post("http://pos-api.example/app//api/v1/mobile/user/selectShowInform")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ShowInformModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<ShowInformModel> showInformModelResponse) {

                        if ("SUCCESS".equals(showInformModelResponse.body().getStatus())) {
                            if (true == showInformModelResponse.body().getData().isShow_inform()) {
                                text_messge.setVisibility(View.VISIBLE);
                                final String inform_url = showInformModelResponse.body().getData().getInform_url();
                                // Type 1 shows the notice title and opens its page on tap; other
                                // types hide the_query and leave the banner visible with its
                                // previous text and listeners.
                                if (1 == showInformModelResponse.body().getData().getInform_type()) {
                                    marqueeView5.setText(showInformModelResponse.body().getData().getInform_title());//内容
                                    text_messge.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), UserSettingActivity.class).putExtra("titlename", "系统公告").putExtra("url", inform_url));
                                        }
                                    });
                                    iv_dimss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            text_messge.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    the_query.setVisibility(View.GONE);
                                }
                            } else {
                                text_messge.setVisibility(View.GONE);
                            }
                        } else {
                            text_messge.setVisibility(View.GONE);
                        }


                    }
                });
    }

    /**
     * Tells the server which terminal becomes current; any status other than success leaves the
     * drawer open and shows nothing.
     */
    private void changeUserPos(String id) {
        OkGo.<Code>post("http://pos-api.example/app//api/v1/mobile/pos/changeUserPos")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("id", id)
                .execute(new DialogCallback<Code>(context) {
                    @Override
                    public void onSuccess(Response<Code> codeResponse) {
                        if ("SUCCESS".equals(codeResponse.body().getStatus())) {

                            // Reloading refreshes pos, msgType and the header labels for the newly
                            // chosen terminal.
                            getPosInfoDate();
                            drawerlayou.closeDrawers();


                        }
                    }
                });
    }

    /**
     * 键盘
     */
    private void initKey() {

        //隐藏软键盘
        if (Build.VERSION.SDK_INT <= 10) {
            // API 10 and below cannot suppress the soft keyboard per view, so input type is
            // cleared instead.
            textAmount.setInputType(InputType.TYPE_NULL);
        } else {
            // Hides the soft keyboard for the window, then reflectively calls
            // setShowSoftInputOnFocus(false) so the field keeps focus without raising it; a failed
            // lookup is only printed.
            context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(textAmount, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //设置虚拟键盘，并为每一个数字绑定事件
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收回布局，执行退出动画
                virtualKeyboardView.startAnimation(exitAnim);
                virtualKeyboardView.setVisibility(View.GONE);
            }
        });

        gridView = virtualKeyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);
        // Tapping the amount field brings the in-app keypad up with the enter animation.
        textAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                virtualKeyboardView.setFocusable(true);
                virtualKeyboardView.setFocusableInTouchMode(true);

                //弹出布局，执行进入动画
                virtualKeyboardView.startAnimation(enterAnim);
                virtualKeyboardView.setVisibility(View.VISIBLE);

            }
        });

        tuige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the last character and keeps the cursor at the end; "12.5" becomes
                // "12.".
                String amount = textAmount.getText().toString().trim(); //实付金额
                if (amount.length() > 0) {
                    amount = amount.substring(0, amount.length() - 1);
                    textAmount.setText(amount);

                    Editable ea = textAmount.getText();
                    textAmount.setSelection(ea.length());
                }
                // Runs even when the field was already empty, so the fee request is sent with an
                // empty amount.
                getDetail(textAmount.getText().toString(), seller_fq_fee, fq_num);
            }
        });

        clearout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the field and then asks for fees on an empty amount, which makes
                // getDetail show only the currency sign.
                textAmount.setText("");
                getDetail(textAmount.getText().toString(), seller_fq_fee, fq_num);
            }
        });

    }


    /**
     * 花呗分期开关回调
     */
    private SwitchButton.OnCheckedChangeListener onCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            if (isChecked) {
                installmentType = "1";
                tradeHBPay = "2";
                SPUtil.put(context, "tradeHBPay", tradeHBPay);
                FenQiType = "2";
                coll_staging.setVisibility(View.VISIBLE);
                Log.i("tradeHBPay", tradeHBPay);
                initMuen();
            } else {
                tradeHBPay = "1";
                SPUtil.put(context, "tradeHBPay", tradeHBPay);
                installmentType = "0";
                FenQiType = "1";
                coll_staging.setVisibility(View.GONE);
                Log.i("tradeHBPay", tradeHBPay + isChecked);
            }
        }
    };


    /**
     * 虚拟键盘回调事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Positions 0 to 10 except 9 append their label; 9 is the decimal point; 11 and higher
            // append nothing but still reach getDetail.
            if (position < 11 && position != 9) {    //点击数字按钮
                String amount = textAmount.getText().toString().trim();
                amount = amount + valueList.get(position).get("name");

                textAmount.setText(amount);

                Editable ea = textAmount.getText();
                textAmount.setSelection(ea.length());
            } else if (position == 9) {      //点击小数点，只允许输入一次
                // A point is added only if none is present: "3" then "." then "5" gives "3.5", and
                // a second point is ignored; digits after the point are not limited.
                String amount = textAmount.getText().toString().trim();
                if (!amount.contains(".")) {
                    amount = amount + valueList.get(position).get("name");

                    textAmount.setText(amount);
                    Editable ea = textAmount.getText();
                    textAmount.setSelection(ea.length());
                }

            }

            // Each press sends its own request; the amount line is always drawn from the field's
            // current text, while the other figures come from whichever response is handled last.
            getDetail(textAmount.getText().toString(), seller_fq_fee, fq_num);
        }
    };


    /**
     * Called each time the switch turns on; it resets the spinner items and listeners but leaves
     * seller_fq_fee as it was.
     */
    private void initMuen() {

        ms_fenqi.setItems(lvs);
        ms_fenqi.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The label "24期" splits to {"24"}, so fq_num becomes "24".
                qi = ((String) item).split("期");

                ms_fenqi.setText(((String) item));
                fq_num = qi[0];
                getDetail(textAmount.getText().toString(), seller_fq_fee, fq_num);
            }
        });


        ms_shouxuf.setItems(shoux);
        ms_shouxuf.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The merchant-bears label sets "1" and asks for the customer's actual payment;
                // the other label sets "0" and asks for the merchant's received amount.
                if ("商户承担".equals((String) item)) {
                    seller_fq_fee = "1";
                    getDetail(textAmount.getText().toString(), seller_fq_fee, fq_num);
                    actual_payment.setText("[请输入顾客实付金额]");
                } else {
                    seller_fq_fee = "0";
                    getDetail(textAmount.getText().toString(), seller_fq_fee, fq_num);
                    actual_payment.setText("[请输入商家实收金额]");
                }

                ms_shouxuf.setText(((String) item));
            }
        });
    }


    @Override
    protected void initData() {

    }

    private void initAnim() {
        enterAnim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
    }


    private void getPosInfoDate() {
        // Loads the current terminal with no session headers; a status other than success leaves
        // pos, msgType and the labels unchanged.
        OkGo.<PostInfo>post("http://pos-api.example/app//api/v1/mobile/pos/getPosInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<PostInfo>(context) {
                    @Override
                    public void onSuccess(Response<PostInfo> postInfoResponse) {
                        if ("SUCCESS".equals(postInfoResponse.body().getStatus())) {
                            data = postInfoResponse.body().getData();
                            if (data != null) {
                                // All three are overwritten on each success, so a reload after a
                                // terminal switch replaces the drawer's source list too.
                                msgType = data.getMsgType();
                                pos = data.getPos();
                                poses = data.getPoses();
                                if (pos != null) {
                                    pos_name.setText(pos.getName());
                                    jibie.setText("级别:" + "\t" + pos.getLevelName());
                                    xiane.setText("花呗单笔限额：" + "\t" + pos.getMoneyCost());

                                    // "0" shows an enabled upgrade link; any other value shows a
                                    // disabled, filled "already enabled" badge.
                                    if ("0".equals(pos.getInstalment())) {
                                        //无分期功能
                                        kaitongfenqi.setBackground(context.getResources().getDrawable(R.drawable.shape_collet_head_bg));
                                        kaitongfenqi.setTextColor(context.getResources().getColor(R.color.title));
                                        kaitongfenqi.setText("去开通");
                                        kaitongfenqi.setEnabled(true);

                                    } else {
                                        kaitongfenqi.setBackground(context.getResources().getDrawable(R.color.title));
                                        kaitongfenqi.setTextColor(context.getResources().getColor(R.color.white));
                                        kaitongfenqi.setText("已开通");
                                        kaitongfenqi.setEnabled(false);
                                    }

                                    // Same rule for the second service; the "0" branch enables the
                                    // button and the other branch disables it.
                                    if ("0".equals(pos.getHuabei())) {
                                        kaitonghuabei.setEnabled(true);

                                        kaitonghuabei.setBackground(context.getResources().getDrawable(R.drawable.shape_collet_head_bg));
                                        kaitonghuabei.setTextColor(context.getResources().getColor(R.color.title));
                                        kaitonghuabei.setText("去开通");

                                    } else {
                                        kaitonghuabei.setBackground(context.getResources().getDrawable(R.color.title));
                                        kaitonghuabei.setTextColor(context.getResources().getColor(R.color.white));
                                        kaitonghuabei.setText("已开通");
                                        kaitonghuabei.setEnabled(false);

                                    }
                                    // The instalment single-payment limit line shows only when the
                                    // server sends a non-empty value.
                                    if (!TextUtils.isEmpty(pos.getFqCost())) {

                                        /**
                                         * 展示分期单笔限额
                                         */
                                        staging.setText("分期单笔限额：" + pos.getFqCost());
                                        staging.setVisibility(View.VISIBLE);

                                    } else {
                                        staging.setVisibility(View.GONE);
                                    }

                                    // The terminal info row appears only once a terminal is
                                    // loaded.
                                    ll_posuser.setVisibility(View.VISIBLE);


                                } else {
                                    ll_posuser.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_posdetails:
                // Opens terminal details only when no notice is pending and a terminal is loaded;
                // with a notice, the row is hidden until the view is rebuilt.
                if (msgType == null) {
                    if (pos != null) {
                        startActivity(new Intent(context, PosMachineParticularsActivity.class).putExtra("posid", pos.getId() + ""));
                    }
                } else {
                    ll_posdetails.setVisibility(View.GONE);
                }
                break;

            case R.id.title_bar_back:      //更多

                // Both menu entries get fresh listeners each time the menu opens, each replacing
                // the earlier one.
                morePopWindow.showPopupWindow(title_bar_back);
                RelativeLayout re_chatroom = (RelativeLayout) morePopWindow.view.findViewById(R.id.re_chatroom);
                re_chatroom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Scans a user code; the scanner's result code 100 sends it to receivePos
                        // through onActivityResult.
                        intent = new Intent(context, ActivityScanerCode.class).putExtra("titlecode", "1");
                        startActivityForResult(intent, 100);
                    }
                });

                RelativeLayout re_addfriends = (RelativeLayout) morePopWindow.view.findViewById(R.id.re_addfriends);
                re_addfriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        morePopWindow.dismiss();
                        drawerlayou.openDrawer(Gravity.RIGHT);
                        // openDrawer was just called, and initDrawer calls it again before
                        // installing the drawer listener.
                        initDrawer();
                    }
                });

                break;

            case R.id.dissmiss:
                drawerlayou.closeDrawers();
                break;


            case R.id.ll_saomazhif:


                // Scan collection: with no notice pending, an empty amount shows a prompt and any
                // other amount passes through getRiskInfo before the scanner opens.
                if (msgType == null) {
                    if (TextUtils.isEmpty(textAmount.getText().toString())) {
                        rxDialogSure.setContent("请输入金额");
                        rxDialogSure.setTitle("系统提示");
                        rxDialogSure.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rxDialogSure.cancel();
                            }
                        });
                        if (!rxDialogSure.isShowing()) {
                            rxDialogSure.show();
                        }
                    } else {
                        getRiskInfo(textAmount.getText().toString(), "1");
                    }
                } else {
                    if ("3".equals(msgType)) {
                        if (terminalPopWindow.isShowing()) {
                            terminalPopWindow.dismiss();
                        } else {
                            terminalPopWindow.showAsDropDown(terminalPopWindow.view);
                        }
                        TextView popwiddimss = (TextView) terminalPopWindow.view.findViewById(R.id.popwiddimss);
                        popwiddimss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                terminalPopWindow.dismiss();
                            }
                        });
                        TextView tv_masgouma = (TextView) terminalPopWindow.view.findViewById(R.id.tv_masgouma);
                        tv_masgouma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, UserSettingActivity.class).putExtra("titlename", "购买终端").putExtra("url", "http://pos-web.example/client/index.html#/pos/payPOS?pageType=android&level=1");
                                startActivity(intent);

                                terminalPopWindow.dismiss();
                            }
                        });

                    } else if ("1".equals(msgType)) {
                        if (activatePopWindow.isShowing()) {
                            activatePopWindow.dismiss();
                        } else {
                            activatePopWindow.showAsDropDown(activatePopWindow.view);
                        }
                        TextView tv_masgouma = (TextView) activatePopWindow.view.findViewById(R.id.tv_masgouma);
                        tv_masgouma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, StorehouseActivity.class).putExtra("type", "1"));
                            }
                        });
                        TextView popwiddimss = (TextView) activatePopWindow.view.findViewById(R.id.popwiddimss);
                        popwiddimss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activatePopWindow.dismiss();
                            }
                        });

                    } else if ("4".equals(msgType)) {

                        initDrawer();

                    } else {
                        if (TextUtils.isEmpty(textAmount.getText().toString())) {
                            rxDialogSure.setContent("请输入金额");
                            rxDialogSure.setTitle("系统提示");
                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rxDialogSure.cancel();
                                }
                            });
                            if (!rxDialogSure.isShowing()) {
                                rxDialogSure.show();
                            }
                        } else {
                            getRiskInfo(textAmount.getText().toString(), "1");
                        }
                    }
                }

                break;

            case R.id.ll_activate:

                // QR collection: with no notice pending, a non-empty amount goes straight to
                // createQrCode with the current type, period and fee payer and no prior
                // getRiskInfo check.
                if (msgType == null) {
                    if (TextUtils.isEmpty(textAmount.getText().toString())) {
                        rxDialogSure.setContent("请输入金额");
                        rxDialogSure.setTitle("系统提示");
                        rxDialogSure.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rxDialogSure.cancel();
                            }
                        });
                        if (!rxDialogSure.isShowing()) {
                            rxDialogSure.show();
                        }
                    } else {
                        // Empty msg_type and code on the first attempt; a risk retry supplies the
                        // code.
                        createQrCode(FenQiType, textAmount.getText().toString(), fq_num, seller_fq_fee, "", "");
                    }
                } else {
                    if ("3".equals(msgType)) {
                        if (terminalPopWindow.isShowing()) {
                            terminalPopWindow.dismiss();
                        } else {
                            terminalPopWindow.showAsDropDown(terminalPopWindow.view);
                        }
                        TextView popwiddimss = (TextView) terminalPopWindow.view.findViewById(R.id.popwiddimss);
                        popwiddimss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                terminalPopWindow.dismiss();
                            }
                        });
                        TextView tv_masgouma = (TextView) terminalPopWindow.view.findViewById(R.id.tv_masgouma);
                        tv_masgouma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, UserSettingActivity.class).putExtra("titlename", "购买终端").putExtra("url", "http://pos-web.example/client/index.html#/pos/payPOS?pageType=android&level=1");
                                startActivity(intent);

                                terminalPopWindow.dismiss();
                            }
                        });

                    } else if ("1".equals(msgType)) {
                        if (activatePopWindow.isShowing()) {
                            activatePopWindow.dismiss();
                        } else {
                            activatePopWindow.showAsDropDown(activatePopWindow.view);
                        }
                        TextView tv_masgouma = (TextView) activatePopWindow.view.findViewById(R.id.tv_masgouma);
                        tv_masgouma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, StorehouseActivity.class).putExtra("type", "1"));
                            }
                        });
                        TextView popwiddimss = (TextView) activatePopWindow.view.findViewById(R.id.popwiddimss);
                        popwiddimss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activatePopWindow.dismiss();
                            }
                        });

                    } else if ("4".equals(msgType)) {

                        initDrawer();

                    } else {
                        if (TextUtils.isEmpty(textAmount.getText().toString())) {
                            rxDialogSure.setContent("请输入金额");
                            rxDialogSure.setTitle("系统提示");
                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rxDialogSure.cancel();
                                }
                            });
                            if (!rxDialogSure.isShowing()) {
                                rxDialogSure.show();
                            }
                        } else {
                            getRiskInfo(textAmount.getText().toString(), "1");
                        }
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * The parameters fq_num, seller_fq_fee and code shadow the fields with those names, so inside
     * the callbacks they refer to the values that were sent.
     */
    private void createQrCode(final String types, final String money, final String fq_num, final String seller_fq_fee, final String msg_type, final String code) {


        OkGo.<CreateCodeInfo>post("http://pos-api.example/app//api/v1/mobile/alipay/createQrCode")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("money", money)
                .params("fq_num", fq_num)
                .params("seller_fq_fee", seller_fq_fee)
                .params("msg_type", msg_type)
                .params("code", code)
                .params("type", types)
                .execute(new DialogCallback<CreateCodeInfo>(context) {
                    @Override
                    public void onSuccess(final Response<CreateCodeInfo> response) {

                        if ("SUCCESS".equals(response.body().getStatus())) {

                            // A success that carries a risk message shows the warning first, and
                            // only its confirm opens ReceivaPayActivity.
                            if (response.body().getData().getRiskMsg() != null) {


                                if (!rxDialogSure.isShowing()) {
                                    rxDialogSure.show();
                                }

                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // A customer-paid fee adds the fee-included suffix: each
                                        // 105.50 over period 12 becomes "105.50元\t×\t12期(含手续费)",
                                        // while a merchant-paid fee drops the suffix.
                                        if ("0".equals(seller_fq_fee)) {
                                            fq_fee = (response.body().getData().getFq_each() + "元" + "\t" + "×" + "\t" + response.body().getData().getFq_num() + "" + "期(含手续费)");
                                        } else {
                                            fq_fee = response.body().getData().getFq_each() + "元" + "\t" + "×" + "\t" + response.body().getData().getFq_num() + "" + "期";
                                        }
                                        rxDialogSure.cancel();
                                        // The whole response body is serialized back to JSON and
                                        // passed on for ReceivaPayActivity to parse.
                                        String json = new Gson().toJson(response.body()); //转解析

                                        intent = new Intent(context, ReceivaPayActivity.class)
                                                .putExtra("switcbutton", switcbutton)
                                                .putExtra("fenqi", fq_fee)
                                                .putExtra("fenqinum", fenqinum + "")
                                                .putExtra("json", json)
                                                .putExtra("ll_activatetype", ll_activatetype);
                                        startActivity(intent);
                                    }
                                });

                                rxDialogSure.setTitle("系统提示");
                                rxDialogSure.setContent(response.body().getData().getRiskMsg().getMsg());

                            } else {
                                String json = new Gson().toJson(response.body()); //转解析
                                if ("0".equals(seller_fq_fee)) {
                                    fq_fee = (response.body().getData().getFq_each() + "元" + "\t" + "×" + "\t" + response.body().getData().getFq_num() + "" + "期(含手续费)");
                                } else {
                                    fq_fee = response.body().getData().getFq_each() + "元" + "\t" + "×" + "\t" + response.body().getData().getFq_num() + "" + "期";
                                }
                                intent = new Intent(context, ReceivaPayActivity.class)
                                        .putExtra("switcbutton", switcbutton)
                                        .putExtra("fenqi", fq_fee)
                                        .putExtra("fenqinum", fenqinum + "")
                                        .putExtra("json", json)
                                        .putExtra("ll_activatetype", ll_activatetype);
                                startActivity(intent);
                            }
                        } else {
                            // On failure, msg_type 1 shows the general message first and the risk
                            // message after confirming; any other risk type offers to continue,
                            // resending the same request with the returned risk code.
                            if (response.body().getData().getRiskMsg() != null) {
                                if (1 == response.body().getData().getRiskMsg().getMsg_type()) {
                                    rxDialogSure.setSureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            rxDialogSure.cancel();

                                            if (!rxDialogSure.isShowing()) {
                                                rxDialogSure.show();
                                            }

                                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    rxDialogSure.cancel();
                                                }
                                            });

                                            rxDialogSure.setTitle("系统提示");
                                            rxDialogSure.setContent(response.body().getData().getRiskMsg().getMsg());

                                        }
                                    });
                                    if (!rxDialogSure.isShowing()) {
                                        rxDialogSure.show();
                                    }
                                    // Content and title are set after show, so the open dialog
                                    // updates in place.
                                    rxDialogSure.setContent(response.body().getData().getMsg());

                                    rxDialogSure.setTitle("系统提示");
                                } else {
                                    rxDialogSureCancel.setCancel("先不收款");
                                    rxDialogSureCancel.setSure("继续收款");
                                    rxDialogSureCancel.setTitle("提示");
                                    rxDialogSureCancel.setContent("" + response.body().getData().getRiskMsg().getMsg());
                                    rxDialogSureCancel.show();
                                    rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            rxDialogSureCancel.cancel();
                                        }
                                    });
                                    rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The retry reads FenQiType and the amount field at
                                            // tap time but keeps the period and fee payer of the
                                            // original call.
                                            createQrCode(FenQiType, textAmount.getText().toString(), fq_num, seller_fq_fee, "", "" + response.body().getData().getRiskMsg().getCode());
                                            rxDialogSureCancel.cancel();
                                        }
                                    });


                                }
                            } else {
                                // Without risk details, the failure message appears in the shared
                                // dialog and confirm just dismisses it.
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

                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("执行了", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Collectionfragment", "onResume");

        // setChecked does not fire the checkbox's OnClickListener, so this only restores the
        // display and leaves the instalment flags as they are.
        if("1".equals(switcbutton)){
            cheBok_kaiguan.setChecked(false);
            coll_staging.setVisibility(View.GONE);
            Log.i("cheBok_kaiguan","" + cheBok_kaiguan.isChecked());
            Log.i("cheBok_kaiguan","" +StatConstans.tradeHBPay);
        }else{
            cheBok_kaiguan.setChecked(true);
            coll_staging.setVisibility(View.VISIBLE);
            Log.i("cheBok_kaiguan","" + cheBok_kaiguan.isChecked());
            Log.i("cheBok_kaiguan","" +StatConstans.tradeHBPay);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }


    /**
     * 金额风控
     */
    private void getRiskInfo(String money, String types) {
        OkGo.<RiskInfo>post("http://pos-api.example/app//api/v1/mobile/risk/getRiskInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("money", money)
                .params("type", types)
                .execute(new DialogCallback<RiskInfo>(context) {
                    @Override
                    public void onSuccess(Response<RiskInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            /**
                             * 跳转到扫码页面
                             */
                            Intent intent = new Intent(context, ActivityScanerCode.class).putExtra("titlecode", "2");
                            startActivityForResult(intent, 200);
                        } else {

                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rxDialogSure.cancel();
                                }
                            });
                            if (!rxDialogSure.isShowing()) {
                                rxDialogSure.show();
                            }
                            // A risk message replaces the content without setting a title, so the
                            // dialog keeps whatever title it last had.
                            if (response.body().getData().getRiskMsg() != null) {
                                rxDialogSure.setContent(response.body().getData().getRiskMsg().getMsg());
                            } else {
                                rxDialogSure.setTitle("系统提示");
                                rxDialogSure.setContent(response.body().getData().getMsg());


                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rxDialogSure.cancel();
                                    }
                                });
                            }


                        }
                    }
                });
    }

    /**
     * 计算的详细分期
     */
    private void getDetail(String Amount, String seller_fq_fee, final String fq_num) {
        OkGo.<HbfeeInfo>post("http://pos-api.example/app//api/v1/mobile/trade/getHbFee")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("money", Amount)
                .params("seller_fq_fee", seller_fq_fee)
                .params("fq_num", fq_num)
                .execute(new JsonCallback<HbfeeInfo>(context) {
                    @Override
                    public void onSuccess(Response<HbfeeInfo> response) {

                        if ("SUCCESS".equals(response.body().getStatus())) {
                            try {
                                HbfeeInfo.DataBean data = response.body().getData();

                                // An empty field draws only the currency sign and leaves the other
                                // figures at their previous values.
                                if (TextUtils.isEmpty(textAmount.getText().toString())) {
                                    amount.setText("￥\t" + textAmount.getText().toString());
                                } else {
                                    amount.setText("￥\t" + textAmount.getText().toString());

                                    if (data != null) {

                                        // The merchant figure changes only when present; the other
                                        // four are always overwritten.
                                        if (data.getBusiness() != null) {
                                            merchantsamount.setText("￥\t" + data.getBusiness());
                                        }
                                        customer.setText("￥\t" + data.getBuyer());
                                        also.setText(data.getFq_each());
                                        qishu.setText(fq_num + "期");
                                        total.setText("" + data.getTotal_money());
                                    }
                                }
                            } catch (Exception e) {
                                Log.i("数据加载", "加载输错误");
                            }

                        } else {
                            // A non-success answer zeroes every figure and resets the period label
                            // to 12, whatever period is selected.
                            amount.setText("￥\t0.00");
                            merchantsamount.setText("￥\t0.00");
                            customer.setText("￥\t0.00");
                            qishu.setText("12期");
                            total.setText("0.00");
                            also.setText("0.00");
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored entirely, including the super call.
        if (data != null) {
            // Dispatches on the result code the scanner sets, 100 for a user code and 200 for a
            // payment code, not on the request code.
            switch (resultCode) {
                case 100:
                    titlecode = data.getStringExtra("titlecode");    //用户码
                    receivePos(titlecode);
                    break;

                case 200:

                    erweicode = data.getStringExtra("cede");        //二维码

                    // The shared flag chosen by the instalment switch decides the trade call; any
                    // value other than "1" or "2" leaves the scanned code unused.
                    if (StatConstans.tradeHBPay.equals("1")){
                        /**
                         * 普通收款方式
                         */
                        Treadinit(erweicode,"");
                    }else if (StatConstans.tradeHBPay.equals("2")){
                        /**
                         * 花呗分期方式
                         */
                        tradeHBPay(erweicode,"");

                    }


                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 花呗分期
     */
    private void tradeHBPay(final String erweicode, final String riskcode) {
        OkGo.<TradeInfo>post("https://pos-api.example/app//api/v1/mobile/alipay/tradeHBPay")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("auth_code", erweicode)
                .params("code", riskcode)
                .params("fq_num", fq_num)
                .params("seller_fq_fee", seller_fq_fee)
                .params("total_amount", textAmount.getText().toString())
                .execute(new DialogCallback<TradeInfo>(context) {
                    @Override
                    public void onSuccess(final Response<TradeInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            final String out_trade_no = response.body().getData().getOut_trade_no();


                            // A success with a risk message waits for the user's confirm before
                            // opening the payment status page.
                            if (response.body().getData().getRiskMsg() != null) {
                                if (!rxDialogSure.isShowing()) {
                                    rxDialogSure.show();
                                }
                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        startActivity(new Intent(context, PayDateActivity.class).putExtra("out_trade_no", out_trade_no));
                                        rxDialogSure.cancel();
                                    }
                                });
                                rxDialogSure.setTitle("系统提示!");
                                rxDialogSure.setContent(response.body().getData().getRiskMsg().getMsg());
                            } else {
                                /**
                                 * 直接跳转支付页面
                                 */
                                startActivity(new Intent(context, PayDateActivity.class).putExtra("out_trade_no", out_trade_no));
                            }
                        } else {
                            /**
                             * 错误信息
                             */
                            if (response.body().getData().getRiskMsg() != null) {
                                // msg_type 1 shows the general message, then the risk message
                                // after confirming; other types offer to continue with the
                                // returned risk code.
                                if (1 == response.body().getData().getRiskMsg().getMsg_type()) {
                                    rxDialogSure.setSureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            rxDialogSure.cancel();


                                            if (!rxDialogSure.isShowing()) {
                                                rxDialogSure.show();
                                            }

                                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    rxDialogSure.cancel();
                                                }
                                            });

                                            rxDialogSure.setTitle("系统提示");

                                            rxDialogSure.setContent(response.body().getData().getRiskMsg().getMsg());


                                        }
                                    });

                                    if (!rxDialogSure.isShowing()) {
                                        rxDialogSure.show();
                                    }
                                    rxDialogSure.setContent(response.body().getData().getMsg());

                                    rxDialogSure.setTitle("系统提示");

                                } else {

                                    // A fresh confirm-cancel dialog is created per failure here,
                                    // unlike createQrCode, which reuses the shared field.
                                    final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(context);
                                    rxDialogSureCancel.setTitle("提示");
                                    rxDialogSureCancel.setCancel("先不收款");
                                    rxDialogSureCancel.setSure("继续收款");
                                    rxDialogSureCancel.setContent("" + response.body().getData().getRiskMsg().getMsg());
                                    rxDialogSureCancel.show();
                                    rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            rxDialogSureCancel.cancel();
                                        }
                                    });
                                    rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Resends with the same scanned code and the risk
                                            // code, while period, fee payer and amount are read
                                            // again at tap time.
                                            tradeHBPay(erweicode,"" + response.body().getData().getRiskMsg().getCode());

                                            rxDialogSureCancel.cancel();
                                        }
                                    });


                                }

                            } else {
                                // A failure without risk details is reported only by a short
                                // toast.
                                Toast.makeText(context, response.body().getData().getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }

    /**
     * 扫码接口
     */
    private void receivePos(String erweicode) {
        OkGo.<TitleCode>post("http://pos-api.example/app//api/v1/mobile/pos/receivePos")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("encrypt", erweicode)
                .execute(new DialogCallback<TitleCode>(context) {
                    @Override
                    public void onSuccess(Response<TitleCode> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            String recordid = response.body().getData().getRecordid();
                            if (recordid != null) {
                                startActivity(new Intent(context, ReceiveRecord.class).putExtra("id", recordid + ""));
                            }
                        }
                    }
                });

    }

    /**
     * 普通支付下接口
     */
    private void Treadinit(final String code, final String riskcode) {

        OkGo.<TradeInfo>post("https://pos-api.example/app//api/v1/mobile/alipay/tradePay")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("auth_code", code)
                .params("code", riskcode)
                .params("total_amount", textAmount.getText().toString())
                .execute(new DialogCallback<TradeInfo>(context) {
                    @Override
                    public void onSuccess(final Response<TradeInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            /**
                             * 准备跳转
                             */
                            final String out_trade_no = response.body().getData().getOut_trade_no();
                            // Same two-step flow as the instalment trade: a risk warning first,
                            // then the payment status page on confirm.
                            if (response.body().getData().getRiskMsg() != null) {
                                if (!rxDialogSure.isShowing()) {
                                    rxDialogSure.show();
                                }
                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        startActivity(new Intent(context, PayDateActivity.class).putExtra("out_trade_no", out_trade_no));
                                        rxDialogSure.cancel();
                                    }
                                });
                                rxDialogSure.setTitle("系统提示");
                                rxDialogSure.setContent(response.body().getData().getRiskMsg().getMsg());
                            } else {
                                /**
                                 * 直接跳转支付页面
                                 */
                                startActivity(new Intent(context, PayDateActivity.class).putExtra("out_trade_no", out_trade_no));
                            }
                        } else {
                            /**
                             * 错误信息
                             */
                            if (response.body().getData().getRiskMsg() != null) {
                                // msg_type 1 shows the general message and then the risk message;
                                // other risk types offer a retry.
                                if (1 == response.body().getData().getRiskMsg().getMsg_type()) {
                                    rxDialogSure.setSureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            rxDialogSure.cancel();


                                            if (!rxDialogSure.isShowing()) {
                                                rxDialogSure.show();
                                            }

                                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    rxDialogSure.cancel();
                                                }
                                            });

                                            rxDialogSure.setTitle("系统提示");

                                            rxDialogSure.setContent(response.body().getData().getRiskMsg().getMsg());


                                        }
                                    });

                                    if (!rxDialogSure.isShowing()) {
                                        rxDialogSure.show();
                                    }
                                    rxDialogSure.setContent(response.body().getData().getMsg());

                                    rxDialogSure.setTitle("系统提示");

                                } else {

                                    final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(context);
                                    rxDialogSureCancel.setTitle("提示");
                                    rxDialogSureCancel.setCancel("先不收款");
                                    rxDialogSureCancel.setSure("继续收款");
                                    rxDialogSureCancel.setContent("" + response.body().getData().getRiskMsg().getMsg());
                                    rxDialogSureCancel.show();
                                    rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            rxDialogSureCancel.cancel();
                                        }
                                    });
                                    rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The retry resends the field erweicode, which holds
                                            // the code from the latest scan handled by
                                            // onActivityResult, with the returned risk code.
                                            Treadinit(erweicode,"" + response.body().getData().getRiskMsg().getCode());

                                            rxDialogSureCancel.cancel();
                                        }
                                    });


                                }

                            } else {
                                // A failure with no risk details is reported only as a toast of
                                // the server message.
                                Toast.makeText(context, response.body().getData().getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }


}
