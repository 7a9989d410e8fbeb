/*
 * Runs a payment-taking screen for one point-of-sale terminal, which is passed in through the
 * fragment arguments. The user types an amount on an in-app keypad, and each edit posts the amount
 * to a fee endpoint. The reply fills a horizontal list of installment entries and the customer and
 * merchant amounts. From there the user either scans a customer's code or generates a collection
 * QR code. The scan path is a risk check, then the scanner, then a charge, then a trade query,
 * then a result activity. The amount field, seller_fq_fee, type, item and data are shared by all
 * listeners and callbacks, and each fee reply rebuilds the list adapter.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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

/**
 * 收款
 */

public class ReceivablesFragment extends BaseFragment implements View.OnClickListener {

    private VirtualKeyboardView virtualKeyboardView;
    private EditText edtextmoney;
    private ImageView clarity;
    private LinearLayout openkeyboard,ll_virkeyboar,ll_open_data,ll_open_buy;
    private View defaultsview;
    /**
     * Key descriptors taken from the VirtualKeyboardView, indexed by grid position; each map's
     * "name" entry is the text a key appends to the amount.
     */
    private ArrayList<Map<String, String>> valueList;
    private TextView client_receipts,merchant_receipts,literals;
    private StagingAdapter stagingAdapter;
    private TextView tv_fq_fee,tv_seller_fq_fee,posname,poslevel, hbcost,
            fqcost,pay_service,creditcardcost,tv_customers,
            customer,the_query;
    private RecyclerView stagingrecyview,recy_view;
    /**
     * Terminal info read from the "data" argument in initShowview; most screens and intents
     * started here depend on it being non-null.
     */
    private NewPosInfoModel.DataBean date;
    private LinearLayout installment_fee,switchoverpos,pos_details,huabei;
    private RxDialogSure rxDialogSure;
    private RxDialogSureCancel rxDialogSureCancel;
    private List<FqFeeInfo.DataBean.FqListBean> list = new ArrayList<>();
    /**
     * Installment entries from the latest successful fee reply; the same list object is handed to
     * the StagingAdapter, so flag changes on its entries show up after notifyDataSetChanged.
     */
    private List<FqFeeInfo.DataBean.FqListBean> fq_list;
    /**
     * seller_fq_fee is "0" when the customer bears the installment fee and "1" when the merchant
     * does; each fee reply overwrites it. type is "1" while no entry is checked and "2" while one
     * is. code holds the last scanned auth code.
     */
    private String seller_fq_fee="0",fq_feeNumber="",type ="1",code,typetoken;
    /**
     * The installment entry last tapped by the user, swapped for its counterpart in every new fee
     * reply; null until the first tap, and every request path checks it before reading fq_num.
     */
    private FqFeeInfo.DataBean.FqListBean item;
    /**
     * Payload of the latest successful fee reply; it stays null until the first one, and the
     * keypad and delete key use that to skip fee refreshes.
     */
    private FqFeeInfo.DataBean data;
    /**
     * Star icons for the terminal level row, built in initLevel and cleared in onDestroyView.
     */
    private List<Drawable> listlevel;
    private RecyclerView huabe_recy_view;
    private LinearLayout fenqi;
    private ScrollView scro_view;
    private TextView pic_content, tv_title,marqueeView5;
    private LinearLayout text_messge;
    private ImageView icon_pic,iv_dimss;
    private YuanJiaoImageView pic_pop_degree;
    /**
     * Level image per upgrade level, indexed directly by getLevel(); levels 0 to 2 share the same
     * image, and a level outside 0 to 7 would throw ArrayIndexOutOfBoundsException.
     */
    private int draw[] = {R.drawable.pic_pop_degree_two, R.drawable.pic_pop_degree_two, R.drawable.pic_pop_degree_two,
            R.drawable.pic_pop_degree_three, R.drawable.pic_pop_degree_four, R.drawable.pic_pop_degree_five,
            R.drawable.pic_pop_degree_six, R.drawable.pic_pop_degree_seven};
    private UndertakePopWindow undertakePopWindow;
    private TextView customers;
    private LinearLayout theircustomers, businessmenassume;
    /**
     * Read from SPUtil on every initView call.
     */
    private String token,timestamp,clientDigest;
    private Activity activity;
    @Override
    @Nullable
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once per fragment instance; later calls reuse it, but all
        // views, listeners and requests are set up again.
        if (defaultsview == null) {
            defaultsview = inflater.inflate(R.layout.fragment_defaultsviewfragment, container, false);
        }
        token = SPUtil.getString(getActivity(), "token");
        timestamp = SPUtil.getString(getActivity(), "timestamp");
        clientDigest = SPUtil.getString(getActivity(), "clientDigest");
        typetoken = SPUtil.getString(getActivity(), "type");
        TextView titlename = defaultsview.findViewById(R.id.title_bar_text);
        titlename.setText("收款");
        // initShowview must run first because it reads the arguments, binds every view and sets up
        // the keypad. initShowView then fills those views and sends the first fee request, which
        // reads the amount field.
        initShowview(defaultsview);
        initShowView();
        return defaultsview;
    }

    @Override
    protected void initData() {
    }

    /**
     * Shrinks a view to nothing on both axes with two separate 250 ms animators started together.
     */
    private void EndAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1F, 0F);
        ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "scaleY", 1F, 0F);
        animator.setDuration(250);
        animatory.setDuration(250);
        animator.start();
        animatory.start();

    }

    /**
     * The reverse of EndAnim: grows a view from zero to full size on both axes over 250 ms.
     */
    private void StartAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 0F, 1F);
        ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "scaleY", 0F, 1F);
        animator.setDuration(250);
        animatory.setDuration(250);
        animator.start();
        animatory.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the notice banner reflects the server state each time the
        // fragment becomes visible.
        selectShowInform();
    }

    /**
     * Fetches the system notice and shows or hides the banner. With FIRST_CACHE_THEN_REQUEST a
     * cached reply can arrive before the network one, so onSuccess may run twice and the banner
     * state ends up following the later reply.
     */
    private void selectShowInform() {
        OkGo.<ShowInformModel>post("https://api.example/app//api/v1/mobile/user/selectShowInform")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ShowInformModel>(getActivity()) {

                    @Override
                    public void onSuccess(Response<ShowInformModel> response) {
                        // This endpoint is judged by its status string "SUCCESS", unlike the other
                        // endpoints here, which compare the code with "20000".
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            if (true == response.body().getData().isShow_inform()) {
                                text_messge.setVisibility(View.VISIBLE);
                                final String inform_url = response.body().getData().getInform_url();
                                // Only inform_type 1 fills the marquee text and wires the banner
                                // and close icon. For any other type the banner stays visible as
                                // set above, and only the text1 view is hidden.
                                if (1 == response.body().getData().getInform_type()) {
                                    marqueeView5.setText(response.body().getData().getInform_title());
                                    text_messge.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The captured inform_url is opened in
                                            // UserSettingActivity with a fixed title extra.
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

    private void initAnim() {
    }


    @SuppressLint("ResourceAsColor")
    private void initShowview(View defaultsview) {
        // The arguments must carry a Serializable NewPosInfoModel.DataBean under "data"; the next
        // use of date dereferences it without a check.
        date = (NewPosInfoModel.DataBean) getArguments().getSerializable("data");
        marqueeView5 = defaultsview.findViewById(R.id.marqueeView5);
        text_messge = defaultsview.findViewById(R.id.text_messge);
        iv_dimss = defaultsview.findViewById(R.id.iv_dimss);
        the_query = defaultsview.findViewById(R.id.text1);
        huabe_recy_view = defaultsview.findViewById(R.id.huabe_recy_view);
        // An upgrade notice is present, so the level popup is shown immediately while the view is
        // being built, before the fragment is on screen.
        if (date.getPosUpInfo() != null) {
            UndertakePopWindow LevelPopWindow = new UndertakePopWindow(getActivity(), R.layout.popupwindow_level);
            LevelPopWindow.showAsDropDown(LevelPopWindow.view);
            icon_pic = LevelPopWindow.view.findViewById(R.id.icon_pic);
            pic_pop_degree = LevelPopWindow.view.findViewById(R.id.pic_pop_degree);
            pic_content = LevelPopWindow.view.findViewById(R.id.pic_content);
            tv_title = LevelPopWindow.view.findViewById(R.id.tv_title);
            pic_content.setText(date.getPosUpInfo().getContent());
            tv_title.setText(date.getPosUpInfo().getTitle());
            // Example: getLevel() of 3 picks draw[3], the "three" image; 0, 1 and 2 all pick the
            // "two" image.
            icon_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), draw[date.getPosUpInfo().getLevel()]));
            TextView see_ight = LevelPopWindow.view.findViewById(R.id.see_ight);
            see_ight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the detail link and the close icon dismiss this local popup; it is not
                    // kept in a field, so nothing else can dismiss it.
                    startActivity(new Intent(getActivity(), TerminallevelActivity.class).putExtra("posid", date.getPosid()));
                    LevelPopWindow.dismiss();
                }
            });
            ImageView iv_disappear = LevelPopWindow.view.findViewById(R.id.iv_disappear);
            iv_disappear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LevelPopWindow.dismiss();
                }
            });
        }


        // Default dialog instances; showDialog, initCreateCode and TradePay replace them with
        // fresh ones before each use.
        rxDialogSure = new RxDialogSure(getActivity());
        rxDialogSureCancel =new RxDialogSureCancel(getActivity());
        LinearLayout card_view = defaultsview.findViewById(R.id.card_view);
        // Applies a drop shadow behind the card container.
        serShadowView(card_view);
        client_receipts = defaultsview.findViewById(R.id.client_receipts);
        merchant_receipts = defaultsview.findViewById(R.id.merchant_receipts);
        literals = defaultsview.findViewById(R.id.literals);
        tv_fq_fee = defaultsview.findViewById(R.id.tv_fq_fee);
        tv_customers = defaultsview.findViewById(R.id.tv_customers);
        customer = defaultsview.findViewById(R.id.customer);
        tv_seller_fq_fee = defaultsview.findViewById(R.id.tv_seller_fq_fee);
        posname = defaultsview.findViewById(R.id.posname);
        poslevel = defaultsview.findViewById(R.id.poslevel);
        hbcost = defaultsview.findViewById(R.id.hbcost);
        fqcost = defaultsview.findViewById(R.id.fqcost);
        tv_fq_fee = defaultsview.findViewById(R.id.tv_fq_fee);
        pay_service = defaultsview.findViewById(R.id.pay_service);
        huabei = defaultsview.findViewById(R.id.huabei);
        fenqi = defaultsview.findViewById(R.id.fenqi);
        creditcardcost = defaultsview.findViewById(R.id.creditcardcost);
        recy_view = defaultsview.findViewById(R.id.recy_view);
        LinearLayout pay_more = defaultsview.findViewById(R.id.ll_pay_more);
        installment_fee = defaultsview.findViewById(R.id.installment_fee);
        switchoverpos = defaultsview.findViewById(R.id.switchoverpos);
        LinearLayout undertake = defaultsview.findViewById(R.id.ll_undertake);
        pos_details = defaultsview.findViewById(R.id.pos_details);
        ll_open_buy = defaultsview.findViewById(R.id.ll_open_buy);
        final CircleProgress progress = defaultsview.findViewById(R.id.circle_progress_bar);
        // These four views route through this fragment's onClick switch by view id; the scan and
        // QR code buttons are wired the same way in initKeyboard.
        pay_more.setOnClickListener(this);
        pos_details.setOnClickListener(this);
        undertake.setOnClickListener(this);
        switchoverpos.setOnClickListener(this);
        TextView open_receivables = defaultsview.findViewById(R.id.open_receivables);
        open_receivables.setVisibility(View.GONE);
        stagingrecyview = defaultsview.findViewById(R.id.staging);
        // The installment list scrolls horizontally; its adapter is only set later, when a fee
        // reply arrives.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(RxTool.getContext());
        fullyLinearLayoutManager.setScrollEnabled(true);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stagingrecyview.setLayoutManager(fullyLinearLayoutManager);
        initKeyboard(defaultsview);
        initLevel();
        // Sets the initial emphasis from seller_fq_fee, which is still "0" here, so the customer
        // side starts larger.
        Seetingtextsiz();

    }

    /**
     * Emphasises the side that bears the fee. With seller_fq_fee "1" the merchant amount and its
     * label use 14 and the customer ones use 12. With any other value, such as "0", the sizes are
     * reversed.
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
        OkGo.<Code>post("https://api.example/app//api/v2/mobile/user/gathering")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<Code>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Code> response) {
                        if ("20000".equals(response.body().getCode())) {

                        }
                    }
                });

    }


    /**
     * Builds one icon per star: first maxStar copies of the demand icon, then minStar copies of
     * the mini icon. For example, maxStar 3 and minStar 2 give five icons in that order. Zero or
     * negative counts add nothing.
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
        // Scrolling is turned off so the star row lays out as a fixed strip inside the card.
        fullyLinearLayoutManager.setScrollEnabled(false);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recy_view.setLayoutManager(fullyLinearLayoutManager);
        LevelAdapter levelAdapter = new LevelAdapter(getActivity(), listlevel);
        recy_view.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any star opens the terminal level screen for this terminal's posid.
                startActivity(new Intent(getActivity(), TerminallevelActivity.class).putExtra("posid", date.getPosid()));
            }
        });

    }

    /**
     * Builds a ShadowDrawable from dp values converted to pixels: a 4 dp vertical offset, an 8 dp
     * corner radius, a 4 dp edge width and a 4 dp top margin. It uses the light3 colour and an
     * ARGB filter colour, and the builder attaches it to card_view.
     */
    private void serShadowView(LinearLayout card_view) {
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        shadowDrawable.setColor(ContextCompat.getColor(getActivity(), R.color.light3))
                .setOffsetY(DensityUtil.dip2px(getActivity(), 4f))
                .setRadius(DensityUtil.dip2px(getActivity(), 8f))
                .setEdgeShadowWidth(DensityUtil.dip2px(getActivity(), 4f))
                .setFilterColor(0x56ffffff)
                .setTopMargin(DensityUtil.dip2px(getActivity(), 4f))
                .setParentHeight(card_view.getHeight())
                .attach(card_view)
                .build();
    }

    /**
     * Binds the amount field and the in-app keypad. It stops the system keyboard from opening on
     * the field and wires the clear, delete, done and open-keyboard controls. It also hooks the
     * scan and QR code buttons into onClick.
     */
    private void initKeyboard(View defaultsview) {

        edtextmoney = (EditText) defaultsview.findViewById(R.id.textmoney);
        // The hint is styled before any text is entered so its size stays independent of the
        // field's text size.
        setEtHint();
        clarity = (ImageView) defaultsview.findViewById(R.id.clarity);
        openkeyboard = (LinearLayout) defaultsview.findViewById(R.id.openkeyboard);
        ll_virkeyboar = defaultsview.findViewById(R.id.ll_virkeyboar);
        LinearLayout to_scan_code = defaultsview.findViewById(R.id.to_scan_code);
        to_scan_code.setOnClickListener(this);
        LinearLayout collection_code = defaultsview.findViewById(R.id.collection_code);
        collection_code.setOnClickListener(this);
        // API level 10 and below cannot suppress the soft keyboard while keeping a cursor, so the
        // field simply gets no input type there.
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            edtextmoney.setInputType(InputType.TYPE_NULL);
        } else {
            // On newer systems the window hides the soft keyboard. setShowSoftInputOnFocus(false)
            // is called reflectively so focus brings up only the in-app keypad. getMethod finds
            // only public methods, so if that lookup fails the exception is just printed and the
            // field keeps its default behaviour.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edtextmoney, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        virtualKeyboardView = (VirtualKeyboardView) defaultsview.findViewById(R.id.virkeyboar);
        // The value list and grid come from the same keyboard view, so grid positions index
        // valueList directly.
        valueList = virtualKeyboardView.getValueList();
        myGridView gridView = virtualKeyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);
        clarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the amount then refreshes fees with an empty money value. The keypad
                // stays open, and the installment fee row is hidden until an entry is picked
                // again.
                edtextmoney.setText("");
                GetFqFee(seller_fq_fee);
                ll_virkeyboar.setFocusable(true);
                ll_virkeyboar.setFocusableInTouchMode(true);
                ll_virkeyboar.setVisibility(View.VISIBLE);
                openkeyboard.setVisibility(View.GONE);
                installment_fee.setVisibility(View.GONE);
            }
        });

        edtextmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty amount hides the clear icon and the installment fee row, whatever
                // caused the change, including the clear button or deleting the last character.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    clarity.setVisibility(View.VISIBLE);
                } else {
                    clarity.setVisibility(View.GONE);
                    installment_fee.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtextmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field shows both the keypad and its opener strip; the focus listener
                // below hides the opener again when focus is gained.
                openkeyboard.setVisibility(View.VISIBLE);
                ll_virkeyboar.setVisibility(View.VISIBLE);
            }
        });
        edtextmoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On gaining focus the keypad is shown and the opener is hidden. On losing focus
                // only the selected state and the clear icon are reset, and the keypad stays as it
                // is.
                if (b) {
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

        // 监听软键盘的删除键
        ImageView retreat = defaultsview.findViewById(R.id.retreat);
        retreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the last character and keeps the cursor at the end. For example, "12.5"
                // becomes "12." and "" stays "". Fees are refreshed only once a fee reply has been
                // received.
                String amount = edtextmoney.getText().toString().trim();
                if (amount.length() > 0) {
                    amount = amount.substring(0, amount.length() - 1);
                    edtextmoney.setText(amount);
                    Editable ea = edtextmoney.getText();
                    edtextmoney.setSelection(ea.length());
                }
                if (data != null) {
                    GetFqFee(seller_fq_fee);
                }
            }
        });
        TextView complete = defaultsview.findViewById(R.id.complete);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the keypad and leaves the opener strip visible so the user can reopen it.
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

    /**
     * 给edittext设置小一点的hint提示（注意hint与text的处理）
     */
    private void setEtHint() {
        String hintStr = "请输入金额";
        // The second argument makes the 15 size density-independent, and the span covers the whole
        // hint string.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        edtextmoney.setHintTextColor(RxTool.getContext().getResources().getColor(R.color.main_bb));
        SpannableString ss = new SpannableString(hintStr);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtextmoney.setHint(new SpannedString(ss));
    }

    /**
     * Handles keypad grid taps by position and appends the key's "name" to the trimmed amount,
     * then moves the cursor to the end.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (TextUtils.isEmpty(edtextmoney.getText().toString().trim())) {
            }
            // 0-8及10按键的点击事件
            if (position < 11 && position != 9) {
                // Example: amount "12" and a key whose name is "5" give "125". Fees are then
                // refreshed if a fee reply has already been received.
                String amount = edtextmoney.getText().toString().trim();
                amount = amount + valueList.get(position).get("name");
                edtextmoney.setText(amount);
                Editable ea = edtextmoney.getText();
                edtextmoney.setSelection(ea.length());
                if (data != null) {
                    GetFqFee(seller_fq_fee);
                }
            } else {
                // 9、11按键的点击事件
                if (position == 9) { // 金额中没有小数点时才追加
                    String amount = edtextmoney.getText().toString().trim();
                    // A second decimal point is refused, so "12.5" stays "12.5". No fee refresh
                    // follows this key, because the amount only changes once the next digit is
                    // typed.
                    if (!amount.contains(".")) {
                        amount = amount + valueList.get(position).get("name");
                        edtextmoney.setText(amount);
                        Editable ea = edtextmoney.getText();
                        edtextmoney.setSelection(ea.length());
                    }
                }
                // Position 11 is treated like a digit key: its name is appended and fees are
                // refreshed.
                if (position == 11) {
                    String amount = edtextmoney.getText().toString().trim();
                    amount = amount + valueList.get(position).get("name");
                    edtextmoney.setText(amount);
                    Editable ea = edtextmoney.getText();
                    edtextmoney.setSelection(ea.length());
                    if (data != null) {
                        GetFqFee(seller_fq_fee);
                    }
                }

            }


        }
    };



    /**
     * Posts the current amount text and the given fee bearer to the fee endpoint. A "20000" reply
     * stores data, fq_list and the server's seller_fq_fee, re-marks the entries and carries the
     * last tapped entry over to the new list. It then builds a fresh adapter whose click handler
     * toggles an entry and updates the amounts. Any other code shows the reply message as a toast.
     */
    private void GetFqFee(final String seller_fq_fees) {
        OkGo.<FqFeeInfo>post("https://api.example/app//api/v2/mobile/alipay/getFqFee")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("money", edtextmoney.getText().toString())
                .params("seller_fq_fee", seller_fq_fees)
                .execute(new JsonCallback<FqFeeInfo>(getActivity()) {
                    @Override
                    public void onSuccess(Response<FqFeeInfo> response) {
                        if ("20000".equals(response.body().getCode())) {
                            data = response.body().getData();
                            fq_list = data.getFq_list();
                            // The bearer echoed by the server replaces the local value, so later
                            // requests and the text emphasis follow the server.
                            seller_fq_fee = String.valueOf(data.getSeller_fq_fee());
                            Seetingtextsiz();
                            // With fq_feeNumber empty, each entry's type is set to "2" by this
                            // loop; the matching branch reads item and updates amounts per entry.
                            if (fq_list.size() > 0) {
                                for (FqFeeInfo.DataBean.FqListBean fqListBean : fq_list) {
                                    if (!TextUtils.isEmpty(fq_feeNumber)) {
                                        if (String.valueOf(item.getFq_num()).equals(String.valueOf(fqListBean.getFq_num()))) {
                                            fqListBean.setType("1");
                                            merchant_receipts.setText(fqListBean.getSeller_money());
                                            client_receipts.setText(fqListBean.getBuyer_money());
                                        }
                                    } else {
                                        fqListBean.setType("2");
                                    }
                                }
                                // item is the last entry the user tapped, taken again from the new
                                // list. Its amounts are
                                // reapplied so the screen follows the new fee split. Before any
                                // tap, item is null and the amounts are left untouched.
                                if (item != null) {
                                    for (FqFeeInfo.DataBean.FqListBean fqListBean : fq_list) {
                                        if (String.valueOf(item.getFq_num()).equals(String.valueOf(fqListBean.getFq_num()))) {
                                            // The matching entry is re-checked only while type is
                                            // "2", so a checked entry stays checked across fee
                                            // refreshes. Example: entry fq_num 6 checked, then a
                                            // digit is typed; the new fq_num 6 entry comes back
                                            // checked and becomes item.
                                            fqListBean.setIschebox("2".equals(type));
                                            item = fqListBean;
                                            break;
                                        }
                                    }
                                    // The label and the fee shown follow the bearer that was sent
                                    // in this request, not the value the reply has just stored.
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

                            // A new adapter is created for every reply, so any earlier click
                            // listener is discarded along with the old adapter.
                            stagingAdapter = new StagingAdapter(getActivity(), fq_list);
                            stagingrecyview.setAdapter(stagingAdapter);
                            stagingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // item is set before the amount check, so even a tap that only
                                    // triggers the "enter amount" toast changes which entry later
                                    // requests use.
                                    item = (FqFeeInfo.DataBean.FqListBean) adapter.getItem(position);
                                    if (TextUtils.isEmpty(edtextmoney.getText().toString())) {
                                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                        ToastUtils.showCustomShort(R.layout.money);
                                    } else {
                                        // A tap on an unchecked entry clears every check and
                                        // selects it (type "2"); a tap on the checked one unchecks
                                        // it (type "1"). Example: tap entry A, then A again, and
                                        // type goes "2" then "1". Tapping B while A is checked
                                        // moves the check to B.
                                        if (!fq_list.get(position).ischebox()) {
                                            for (int j = 0; j < fq_list.size(); j++) {
                                                fq_list.get(j).setIschebox(false);
                                            }
                                            type = "2";
                                        } else {
                                            type = "1";
                                        }
                                        // Any valid tap closes the keypad so the fee details below
                                        // are visible.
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
                                        tv_customers.setText(data.getSeller_fq_fee() + "元");
                                        merchant_receipts.setText(item.getSeller_money());
                                        client_receipts.setText(item.getBuyer_money());
                                        // seller_fq_fees is the argument captured from the request
                                        // that built this adapter, so the label reflects the
                                        // bearer of that request.
                                        if ("0".equals(seller_fq_fees)) {
                                            tv_seller_fq_fee.setText("顾客承担");
                                            tv_customers.setText(item.getBuyer_fee());
                                        } else {
                                            tv_seller_fq_fee.setText("商户承担");
                                            tv_customers.setText(item.getSeller_fee());
                                        }
                                        Seetingtextsiz();
                                        Log.i("我是选中",type);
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
     * Fills the terminal card from date: name, level name and the installment, Huabei and credit
     * card cost texts. An empty installment cost hides its row. It then sends the first fee
     * request with the customer bearing the fee.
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
            if (date.getHuabei() == 0) {
            }
            if (date.getInstalment() == 0) {
            }
        }
        // Runs even when date is null. The amount is usually empty at this point, and the reply
        // seeds data, fq_list and seller_fq_fee.
        GetFqFee("0");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // listlevel is assigned in initLevel during initView, so this relies on the view having
        // been created.
        if (listlevel.size() > 0) {
            listlevel.clear();
        }

        try {
            // Resets the support Fragment's private child fragment manager field to null by
            // reflection. If the field is missing or not writable, the exception is rethrown as a
            // RuntimeException and the app crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for the buttons registered with this listener; each case is keyed by
        // the view id.
        switch (view.getId()) {
            case R.id.ll_undertake:
                // Opens the fee-bearer popup. Fee texts come from the last tapped entry, and the
                // initially selected option comes from seller_fq_fee ("0" selects the customer
                // option, any other non-empty value selects the merchant option).
                undertakePopWindow = new UndertakePopWindow(getActivity(), R.layout.popwindow_undertake);
                undertakePopWindow.showAsDropDown(undertakePopWindow.view);
                customers = undertakePopWindow.view.findViewById(R.id.tv_customers);
                TextView merchant_receipt = undertakePopWindow.view.findViewById(R.id.tv_merchant_receipts);
                if (item != null) {
                    customers.setText("手续费" + item.getBuyer_fee());
                    merchant_receipt.setText("手续费" + item.getSeller_fee());
                }
                theircustomers = undertakePopWindow.view.findViewById(R.id.theircustomers);
                businessmenassume = undertakePopWindow.view.findViewById(R.id.businessmenassume);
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
                    public void onClick(View view) {
                        theircustomers.setSelected(true);
                        businessmenassume.setSelected(false);
                        // Choosing an option stores the new bearer, refreshes fees with it and
                        // closes the popup; the reply may then overwrite seller_fq_fee with the
                        // server's value.
                        seller_fq_fee = "0";
                        GetFqFee(seller_fq_fee);
                        undertakePopWindow.dismiss();
                    }
                });
                businessmenassume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        businessmenassume.setSelected(true);
                        theircustomers.setSelected(false);
                        seller_fq_fee = "1";
                        GetFqFee(seller_fq_fee);
                        undertakePopWindow.dismiss();
                    }
                });
                TextView cancel = undertakePopWindow.view.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        undertakePopWindow.dismiss();
                    }
                });
                break;
            case R.id.pos_details:
                // Opens terminal details titled with the terminal name; this needs date to be
                // non-null.
                startActivity(new Intent(getActivity(), NewPosDetailsActivity.class).putExtra("titlename", date.getPosName()).putExtra("posid", date.getPosid()));
                break;
            case R.id.switchoverpos:
                // The more-menu popup is anchored under the switch button; its only wired item
                // closes the popup and opens the terminal switch screen.
                final MorePopWindow morePopWindow = new MorePopWindow(getActivity(), R.layout.popwindow_more);
                LinearLayout cutpos = morePopWindow.view.findViewById(R.id.cutpos);
                morePopWindow.showAsDropDown(switchoverpos);
                cutpos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        morePopWindow.dismiss();
                        startActivity(new Intent(RxTool.getContext(), SwitchoverposActivity.class).putExtra("posid", date.getPosid()));
                    }
                });
                break;
            case R.id.ll_pay_more:
                // Opens the terminal upgrade web page in UserSettingActivity, with this terminal's
                // posid appended to the page address.
                startActivity(new Intent(getContext(), UserSettingActivity.class).putExtra("titlename", "终端升级").putExtra("url", "http://h5.example/client/index.html#/pos/upPos?level=1&pageType=android&posid=" + date.getPosid()));
                break;
            case R.id.to_scan_code:
                // Scanning starts with a risk check on the current amount and type; the scanner
                // opens only if that check passes.
                initRiskInfo();
                break;
            case R.id.collection_code:
                //根据金额和手续费生成二维码
                if (item != null) {
                    // The first attempt sends an empty risk code. fq_num comes from the last
                    // tapped entry, or is empty if none was tapped, and type tells the server
                    // whether an installment entry is checked.
                    initCreateCode(edtextmoney.getText().toString(), type, String.valueOf(item.getFq_num()), seller_fq_fee,"");
                } else {
                    initCreateCode(edtextmoney.getText().toString(), type,"", seller_fq_fee,"");
                }

                break;
        }
    }

    /**
     * Posts type and the amount text to the risk endpoint. On "20000" it opens ActivityScanerCode
     * with request code 200 and the current bearer. Otherwise the server message is shown in a
     * dialog.
     */
    private void initRiskInfo() {
        OkGo.<RiskInfoCode>post("https://api.example/app//api/v2/mobile/risk/getRiskInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("type",type)
                .params("money",edtextmoney.getText().toString())
                .execute(new JsonCallback<RiskInfoCode>(getActivity()) {
                    @Override
                    public void onSuccess(Response<RiskInfoCode> response) {
                        if ("20000".equals(response.body().getCode())){
                            //扫码支付进行风险核查
                            Intent intent = new Intent(getActivity(), ActivityScanerCode.class).putExtra("titlecode", "2");
                            intent.putExtra("seller_fq_fee", seller_fq_fee);
                            if (item != null) {
                                // fq_num and type extras are added only once an entry has been
                                // tapped; the bearer extra is always sent.
                                intent.putExtra("fq_num", String.valueOf(item.getFq_num()));
                                intent.putExtra("type", type);
                            }
                            // Request code 200 is the one onActivityResult handles.
                            startActivityForResult(intent, 200);
                        }else {
                            showDialog(response.body().getMsg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Inside this method data is the result Intent, which hides the fee reply field of the
        // same name. A cancelled scan that returns no Intent is ignored.
        if (data != null) {
            switch (requestCode) {
                case 200:
                    // Kept in the code field so a risk retry from TradePay can reuse the same auth
                    // code.
                    code = data.getStringExtra("code");
                    Log.i("二维码", code);
                    // The charge is sent only with a non-empty amount. The amount is read again
                    // from the field at this point, not from the scan request.
                    if (!TextUtils.isEmpty(edtextmoney.getText().toString())) {
                        if (!TextUtils.isEmpty(edtextmoney.getText().toString())) {
                            // A scanned code is charged straight away with type "1" (no
                            // installment entry checked) or "2" (one checked). fq_num is taken
                            // from item if one was ever tapped.
                            if ("1".equals(type) || "2".equals(type)) {
                                if (item!=null){
                                    TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, String.valueOf(item.getFq_num()), type,"");

                                }else {
                                    TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, "", type,"");
                                }
                            }


                        }
                    }
                    break;
            }
        }
    }


    /**
     * Requests a collection QR code for the given amount, type, installment number, bearer and
     * risk code. On "20000" the returned data is converted to JSON and passed to
     * ProductioncodeActivity. Any other code shows the message, or a risk prompt when the message
     * is empty.
     */
    private void initCreateCode(String moneys, String types, String fq_nums, String seller_fq_fees,String risk_codes) {
        OkGo.<createQrCodeModel>post("https://api.example/app//api/v2/mobile/alipay/createQrCode")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("money",moneys)
                .params("type",types)
                .params("fq_num",fq_nums)
                .params("seller_fq_fee",seller_fq_fees)
                .params("risk_code",risk_codes)
                .execute(new DialogCallback<createQrCodeModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<createQrCodeModel> response) {
                        if ("20000".equals(response.body().getCode())){
                            createQrCodeModel.DataBean databen = response.body().getData();
                            // The reply data travels as a JSON string extra under "datajson", so
                            // the receiving activity must parse it back with the same model.
                            String datajson = new Gson().toJson(databen);
                            startActivity(new Intent(getActivity(), ProductioncodeActivity.class).putExtra("datajson", datajson));
                        }else {
                            // A non-empty server message takes precedence; only an empty message
                            // leads to the risk confirmation.
                            if (!TextUtils.isEmpty(response.body().getMsg())){
                                showDialog(response.body().getMsg());
                            }else {
                                rxDialogSureCancel=new RxDialogSureCancel(getActivity());
                                rxDialogSureCancel.show();
                                // The prompt's content is the reply's riskMsg, and confirming
                                // retries with that reply's risk_code.
                                rxDialogSureCancel.setContent(response.body().getData().getRiskMsg());
                                rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                                rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The retry reads the amount, type, item and bearer as
                                        // they are at tap time, not the values of the first
                                        // request; a non-empty risk_code marks it as confirmed.
                                        initCreateCode(edtextmoney.getText().toString(),type,item != null ? String.valueOf(item.getFq_num()) : "",seller_fq_fee,response.body().getData().getRisk_code());
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 支付宝交易支付接口
     */
    private void TradePay(String codes, String total_amounts,String seller_fq_fees,String fq_num,String types,String riskcode) {


        // Charges the scanned auth_code. On 20000, any risk message is shown first. Then a "FAIL"
        // status shows the server message; any other status queries the trade by out_trade_no. On
        // other codes with no message, a risk prompt offers a retry. The retry
        // sends the response data's code as risk_code.
        OkGo.<TradeInfoModel>post("https://api.example/app//api/v2/mobile/alipay/tradePay")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("auth_code", codes)
                .params("total_amount", total_amounts)
                .params("seller_fq_fee", seller_fq_fees)
                .params("fq_num", fq_num)
                .params("type", types)
                .params("risk_code",riskcode)
                .execute(new DialogCallback<TradeInfoModel>(getActivity()) {
                    @Override
                    public void onSuccess(final Response<TradeInfoModel> response) {
                        // This local data is the trade reply and hides the fee reply field inside
                        // the callback.
                        TradeInfoModel.DataBean data = response.body().getData();
                        if ("20000".equals(response.body().getCode())) {
                            // A risk message is shown before the status is checked, so a
                            // successful charge can display it and still go on to the trade query.
                            if (!TextUtils.isEmpty(response.body().getData().getRiskMsg())){
                                showDialog(response.body().getData().getRiskMsg());
                                if (data.getStatus().equals("FAIL")) {
                                    showDialog( response.body().getMsg());
                                }else {
                                    tradeQuery(data.getOut_trade_no(),getActivity());
                                }
                            }else {
                                if (data.getStatus().equals("FAIL")){
                                    showDialog(response.body().getMsg());
                                }else {
                                    tradeQuery(data.getOut_trade_no(),getActivity());
                                }
                            }

                        } else {
                            if (!TextUtils.isEmpty(response.body().getMsg())){
                                showDialog(response.body().getMsg());
                            }else {
                                rxDialogSureCancel = new RxDialogSureCancel(getActivity());
                                rxDialogSureCancel.show();
                                // The risk prompt gets its title and both button texts before its
                                // content is set.
                                rxDialogSureCancel.setTitle("风险提示");
                                rxDialogSureCancel.setCancel("先不收款");
                                rxDialogSureCancel.setSure("继续收款");
                                rxDialogSureCancel.setContent(data.getRiskMsg());
                                rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                                rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The retry reuses the field code from the last scan, not
                                        // the codes argument, together with the current amount,
                                        // type, bearer and tapped entry.
                                        if (item!=null){
                                            TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, String.valueOf(item.getFq_num()), type,response.body().getData().getCode());
                                        }else {
                                            TradePay(code, edtextmoney.getText().toString(), seller_fq_fee, "", type,response.body().getData().getCode());
                                        }
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                            }

                        }
                    }

                    // Defined inside the charge callback so it can call showDialog on the
                    // fragment. It uses the Activity passed in, captured when the charge reply
                    // arrived, to build and start the result intent.
                    private void tradeQuery(String out_trade_no,Activity activity) {
                        Log.i("getActivity()",getActivity().getClass().toString());

                            // A 20000 reply opens CollectionCodeActivity from the activity passed
                            // in, with the returned trade data. Other codes show the server message.
                            OkGo.<TradeQueryInfo>post("https://api.example/app//api/v2/mobile/alipay/tradeQuery")
                                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                                .params("out_trade_no",out_trade_no)
                                .execute(new JsonCallback<TradeQueryInfo>(activity) {
                                    @Override
                                    public void onSuccess(Response<TradeQueryInfo> response) {
                                        if ("20000".equals(response.body().getCode())){
                                            TradeQueryInfo.DataBean data1 = response.body().getData();

                                            // The TradeQueryInfo data is passed as the "data"
                                            // extra, so it must be serializable or parcelable for
                                            // the Intent to accept it.
                                            activity.startActivity(new Intent(activity, CollectionCodeActivity.class).putExtra("data", data1));

                                        }else {
                                            showDialog(response.body().getMsg());
                                        }
                                    }
                                });
                    }
                });


    }

    /**
     * Each call builds a new one-button system notice, stores it in rxDialogSure, shows the
     * message and dismisses it on confirm.
     */
    private void showDialog(String msg) {
        rxDialogSure = new RxDialogSure(getActivity());
        rxDialogSure.show();
        rxDialogSure.setTitle("系统提示");
        rxDialogSure.setContent(msg);
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.dismiss();
            }
        });
    }


}
