/*
 * Drives the payment screen for one POS terminal. It shows the terminal info passed in the "data"
 * argument, takes an amount through a keypad built into the layout, and asks the getFqFee endpoint
 * for instalment fees whenever the amount or the fee bearer changes. The chosen term is held in
 * item, type and seller_fq_fee, and the QR-code, scan and pay requests all read these fields. QR
 * collection goes through createQrCode to ProductioncodeActivity. Scan collection goes through
 * getRiskInfo, the scanner (request 200), tradePay and tradeQuery, and ends in
 * CollectionCodeActivity; a risk reply opens a confirm dialog that resends with the returned risk
 * code.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.CollectionCodeActivity;
import com.melterix.enjoytimepraisebar.activity.NewPosDetailsActivity;
import com.melterix.enjoytimepraisebar.activity.ProductioncodeActivity;
import com.melterix.enjoytimepraisebar.activity.SwitchoverposActivity;
import com.melterix.enjoytimepraisebar.activity.TerminallevelActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.adapter.LevelAdapter;
import com.melterix.enjoytimepraisebar.adapter.StagingAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.ShowInformModel;
import com.melterix.enjoytimepraisebar.model.TradeInfoModel;
import com.melterix.enjoytimepraisebar.newmodel.FqFeeInfo;
import com.melterix.enjoytimepraisebar.newmodel.NewPosInfoModel;
import com.melterix.enjoytimepraisebar.newmodel.RiskInfoCode;
import com.melterix.enjoytimepraisebar.newmodel.TradeQueryInfo;
import com.melterix.enjoytimepraisebar.newmodel.createQrCodeModel;
import com.melterix.enjoytimepraisebar.utils.DensityUtil;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.ActivityScanerCode;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.MorePopWindow;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;
import com.melterix.enjoytimepraisebar.view.ShadowDrawable;
import com.melterix.enjoytimepraisebar.view.UndertakePopWindow;
import com.melterix.enjoytimepraisebar.view.VirtualKeyboardView;
import com.melterix.enjoytimepraisebar.view.YuanJiaoImageView;
import com.melterix.enjoytimepraisebar.view.circleprogress.CircleProgress;
import com.melterix.enjoytimepraisebar.view.myGridView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once and kept, so initView hands back the same view tree on later calls while all
     * the setup below runs on it again.
     */
    private View defaultsview;
    private TextView textm;
    private TextView hbcost, fqcost, pay_service, creditcardcost;
    /**
     * Terminal data from the fragment's "data" argument, or null when that entry is absent; the
     * click handlers check it before reading posid or names.
     */
    private NewPosInfoModel.DataBean date;
    private RecyclerView recy_view, staging;
    private UndertakePopWindow undertakePopWindow;
    private CircleProgress circle_progress_bar;
    private Activity activity;
    private ImageView clarity, icon_pic, open_receivables;
    private LinearLayout to_scan_code, collection_code, theircustomers, businessmenassume, pos_details,
            ll_undertake, ll_open_buy, switchoverpos, huabei, fenqi, installment_fee, ll_virkeyboar,
            openkeyboard, ll_open_data;
    private EditText textmoney;
    private YuanJiaoImageView pic_pop_degree;
    private TextView customers, pic_content, posname, poslevel,
            client_receipts, merchant_receipts, customer, tv_customers, tv_fq_fee,
            tv_seller_fq_fee, literals, tv_title;
    /**
     * Read through SPUtil under the keys "token", "timestamp", "clientDigest" and "type" each time
     * initView runs.
     */
    private String token, timestamp, clientDigest, typetoken;
    private List<Drawable> listlevel;
    private LevelAdapter levelAdapter;
    private StagingAdapter stagingAdapter;
    private List<FqFeeInfo.DataBean.FqListBean> list = new ArrayList<>();
    /**
     * Who bears the instalment fee: "0" gives the customer label 顾客承担 and any other value the
     * merchant label 商户承担. It starts at "0", the bearer popup sets it, and each successful quote
     * overwrites it with the server's value.
     */
    private String seller_fq_fee = "0";
    private ScrollView scro_view;
    /**
     * Last successful fee quote, null until the first one arrives; the keypad and the delete key
     * only ask for a new quote once it is set.
     */
    private FqFeeInfo.DataBean data;
    private List<FqFeeInfo.DataBean.FqListBean> fq_list;
    private RxDialogSure rxDialogSure;
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * Nothing in this class assigns it after this line, so GetFqFee takes its else branch for
     * every bean.
     */
    private String fq_feeNumber = "";
    /**
     * Instalment term last tapped in the term list. GetFqFee swaps it for the bean with the same
     * term number in each new list, and the QR and pay requests send its fq_num when it is set.
     */
    private FqFeeInfo.DataBean.FqListBean item;
    /**
     * "1" when no term is checked and "2" after a tap checks one; sent as type to the risk, QR and
     * pay endpoints.
     */
    private String type = "1";
    /**
     * Auth code from the last scan, kept so a risk retry in TradePay can send it again.
     */
    private String code;
    /**
     * Icon resources indexed by the level from getPosUpInfo() when the upgrade popup is filled.
     */
    private int[] draw = {R.drawable.pic_pop_degree_two,
            R.drawable.pic_pop_degree_two,
            R.drawable.pic_pop_degree_two,
            R.drawable.pic_pop_degree_three,
            R.drawable.pic_pop_degree_four,
            R.drawable.pic_pop_degree_five,
            R.drawable.pic_pop_degree_six,
            R.drawable.pic_pop_degree_seven};
    private VirtualKeyboardView virtualKeyboardView;
    private myGridView gridView;
    /**
     * Key labels from the keypad view; the grid listener reads each key's "name" entry by its
     * position.
     */
    private ArrayList<Map<String, String>> valueList;
    private LinearLayout text_messge;
    private TextView marqueeView5;
    private ImageView iv_dimss;
    private TextView the_query;
    private RecyclerView hb_recy_view;
    private RecyclerView huabe_recy_view;


    /**
     * Reads the stored values, titles the bar 收款, then binds views in initShowview before filling
     * them in initShowView. The order matters because initShowView writes to labels that
     * initShowview looks up, and it also sends the first fee request.
     */
    @Override
    @Nullable
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates. Later calls reuse the cached tree, but listeners,
        // adapters, popups and the first fee request are set up again each time.
        if (null == defaultsview) {
            defaultsview = inflater.inflate(R.layout.fragment_defaultsviewfragment, container, false);
        }
        token = SPUtil.getString(getActivity(), "token");
        timestamp = SPUtil.getString(getActivity(), "timestamp");
        clientDigest = SPUtil.getString(getActivity(), "clientDigest");
        typetoken = SPUtil.getString(getActivity(), "type");
        TextView actionName = (TextView) defaultsview.findViewById(R.id.title_bar_text);
        actionName.setText("收款");
        initShowview(defaultsview);
        initShowView();
        return defaultsview;
    }

    @Override
    protected void initData() {
    }


    /**
     * Shrinks the view to nothing on both axes over 250 ms; the two animators are started one
     * after the other and run side by side.
     */
    private void EndAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);
        animator.setDuration(250);
        animatory.setDuration(250);
        animator.start();
        animatory.start();
    }

    /**
     * Reverse of EndAnim: grows the view from zero to full size on both axes over 250 ms.
     */
    private void StartAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
        ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
        animator.setDuration(250);
        animatory.setDuration(250);
        animator.start();
        animatory.start();
    }

    /**
     * Runs selectShowInform on every start, so the notice bar follows the server each time the
     * fragment comes back into view.
     */
    @Override
    public void onStart() {
        super.onStart();
        selectShowInform();
    }

    /**
     * Fetches the system notice and sets text_messge from it. The bar stays hidden unless the
     * status is "SUCCESS" and isShow_inform() is true. For inform_type 1 the title goes into
     * marqueeView5, tapping the bar opens UserSettingActivity titled 系统公告 on inform_url, and
     * iv_dimss hides the bar. For any other type the bar stays visible and only the_query (text1)
     * is hidden.
     */
    private void selectShowInform() {
        OkGo.<ShowInformModel>post("https://pay-server.example/service//api/v1/mobile/user/selectShowInform")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new JsonCallback<ShowInformModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<ShowInformModel> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            if (true == response.body().getData().isShow_inform()) {
                                text_messge.setVisibility(View.VISIBLE);
                                // Final so the click listener below can capture the URL from this
                                // response.
                                final String inform_url = response.body().getData().getInform_url();
                                if (response.body().getData().getInform_type() == 1) {
                                    marqueeView5.setText(response.body().getData().getInform_title());
                                    text_messge.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), UserSettingActivity.class)
                                                    .putExtra("titlename", "系统公告")
                                                    .putExtra("url", inform_url));
                                        }
                                    });
                                    iv_dimss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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

    private void initAnim() {

    }

    /**
     * Binds views from the layout, shows the level popup when the terminal has upgrade info, and
     * sets up the keypad and the star row. It must run before initShowView, which writes into the
     * labels bound here.
     */
    private void initShowview(View defaultsview) {
        // getArguments() is used directly, so arguments must be set before the view is created;
        // only the "data" entry inside them may be missing.
        date = (NewPosInfoModel.DataBean) getArguments().getSerializable("data");
        marqueeView5 = (TextView) defaultsview.findViewById(R.id.marqueeView5);
        text_messge = (LinearLayout) defaultsview.findViewById(R.id.text_messge);
        iv_dimss = (ImageView) defaultsview.findViewById(R.id.iv_dimss);
        the_query = (TextView) defaultsview.findViewById(R.id.text1);
        huabe_recy_view = (RecyclerView) defaultsview.findViewById(R.id.huabe_recy_view);
        if (date != null) {
            if (date.getPosUpInfo() != null) {
                // Shown at once each time this runs with upgrade info. The "see" text opens
                // TerminallevelActivity for this posid and closes the popup; the close icon only
                // dismisses it.
                final UndertakePopWindow LevelPopWindow = new UndertakePopWindow(getActivity(),
                        R.layout.popupwindow_level);
                LevelPopWindow.showAsDropDown(LevelPopWindow.view);
                icon_pic = (ImageView) LevelPopWindow.view.findViewById(R.id.icon_pic);
                pic_pop_degree = (YuanJiaoImageView) LevelPopWindow.view.findViewById(R.id.pic_pop_degree);
                pic_content = (TextView) LevelPopWindow.view.findViewById(R.id.pic_content);
                tv_title = (TextView) LevelPopWindow.view.findViewById(R.id.tv_title);
                pic_content.setText(date.getPosUpInfo().getContent());
                tv_title.setText(date.getPosUpInfo().getTitle());
                // getLevel() must lie between 0 and 7 to index the eight-entry draw array.
                icon_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), draw[date.getPosUpInfo().getLevel()]));
                TextView see_ight = (TextView) LevelPopWindow.view.findViewById(R.id.see_ight);
                see_ight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), TerminallevelActivity.class)
                                .putExtra("posid", date.getPosid()));
                        LevelPopWindow.dismiss();
                    }
                });
                ImageView iv_disappear = (ImageView) LevelPopWindow.view.findViewById(R.id.iv_disappear);
                iv_disappear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LevelPopWindow.dismiss();
                    }
                });

            }
        }
        // Initial dialogs; showDialog, initCreateCode and TradePay replace these fields with new
        // dialogs before showing them.
        rxDialogSure = new RxDialogSure(getActivity());
        rxDialogSureCancel = new RxDialogSureCancel(getActivity());
        LinearLayout card_view = (LinearLayout) defaultsview.findViewById(R.id.card_view);
        // The card's shadow is drawn by ShadowDrawable through serShadowView.
        serShadowView(card_view);
        client_receipts = (TextView) defaultsview.findViewById(R.id.client_receipts);
        merchant_receipts = (TextView) defaultsview.findViewById(R.id.merchant_receipts);
        literals = (TextView) defaultsview.findViewById(R.id.literals);
        tv_fq_fee = (TextView) defaultsview.findViewById(R.id.tv_fq_fee);
        tv_customers = (TextView) defaultsview.findViewById(R.id.tv_customers);
        customer = (TextView) defaultsview.findViewById(R.id.customer);
        tv_seller_fq_fee = (TextView) defaultsview.findViewById(R.id.tv_seller_fq_fee);
        posname = (TextView) defaultsview.findViewById(R.id.posname);
        poslevel = (TextView) defaultsview.findViewById(R.id.poslevel);
        hbcost = (TextView) defaultsview.findViewById(R.id.hbcost);
        fqcost = (TextView) defaultsview.findViewById(R.id.fqcost);
        tv_fq_fee = (TextView) defaultsview.findViewById(R.id.tv_fq_fee);
        pay_service = (TextView) defaultsview.findViewById(R.id.pay_service);
        huabei = (LinearLayout) defaultsview.findViewById(R.id.huabei);
        fenqi = (LinearLayout) defaultsview.findViewById(R.id.fenqi);
        creditcardcost = (TextView) defaultsview.findViewById(R.id.creditcardcost);
        recy_view = (RecyclerView) defaultsview.findViewById(R.id.recy_view);
        LinearLayout pay_more = (LinearLayout) defaultsview.findViewById(R.id.ll_pay_more);
        installment_fee = (LinearLayout) defaultsview.findViewById(R.id.installment_fee);
        switchoverpos = (LinearLayout) defaultsview.findViewById(R.id.switchoverpos);
        ll_undertake = (LinearLayout) defaultsview.findViewById(R.id.ll_undertake);
        pos_details = (LinearLayout) defaultsview.findViewById(R.id.pos_details);
        ll_open_buy = (LinearLayout) defaultsview.findViewById(R.id.ll_open_buy);
        circle_progress_bar = (CircleProgress) defaultsview.findViewById(R.id.circle_progress_bar);
        // These four rows go to onClick below, which tells them apart by view id.
        pay_more.setOnClickListener(this);
        pos_details.setOnClickListener(this);
        ll_undertake.setOnClickListener(this);
        switchoverpos.setOnClickListener(this);

        textm = (TextView) defaultsview.findViewById(R.id.textm);
        textm.setVisibility(View.GONE);
        staging = (RecyclerView) defaultsview.findViewById(R.id.staging);
        // The term list scrolls sideways, unlike the star row in initLevel, where scrolling is
        // turned off.
        FullyLinearLayoutManager fullyLinearLayoutManager1 = new FullyLinearLayoutManager(RxTool.getContext());
        fullyLinearLayoutManager1.setScrollEnabled(true);
        fullyLinearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        staging.setLayoutManager(fullyLinearLayoutManager1);


        // initKeyboard binds textmoney and the keypad. initLevel needs recy_view bound above and
        // reads the star counts from date. Seetingtextsiz needs the receipt labels already found.
        initKeyboard(defaultsview);
        initLevel();
        Seetingtextsiz();

    }

    /**
     * Makes the paying side's figures larger. With seller_fq_fee "1" the merchant figures get 14
     * sp and the customer ones 12 sp. Any other value, including the starting "0", swaps the
     * sizes. GetFqFee and the term tap call it again after the bearer may have changed.
     */
    private void Seetingtextsiz() {
        if ("1".equals(seller_fq_fee)) {
            literals.setTextSize(14);
            merchant_receipts.setTextSize(14);
            client_receipts.setTextSize(12);
            customer.setTextSize(12);
        } else {
            client_receipts.setTextSize(14);
            customer.setTextSize(14);
            literals.setTextSize(12);
            merchant_receipts.setTextSize(12);
        }
    }

    private void OpenPay() {
        OkGo.<Code>post("https://pay-server.example/service//api/v2/mobile/user/gathering")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new DialogCallback<Code>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Code> response) {
                        if ("20000".equals(response.body().getCode())) {
                        }

                    }

                });

    }

    /**
     * Builds the star row: maxStar demand icons first, then minStar mini icons. For maxStar 3 and
     * minStar 2 the list holds five drawables, three demand and then two mini; a zero count adds
     * none. Tapping any star opens TerminallevelActivity for this posid. Each call makes a new
     * list, and onDestroyView empties it.
     */
    private void initLevel() {
        listlevel = new ArrayList<>();
        int maxStar = date.getMaxStar();
        int minStar = date.getMinStar();
        if (maxStar != 0) {
            for (int i = 0; i < maxStar; i++) {
                listlevel.add(getResources().getDrawable(R.drawable.ico_home_degree_demand));
            }
        }
        if (minStar != 0) {
            for (int i = 0; i < minStar; i++) {
                listlevel.add(getResources().getDrawable(R.drawable.ico_home_degree_mini));
            }
        }

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(RxTool.getContext());
        fullyLinearLayoutManager.setScrollEnabled(false);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        levelAdapter = new LevelAdapter(getActivity(), listlevel);
        recy_view.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (date != null) {
                    startActivity(new Intent(getActivity(), TerminallevelActivity.class)
                            .putExtra("posid", date.getPosid()));
                }

            }
        });
    }


    /**
     * Wraps card_view in a shadow with the light3 colour, a 4 dp downward offset, an 8 dp corner
     * radius, a 4 dp shadow edge and a 4 dp top margin; DensityUtil converts each dp value to px.
     * The parent height is read from card_view at the moment of the call.
     */
    private void serShadowView(LinearLayout card_view) {

        ShadowDrawable shadowDrawable = new ShadowDrawable();
        shadowDrawable.setColor(ContextCompat.getColor(getActivity(), R.color.light3))//
                .setOffsetY(DensityUtil.dip2px(getActivity(), 4))//
                .setRadius(DensityUtil.dip2px(getActivity(), 8))//
                .setEdgeShadowWidth(DensityUtil.dip2px(getActivity(), 4))//
                .setFilterColor(0x56FFFFFF)//
                .setTopMargin(DensityUtil.dip2px(getActivity(), 4))//
                .setParentHeight(card_view.getHeight())//
                .attach(card_view).build();
    }

    /**
     * Binds the amount field and the keypad in the layout and keeps the system keyboard from
     * opening for textmoney, so digits only arrive through the grid listener and the delete key.
     * openkeyboard and ll_virkeyboar work as a pair: when the keypad shows, the reopen bar hides,
     * and the done key does the reverse.
     */
    private void initKeyboard(View defaultsview) {
        textmoney = (EditText) defaultsview.findViewById(R.id.textmoney);
        setEtHint();
        clarity = (ImageView) defaultsview.findViewById(R.id.clarity);
        openkeyboard = (LinearLayout) defaultsview.findViewById(R.id.openkeyboard);
        ll_virkeyboar = (LinearLayout) defaultsview.findViewById(R.id.ll_virkeyboar);
        to_scan_code = (LinearLayout) defaultsview.findViewById(R.id.to_scan_code);
        to_scan_code.setOnClickListener(this);
        collection_code = (LinearLayout) defaultsview.findViewById(R.id.collection_code);
        collection_code.setOnClickListener(this);
        // On API 10 and below the field gets no input type. On newer versions the field keeps its
        // cursor, and setShowSoftInputOnFocus, found by reflection, turns off the soft keyboard on
        // focus. If the lookup fails, the error is only printed and the system keyboard can still
        // appear.
        if (Build.VERSION.SDK_INT <= 10) {
            textmoney.setInputType(InputType.TYPE_NULL);
        } else {
            // Keeps the soft keyboard hidden for the whole window, not only for this field.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(textmoney, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        virtualKeyboardView = (VirtualKeyboardView) defaultsview.findViewById(R.id.virkeyboar);
        valueList = virtualKeyboardView.getValueList();
        gridView = virtualKeyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);
        // Clear key: empties the amount, asks for a quote with the empty amount and the current
        // bearer, hides the fee row and opens the keypad again.
        clarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textmoney.setText("");
                GetFqFee(seller_fq_fee);
                ll_virkeyboar.setFocusable(true);
                ll_virkeyboar.setFocusableInTouchMode(true);
                ll_virkeyboar.setVisibility(View.VISIBLE);
                openkeyboard.setVisibility(View.GONE);
                installment_fee.setVisibility(View.GONE);
            }
        });
        textmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the clear icon. Emptying the field hides both the icon and the
                // instalment fee row, whatever term was checked.
                if (!TextUtils.isEmpty(s.toString())) {
                    clarity.setVisibility(View.VISIBLE);
                } else {
                    clarity.setVisibility(View.GONE);
                    installment_fee.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the field shows both the keypad and the reopen bar; when focus arrives, the
        // focus listener below hides the bar.
        textmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openkeyboard.setVisibility(View.VISIBLE);
                ll_virkeyboar.setVisibility(View.VISIBLE);
            }
        });
        // Gaining focus opens the keypad and hides the reopen bar; losing focus hides the clear
        // icon and unselects the keypad.
        textmoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clarity.setVisibility(View.VISIBLE);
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

        // Delete key: trims the amount, drops its last character and moves the cursor to the end.
        // For "12.5" the result is "12.". A new quote is asked for whenever data already holds an
        // earlier quote, even if the field was empty before the tap.
        ImageView retreat = (ImageView) defaultsview.findViewById(R.id.retreat);
        retreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = textmoney.getText().toString().trim();
                if (amount.length() > 0) {
                    amount = amount.substring(0, amount.length() - 1);
                    textmoney.setText(amount);
                    Editable ea = textmoney.getText();
                    textmoney.setSelection(ea.length());
                }
                if (data != null) {
                    GetFqFee(seller_fq_fee);
                }
            }
        });
        // Done key hides the keypad and shows the bar that reopens it.
        TextView complete = (TextView) defaultsview.findViewById(R.id.complete);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_virkeyboar.setVisibility(View.GONE);
                openkeyboard.setVisibility(View.VISIBLE);
            }
        });
        // The reopen bar brings the keypad back and hides itself.
        openkeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_virkeyboar.setFocusable(true);
                ll_virkeyboar.setFocusableInTouchMode(true);
                ll_virkeyboar.setVisibility(View.VISIBLE);
                openkeyboard.setVisibility(View.GONE);
            }
        });

    }

    //  设置提示语的大小
    private void setEtHint() {
        // The hint is sized apart from typed text: the true argument of the AbsoluteSizeSpan makes
        // 15 a dip value, and the span covers the whole hint.
        String hintStr = "请输入金额";
        //新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        // 设置EditText 提示语的颜色
        textmoney.setHintTextColor(RxTool.getContext().getResources().getColor(R.color.main_bb));
        SpannableString ss = new SpannableString(hintStr);
        //附加属性到文本
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置hint
        textmoney.setHint(new SpannedString(ss));
    }

    /**
     * 计费分期接口
     */
    private void GetFqFee(final String seller_fq_fees) {
        // Asks for instalment fees for the amount now in textmoney and the given bearer flag. On
        // code "20000" it stores data, fq_list and the server's seller_fq_fee, resizes the receipt
        // labels, rebinds the chosen term and builds a new term adapter; any other code shows the
        // server message as a toast. The bearer label here and in the tap handler follows the
        // argument, not the field, so the handler keeps the value of the call that built its
        // adapter.
        OkGo.<FqFeeInfo>post("https://pay-server.example/service//api/v2/mobile/alipay/getFqFee")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .params("money", textmoney.getText().toString())
                .params("seller_fq_fee", seller_fq_fees)
                .execute(new JsonCallback<FqFeeInfo>(getActivity()) {
                    @Override
                    public void onSuccess(Response<FqFeeInfo> response) {
                        if ("20000".equals(response.body().getCode())) {
                            data = response.body().getData();
                            fq_list = data.getFq_list();
                            // The server's flag replaces the local one, so later quotes, the
                            // popup's preselected side and the pay requests all use it.
                            seller_fq_fee = String.valueOf(data.getSeller_fq_fee());
                            Seetingtextsiz();
                            // An empty list skips the marking and the term rebinding but still
                            // gets a new, empty adapter below.
                            if (fq_list.size() > 0) {
                                for (FqFeeInfo.DataBean.FqListBean bean : fq_list) {
                                    // With fq_feeNumber empty, each bean is marked type "2".
                                    // Otherwise only the bean whose term number matches item is
                                    // marked "1", and its amounts are shown.
                                    if (!TextUtils.isEmpty(fq_feeNumber)) {
                                        if (String.valueOf(item.getFq_num()).equals(String.valueOf(bean.getFq_num()))) {
                                            bean.setType("1");
                                            merchant_receipts.setText(bean.getSeller_money());
                                            client_receipts.setText(bean.getBuyer_money());
                                        }
                                    } else {
                                        bean.setType("2");
                                    }
                                }
                                if (item != null) {
                                    // item is taken again from the new list, so its amounts and
                                    // check follow the new input.
                                    for (FqFeeInfo.DataBean.FqListBean fqListBean : fq_list) {
                                        if (String.valueOf(item.getFq_num()).equals(String.valueOf(fqListBean.getFq_num()))) {
                                            fqListBean.setIschebox("2".equals(type));
                                            item = fqListBean;
                                            break;
                                        }
                                    }
                                    // The label and fee follow the argument: "0" shows the buyer
                                    // fee as borne by the customer, and any other value shows the
                                    // seller fee as borne by the merchant.
                                    if ("0".equals(seller_fq_fees)) {
                                        tv_seller_fq_fee.setText("顾客承担");
                                        tv_customers.setText(item.getBuyer_fee());
                                    } else {
                                        tv_seller_fq_fee.setText("商户承担");
                                        tv_customers.setText(item.getSeller_fee());
                                    }
                                    merchant_receipts.setText(item.getSeller_money());
                                    client_receipts.setText(item.getBuyer_money());
                                }
                            }
                            // A new adapter is built for every response, so checkbox state from an
                            // earlier list is not carried over.
                            stagingAdapter = new StagingAdapter(getActivity(), fq_list);
                            staging.setAdapter(stagingAdapter);
                            // Term tap. With an empty amount it only shows the money toast layout.
                            // Otherwise a tap on an unchecked term clears every check and sets
                            // type "2", and a tap on the checked term sets type "1". Then the
                            // keypad closes, the tapped term is checked or unchecked to match, the
                            // fee row shows only for "2", and the receipt amounts and fee label
                            // come from the tapped item.
                            stagingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // item changes before the empty-amount check, so a tap with no
                                    // amount still changes the term that later requests send.
                                    item = (FqFeeInfo.DataBean.FqListBean) adapter.getItem(position);

                                    if (TextUtils.isEmpty(textmoney.getText().toString())) {
                                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                        ToastUtils.showCustomShort(R.layout.money);
                                    } else {
                                        // Example: terms 3, 6 and 12 with 6 checked. Tapping 12
                                        // clears all checks, sets type "2" and checks 12. Tapping
                                        // 12 again finds it checked, sets type "1" and unchecks
                                        // it.
                                        if (!fq_list.get(position).ischebox()) {
                                            for (int j = 0; j < fq_list.size(); j++) {
                                                fq_list.get(j).setIschebox(false);
                                            }
                                            type = "2";
                                        } else {
                                            type = "1";
                                        }
                                        ll_virkeyboar.setVisibility(View.GONE);
                                        openkeyboard.setVisibility(View.VISIBLE);
                                        if ("2".equals(type)) {
                                            fq_list.get(position).setIschebox(true);
                                            stagingAdapter.notifyDataSetChanged();
                                            installment_fee.setVisibility(View.VISIBLE);
                                        } else {
                                            fq_list.get(position).setIschebox(false);
                                            stagingAdapter.notifyDataSetChanged();
                                            installment_fee.setVisibility(View.GONE);
                                        }

                                        if (null != data) {
                                            tv_customers.setText(data.getSeller_fq_fee() + "元");
                                        }
                                        merchant_receipts.setText(item.getSeller_money());
                                        client_receipts.setText(item.getBuyer_money());
                                        if ("0".equals(seller_fq_fees)) {
                                            tv_seller_fq_fee.setText("顾客承担");
                                            tv_customers.setText(item.getBuyer_fee());
                                        } else {
                                            tv_seller_fq_fee.setText("商户承担");
                                            tv_customers.setText(item.getSeller_fee());
                                        }
                                        // Sizes are recomputed from the field seller_fq_fee, which
                                        // the last quote set.
                                        Seetingtextsiz();
                                        Log.i("我是选中", type);
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Fills the terminal name, level and cost labels from date, hiding tv_fq_fee when getFqCost()
     * is empty. It then always asks for a first quote with the customer bearing the fee, even when
     * date is null.
     */
    protected void initShowView() {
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
            if (0 == date.getHuabei()) {

            }
            if ((0 == date.getInstalment())) {

            }
        }
        GetFqFee("0");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Empties the star list, then uses reflection to set the support Fragment's private
     * mChildFragmentManager to null. If that field cannot be found or written, the
     * RuntimeException thrown here propagates out of onDestroyView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // listlevel is assigned in initLevel, which initView always reaches, so it is set by the
        // time the view is destroyed.
        if (listlevel.size() > 0)
            listlevel.clear();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Keypad grid handler. Positions 0 to 8 and 10 append their "name" and refresh the quote once
     * one exists. Position 9 appends a decimal point only when none is present and does not
     * refresh. Position 11 appends and refreshes like a digit, and positions above 11 do nothing.
     * Example: "12" then 9 gives "12.", another 9 leaves "12.", then a 5 key gives "12.5" and asks
     * for a quote on 12.5.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (TextUtils.isEmpty(textmoney.getText().toString().trim())) {
            }
            if (position < 11 && position != 9) {    //点击0~9按钮
                String amount = textmoney.getText().toString().trim();
                amount = amount + valueList.get(position).get("name");
                textmoney.setText(amount);
                Editable ea = textmoney.getText();
                // The cursor goes to the end after each append, so the next key lands after the
                // last character.
                textmoney.setSelection(ea.length());
                if (null != data) {
                    GetFqFee(seller_fq_fee);
                }
            } else {
                if (position == 9) {      //小数点只能输入一次
                    String amount = textmoney.getText().toString().trim();
                    if (!amount.contains(".")) {
                        amount = amount + valueList.get(position).get("name");
                        textmoney.setText(amount);
                        Editable ea = textmoney.getText();
                        textmoney.setSelection(ea.length());
                    }
                }
                if (position == 11) {
                    String amount = textmoney.getText().toString().trim();
                    amount = amount + valueList.get(position).get("name");
                    textmoney.setText(amount);
                    Editable ea = textmoney.getText();
                    textmoney.setSelection(ea.length());
                    if (null != data) {
                        GetFqFee(seller_fq_fee);
                    }
                }
            }
        }
    };

    /**
     * Handles the rows registered in initShowview and initKeyboard, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Fee bearer popup. When a term is chosen, it shows each side's fee for that term. It
            // preselects the side that matches seller_fq_fee. A choice stores "0" for customer or
            // "1" for merchant, asks for a new quote with it and closes the popup.
            case R.id.ll_undertake:
                undertakePopWindow = new UndertakePopWindow(getActivity(),
                        R.layout.popwindow_undertake);
                undertakePopWindow.showAsDropDown(undertakePopWindow.view);
                customers = (TextView) undertakePopWindow.view.findViewById(R.id.tv_customers);
                TextView merchant_receipt = (TextView) undertakePopWindow.view.findViewById(R.id.tv_merchant_receipts);
                if (item != null) {
                    customers.setText("手续费" + item.getBuyer_fee());
                    merchant_receipt.setText("手续费" + item.getSeller_fee());
                }
                theircustomers = (LinearLayout) undertakePopWindow.view
                        .findViewById(R.id.theircustomers);
                businessmenassume = (LinearLayout) undertakePopWindow.view
                        .findViewById(R.id.businessmenassume);
                if (!TextUtils.isEmpty(seller_fq_fee)) {
                    if ("0".equals(seller_fq_fee)) {
                        theircustomers.setSelected(true);
                        businessmenassume.setSelected(false);
                    } else {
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
                    public void onClick(View v) {
                        undertakePopWindow.dismiss();
                    }
                });
                break;
            case R.id.pos_details://POS机详情
                if (date != null) {
                    startActivity(new Intent(getActivity(), NewPosDetailsActivity.class)
                            .putExtra("titlename", date.getPosName()).putExtra("posid", date.getPosid()));
                }
                break;
            // Opens a small menu below the switch row; its entry closes the menu and opens
            // SwitchoverposActivity for the current posid.
            case R.id.switchoverpos://切换POS机
                final MorePopWindow morePopWindow = new MorePopWindow(getActivity(),
                        R.layout.popwindow_more);
                LinearLayout cutpos = (LinearLayout) morePopWindow.view.findViewById(R.id.cutpos);
                morePopWindow.showAsDropDown(switchoverpos);
                cutpos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        morePopWindow.dismiss();
                        if (date != null) {
                            startActivity(new Intent(RxTool.getContext(), SwitchoverposActivity.class)
                                    .putExtra("posid", date.getPosid()));
                        }

                    }
                });
                break;

            // Opens the terminal upgrade web page in UserSettingActivity, with this terminal's
            // posid added to the page address.
            case R.id.ll_pay_more:
                if (date != null) {
                    startActivity(new Intent(getContext(), UserSettingActivity.class)
                            .putExtra("titlename", "终端升级")
                            .putExtra("url", "https://pay-pos.example/client/index.html#/pos/upPos?level=1&pageType=android&posid=" + date.getPosid()));
                }
                break;
            // Scanning starts with a risk check, and the scanner opens only if that check returns
            // "20000".
            case R.id.to_scan_code:
                initRiskInfo();//扫一扫支付
                break;
            // QR collection sends the current amount, type and bearer with the chosen term's
            // number, or an empty fq_num, and no risk code on the first try.
            case R.id.collection_code:
                if (item != null) {
                    initCreateCode(textmoney.getText().toString(), type, String.valueOf(item.getFq_num()), seller_fq_fee, "");
                } else {
                    initCreateCode(textmoney.getText().toString(), type, "", seller_fq_fee, "");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 风险信息接口
     */
    private void initRiskInfo() {
        // Risk check before scanning, sent with the current type and amount. On "20000" it opens
        // ActivityScanerCode with request code 200, which onActivityResult matches; the term
        // extras go along only when item is set. Any other code shows the server message in the
        // system dialog.
        OkGo.<RiskInfoCode>post("https://pay-server.example/service//api/v2/mobile/risk/getRiskInfo")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .params("type", type)
                .params("money", textmoney.getText().toString())
                .execute(new JsonCallback<RiskInfoCode>(getActivity()) {
                    @Override
                    public void onSuccess(Response<RiskInfoCode> response) {
                        if ("20000".equals(response.body().getCode())) {
                            Intent intent = new Intent(getActivity(), ActivityScanerCode.class).putExtra("titlecode", "2");
                            intent.putExtra("seller_fq_fee", seller_fq_fee);
                            if (item != null) {
                                intent.putExtra("type", type);
                                intent.putExtra("fq_num", String.valueOf(item.getFq_num()));
                            }
                            startActivityForResult(intent, 200);
                        } else {
                            showDialog(response.body().getMsg());
                        }
                    }
                });

    }

    /**
     * resultCode is not checked; only a non-null Intent and request code 200 from initRiskInfo
     * matter. A scan leads to TradePay whenever an amount is entered, with type "1" or with an
     * instalment term checked (type "2"). With an empty amount, nothing is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scanner that returns no Intent leaves the fragment's state unchanged.
        if (data != null) {
            switch (requestCode) {
                case 200:
                    // Kept in the field so a risk retry in TradePay can resend the same auth code
                    // without a new scan.
                    code = data.getStringExtra("code");
                    Log.i("二维码", code);
                    if ("1".equals(type)) {
                        if (!TextUtils.isEmpty(textmoney.getText().toString())) {
                            if (item != null) {
                                TradePay(code, textmoney.getText().toString(),
                                        seller_fq_fee, String.valueOf(item.getFq_num()), type, "");
                            } else {
                                TradePay(code, textmoney.getText().toString(),
                                        seller_fq_fee, "", type, "");
                            }
                        }

                    } else {
                        if (!TextUtils.isEmpty(textmoney.getText().toString())) {
                            if (item != null) {
                                TradePay(code, textmoney.getText().toString(),
                                        seller_fq_fee, String.valueOf(item.getFq_num()), type, "");
                            } else {
                                TradePay(code, textmoney.getText().toString(),
                                        seller_fq_fee, "", type, "");
                            }
                        }
                    }


                    break;


            }
        }
    }

    /**
     * 生成二维码
     */
    private void initCreateCode(final String moneys, final String types, final String fq_nums, final String seller_fq_fees, final String risk_codes) {
        // Asks the server for a collection QR code. On "20000" the data is turned into JSON with
        // Gson and passed with the bearer flag to ProductioncodeActivity. A non-empty message is
        // shown in the system dialog. With no message, the returned risk text goes into a confirm
        // dialog, and its sure button repeats the request with the current amount, type, term and
        // bearer plus the returned risk_code.
        OkGo.<createQrCodeModel>post("https://pay-server.example/service//api/v2/mobile/alipay/createQrCode")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .params("money", moneys)
                .params("type", types)
                .params("fq_num", fq_nums)
                .params("seller_fq_fee", seller_fq_fees)
                .params("risk_code", risk_codes)
                .execute(new DialogCallback<createQrCodeModel>(getActivity()) {
                    @Override
                    public void onSuccess(final Response<createQrCodeModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            createQrCodeModel.DataBean databen = response.body().getData();
                            String datajson = new Gson().toJson(databen);
                            startActivity(new Intent(getActivity(), ProductioncodeActivity.class)
                                    .putExtra("seller_fq_fee", seller_fq_fees)
                                    .putExtra("datajson", datajson));

                        } else if (!TextUtils.isEmpty(response.body().getMsg())) {
                            showDialog(response.body().getMsg());
                        } else {
                            rxDialogSureCancel = new RxDialogSureCancel(getActivity());
                            rxDialogSureCancel.show();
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
                                    // The repeat is sent only when a term is chosen; without one,
                                    // sure just closes the dialog.
                                    if (item != null) {
                                        initCreateCode(textmoney.getText().toString(), type,
                                                String.valueOf(item.getFq_num()), seller_fq_fee, response.body().getData().getRisk_code());
                                    }
                                    rxDialogSureCancel.dismiss();
                                }
                            });


                        }
                    }
                });

    }


    /**
     * 支付接口
     */
    private void TradePay(final String codes, final String
            total_amounts, final String seller_fq_fees, final String fq_num, final String types, final String riskcode) {
        // Charges the scanned auth code for the amount. On "20000" any risk message is shown
        // first. Then a "FAIL" status shows the server message, and any other status goes on to
        // tradeQuery with the out_trade_no. On other codes a non-empty message is shown; with
        // none, a 风险提示 dialog offers 先不收款 or 继续收款, and continuing resends through the retry below.
        OkGo.<TradeInfoModel>post("https://pay-server.example/service//api/v2/mobile/alipay/tradePay")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .params("auth_code", codes)
                .params("total_amount", total_amounts)
                .params("seller_fq_fee", seller_fq_fees)
                .params("fq_num", fq_num)
                .params("type", types)
                .params("risk_code", riskcode)
                .execute(new DialogCallback<TradeInfoModel>(getActivity()) {
                    @Override
                    public void onSuccess(final Response<TradeInfoModel> response) {
                        // Read before the code check, since the failure branch also needs its risk
                        // text and code.
                        final TradeInfoModel.DataBean data = response.body().getData();
                        if ("20000".equals(response.body().getCode())) {
                            if (!TextUtils.isEmpty(response.body().getData().getRiskMsg())) {
                                showDialog(response.body().getData().getRiskMsg());
                                if (data.getStatus().equals("FAIL")) {
                                    showDialog(response.body().getMsg());
                                } else {
                                    tradeQuery(data.getOut_trade_no(), getActivity());
                                }
                            } else {
                                if (data.getStatus().equals("FAIL")) {
                                    showDialog(response.body().getMsg());
                                } else {
                                    tradeQuery(data.getOut_trade_no(), getActivity());
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.body().getMsg())) {
                                showDialog(response.body().getMsg());
                            } else {
                                // Reached only when the code is not "20000" and the message is
                                // empty; the dialog text and the retry's risk code both come from
                                // this response's data.
                                rxDialogSureCancel = new RxDialogSureCancel(getActivity());
                                rxDialogSureCancel.show();
                                rxDialogSureCancel.setTitle("风险提示");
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
                                        // Continuing resends with the last scanned code, the
                                        // current amount and the current flag. Both paths pass
                                        // the returned data code as risk_code.
                                        if (item != null) {
                                            TradePay(code, textmoney.getText().toString(),
                                                    seller_fq_fee, String.valueOf(item.getFq_num()), type, response.body().getData().getCode());
                                        } else {
                                            TradePay(code, textmoney.getText().toString(),
                                                    seller_fq_fee, "", type, response.body().getData().getCode());
                                        }
                                        rxDialogSureCancel.dismiss();
                                    }
                                });

                            }
                        }
                    }

                    /**
                     * 查询方法
                     */
                    private void tradeQuery(final String out_trade_no, final Activity activity) {
                        // Any "20000" query result counts as paid and opens
                        // CollectionCodeActivity with the returned data.
                        Log.i("getActivity()", getActivity().getClass().toString());
                        // Posts the order number and reports to the activity captured when
                        // TradePay's response arrived; any result other than "20000" shows the
                        // server message.
                        OkGo.<TradeQueryInfo>post("https://pay-server.example/service//api/v2/mobile/alipay/tradeQuery")//
                                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                                .params("out_trade_no", out_trade_no)
                                .execute(new JsonCallback<TradeQueryInfo>(activity) {
                                    @Override
                                    public void onSuccess(Response<TradeQueryInfo> response) {
                                        if ("20000".equals(response.body().getCode())) {
                                            activity.startActivity(new Intent(activity, CollectionCodeActivity.class).putExtra("data", response.body().getData()));
                                        } else {
                                            showDialog(response.body().getMsg());
                                        }
                                    }

                                });

                    }
                });

    }

    /**
     * Each call builds and shows a new RxDialogSure titled 系统提示 with msg and stores it in
     * rxDialogSure; its sure button dismisses whichever dialog that field holds at tap time.
     */
    private void showDialog(String msg) {
        rxDialogSure = new RxDialogSure(getActivity());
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
}
