/*
 * Shows the details of one terminal, identified by the posid string from the starting intent,
 * together with a payment total for a chosen period. initView builds a three-page ViewPager; each
 * page change recolors the tab labels and fetches the matching total into the money label. Each
 * onResume fetches the terminal details, fills the rate, limit and level labels, and styles the
 * two open-service buttons. The detail data is kept in a field, which the tips icon later reads to
 * request upgrade progress and show it in a dialog.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.FragmentAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.fragment.LinbaFragment;
import com.melterix.enjoytimepraisebar.fragment.OneMonthsFragment;
import com.melterix.enjoytimepraisebar.fragment.ThreeMonthsFragment;
import com.melterix.enjoytimepraisebar.model.LinabPaymentInfo;
import com.melterix.enjoytimepraisebar.model.OneMonthsInfo;
import com.melterix.enjoytimepraisebar.model.PaymengDate;
import com.melterix.enjoytimepraisebar.model.PosDetailInfo;
import com.melterix.enjoytimepraisebar.model.UpPosInfo;
import com.melterix.enjoytimepraisebar.utils.BigDecimalUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotated fields are filled by the generated binder. posid, res and fragmentList are set in
 * initView, and page changes and network callbacks read them afterwards.
 */
public class PosMachineParticularsActivity extends BaseActivity {
    @Bind(R.id.tv_aweek)
    TextView aweek;
    @Bind(R.id.tv_three_months)
    TextView three_months;
    @Bind(R.id.tv_one_months)
    TextView one_months;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.posid)
    TextView posi;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.shengji)
    TextView shengji;
    @Bind(R.id.kaitongfenqi)
    TextView kaitongfenqi;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.kaitonghuabei)
    TextView kaitonghuabei;
    @Bind(R.id.fenqifeil)
    TextView fenqifeil;
    @Bind(R.id.jibie)
    TextView jibie;
    @Bind(R.id.zhifufenl)
    TextView zhifufenl;
    @Bind(R.id.xiane)
    TextView xiane;
    @Bind(R.id.pos_name)
    TextView pos_name;
    @Bind(R.id.btn_yugu_tips)
    ImageView btn_yugu_tips;
    @Bind(R.id.fenqishouxufei)
    TextView fenqishouxufei;
    /**
     * Read once from the intent extra. It is shared by all three fragments, every payment request
     * and both routes to the upgrade screen.
     */
    private String posid;
    /**
     * Set only by a SUCCESS detail response and stays null until then. This is the value the tips
     * icon listener checks before getUpPosInfo dereferences it.
     */
    private PosDetailInfo.DataBean data;
    private FragmentAdapter fragmentAdapter;
    private Resources res;//资源
    /**
     * Insertion order fixes the page indexes: pages 0, 1 and 2 hold the fragments built with "1",
     * "2" and "3".
     */
    private List<Fragment> fragmentList;
    private RxDialogSure rxDialogSure;
    private LinearLayout ll_title;//标题栏

    /**
     * Sets the layout before any view lookup, then wires the title bar, the pager and the first
     * page. posid must be read before addAllFragmentToList because each fragment is constructed
     * with it.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_pos_machine_particulars);
        setShowTitleReturn();
        setTitlebartext("终端详情");
        //设置left图标
        ImageView title_bar_back_img = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.umeng_socialize_back_icon);
        title_bar_back_img.setImageBitmap(decodeResource);
        // The right title-bar action starts MainActivity with NEW_TASK and CLEAR_TASK. This clears
        // the current task, this screen included, and makes MainActivity its root.
        setShowRight("去收款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.right_out, R.anim.left_out);
                Intent intent = new Intent(PosMachineParticularsActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PosMachineParticularsActivity.this.startActivity(intent);
            }
        });
        posid = getIntent().getStringExtra("posid");
        // Appending an empty string makes an absent extra log as the text null.
        Log.i("posid", posid + "");
        res = getResources();
        rxDialogSure = new RxDialogSure(this);
        addAllFragmentToList();
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        // The adapter is built from fragmentList, so addAllFragmentToList must already have run.
        viewpager.setAdapter(fragmentAdapter);
        //设置viewpager的改变监听
        viewpager.addOnPageChangeListener(new TabOnPageChangeListener());
        //恢复tab的样式
        aweek.setTextColor(res.getColor(R.color.light));
        // setCurrentItem(0) on a pager already at page 0 does not fire onPageSelected. So the
        // first tab's highlight and its fetch with type "1" are done by hand around this call.
        viewpager.setCurrentItem(0);
        AweekinitPayDeatils("1");
    }

    //添加三个fragment
    private void addAllFragmentToList() {
        //集合
        fragmentList = new ArrayList<>();
        //添加
        fragmentList.add(new LinbaFragment("1", posid));
        fragmentList.add(new OneMonthsFragment("2", posid));
        fragmentList.add(new ThreeMonthsFragment("3", posid));
    }

    @Override
    protected void initDate() {
    }

    /**
     * Refetches the detail header on every resume, not only on creation. The adapter check skips
     * the refresh when no adapter has been built yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initHerdDte();
        if (fragmentAdapter != null) {
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts posid with the inherited token, timestamp, clientDigest and type header values, tagged
     * with this activity. On a SUCCESS status it fills the header labels and installs the three
     * click listeners.
     */
    private void initHerdDte() {
        com.lzy.okgo.request.PostRequest<PosDetailInfo> post = (PostRequest<PosDetailInfo>) OkGo.<PosDetailInfo>post("https://api.example/app//api/v1/mobile/pos/posDetail")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("posid", posid);
        post.execute(new DialogCallback<PosDetailInfo>(PosMachineParticularsActivity.this) {

            @Override
            public void onSuccess(Response<PosDetailInfo> response) {
                String status = response.body().getStatus();
                if ("SUCCESS".equals(status)) {
                    // Stored in the field rather than a local because the tips listener and
                    // getUpPosInfo read it later.
                    data = response.body().getData();
                    if (data != null) {
                        pos_name.setText(data.getPos().getName() + "");
                        if (data.getPosLevelName() != null) {
                            jibie.setText("风险级别: " + data.getPosLevelName());
                        }
                        if (data.getSeller_no() != null) {
                            number.setText("收款账号 " + data.getSeller_no());
                        }
                        // The label shows when either value is present, and a missing one prints
                        // as the text null. For example, money_cost "5000" with a null price ends
                        // in "交易均价: null".
                        if (data.getMoney_cost() != null || data.getTransaction_price() != null) {
                            xiane.setText("花呗单笔限额: " + data.getMoney_cost() + " 交易均价: " + data.getTransaction_price());
                        }
                        if (data.getPos().getPosSetting().getPresentFeeRate() != null) {
                            fenqishouxufei.setText("普通交易手续费率: " + BigDecimalUtils.ToBigDecimal(data.getPos().getPosSetting().getPresentFeeRate()));
                        }
                        if (data.getPos() != null) {
                            fenqifeil.setText("分期费率: " + BigDecimalUtils.ToBigDecimal(data.getPos().getPosSetting().getInstalmentFeeRate_12()));
                            zhifufenl.setText("分期交易手续费: " + BigDecimalUtils.ToBigDecimal(data.getPos().getPosSetting().getTradeFeeRate()));
                        }
                        // Only a getInstalment value of exactly "0" leaves the button enabled and
                        // styled as an action. Any other value, including null, shows it disabled
                        // with the filled styling.
                        if ("0".equals(data.getPos().getPosSetting().getInstalment())) {
                            kaitongfenqi.setBackground(getResources().getDrawable(R.drawable.shape_collet_head_bg));
                            kaitongfenqi.setTextColor(getResources().getColor(R.color.title));
                            kaitongfenqi.setText("去开通");
                            kaitongfenqi.setEnabled(true);
                        } else {
                            kaitongfenqi.setBackground(getResources().getDrawable(R.color.title));
                            kaitongfenqi.setTextColor(getResources().getColor(R.color.white));
                            kaitongfenqi.setText("已开通");
                            kaitongfenqi.setEnabled(false);
                        }
                        // Same rule for getHuabei: only "0" keeps this button enabled.
                        if ("0".equals(data.getPos().getPosSetting().getHuabei())) {
                            kaitonghuabei.setEnabled(true);
                            kaitonghuabei.setBackground(getResources().getDrawable(R.drawable.shape_collet_head_bg));
                            kaitonghuabei.setTextColor(getResources().getColor(R.color.title));
                            kaitonghuabei.setText("去开通");
                        } else {
                            kaitonghuabei.setBackground(getResources().getDrawable(R.color.title));
                            kaitonghuabei.setTextColor(getResources().getColor(R.color.white));
                            kaitonghuabei.setText("已开通");
                            kaitonghuabei.setEnabled(false);
                        }
                    }
                    // These listeners are set only after a SUCCESS response, and the tips icon calls
                    // getUpPosInfo only while data is non-null. Until then, taps on these three views do
                    // nothing.
                    kaitongfenqi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the same screen with the same titlename and pos_id extras as
                            // UpdaShengji. A disabled view does not deliver clicks, so this runs
                            // only while the matching setting is "0".
                            startActivity(new Intent(PosMachineParticularsActivity.this, PosUpdaManagerActivity.class).putExtra("titlename", "购买更多服务").putExtra("pos_id", posid));
                        }
                    });
                    kaitonghuabei.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(PosMachineParticularsActivity.this, PosUpdaManagerActivity.class).putExtra("titlename", "购买更多服务").putExtra("pos_id", posid));
                        }
                    });
                    btn_yugu_tips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data != null) {
                                getUpPosInfo();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requires data to be non-null. The id parameter comes from the detail's settings, not from
     * the posid field. This request is not tagged, unlike the others.
     */
    private void getUpPosInfo() {
        com.lzy.okgo.request.PostRequest<UpPosInfo> post = (PostRequest<UpPosInfo>) OkGo.<UpPosInfo>post("https://api.example/app//api/v1/mobile/pos/getUpPosInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("id", data.getPos().getPosSetting().getPosid());
        post.execute(new DialogCallback<UpPosInfo>(this) {

            @Override
            public void onSuccess(Response<UpPosInfo> response) {
                try {
                    String status = response.body().getStatus();
                    if ("SUCCESS".equals(status)) {
                        if (rxDialogSure != null) {
                            // The dialog is shown first and filled afterwards. The content, button
                            // text and title visibility below change it while it is already open.
                            rxDialogSure.show();
                        }
                        UpPosInfo.DataBean.UpInfoBean upInfo = response.body().getData().getUpInfo();
                        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rxDialogSure.cancel();
                            }
                        });
                        // At max level only the first explanatory line appears. Otherwise a second
                        // line is appended with count, times and money in that order, so count 5,
                        // times 3 and money 100 put 5, 3 and 100 into its three slots.
                        if (upInfo.isMaxlevel()) {
                            rxDialogSure.setTitle("");
                            rxDialogSure.setContent("1、终端级别越高，花呗单笔限额、分期限额等限额越大，可以累积正常使用天数进行升级。");
                        } else {
                            rxDialogSure.setTitle("");
                            rxDialogSure.setContent("1、终端级别越高，花呗单笔限额、分期限额等限额越大，可以累积正常使用天数进行升级。\n2、当前距升级还差" + response.body().getData().getUpInfo().getCount() + "天,每日成功收款大于" + upInfo.getTimes() + "笔且总金额大于" + upInfo.getMoney() + "元计1天");
                        }
                        rxDialogSure.getSureView().setText("我知道了");
                        // With the title view hidden, the setTitle calls above have no visible
                        // effect and only the content and button show.
                        rxDialogSure.getTitleView().setVisibility(View.GONE);
                    } else {
                        // On a non-SUCCESS status the toast text is read from the same nested
                        // upInfo path used for success data.
                        Toast.makeText(PosMachineParticularsActivity.this, response.body().getData().getUpInfo().getMeg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception in this handler, including a null body, data or upInfo, ends
                    // here with the same network-check toast.
                    Toast.makeText(PosMachineParticularsActivity.this, "请检测网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each tap installs a new TabOnClickListener(0) on this view, replacing the binder's debounced
     * listener. From the second tap on, that listener handles the view instead of this method;
     * both select page 0.
     */
    @OnClick(R.id.tv_aweek)
    public void aweek(View v) {
        aweek.setOnClickListener(new TabOnClickListener(0));
        viewpager.setCurrentItem(0);

    }

    /**
     * Same pattern for page 1: the first tap swaps in TabOnClickListener(1) and selects the page.
     */
    @OnClick(R.id.tv_one_months)
    public void months(View v) {
        one_months.setOnClickListener(new TabOnClickListener(1));
        viewpager.setCurrentItem(1);

    }

    /**
     * Same pattern for page 2 with TabOnClickListener(2).
     */
    @OnClick(R.id.tv_three_months)
    public void threemonths(View v) {
        three_months.setOnClickListener(new TabOnClickListener(2));
        viewpager.setCurrentItem(2);
    }

    //===================================   一个月  ================================================
    private void OneinitPayDeatils(String types) {
        // Posts posid and the period type to the payment-details endpoint, reading the header
        // values from SPUtil instead of the inherited fields. The status is checked before data is
        // read.
        OkGo.<OneMonthsInfo>post("https://api.example/app//api/v1/mobile/pos/paymentDetails")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .params("posid", posid)
                .params("type", types)
                .execute(new JsonCallback<OneMonthsInfo>(PosMachineParticularsActivity.this) {
                    @Override
                    public void onSuccess(Response<OneMonthsInfo> response) {
                        String status = response.body().getStatus();
                        if ("SUCCESS".equals(status)) {
                            OneMonthsInfo.DataBean data = response.body().getData();
                            // Only the exact string "0" is rewritten to 0.00. Any other value, for
                            // example "12.5", is shown unchanged as "RMB\t12.5", and "0.0" also
                            // stays as sent.
                            if ("0".equals(data.getTotalMoney())) {
                                money.setText("RMB\t0.00");
                            } else {
                                money.setText("RMB\t" + data.getTotalMoney());
                            }
                        }
                    }
                });
    }

    private void AweekinitPayDeatils(String types) {
        // Same request and display as OneinitPayDeatils, parsed into LinabPaymentInfo. It runs for
        // page 0, both from initView and from onPageSelected.
        OkGo.<LinabPaymentInfo>post("https://api.example/app//api/v1/mobile/pos/paymentDetails")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .params("posid", posid)
                .params("type", types)
                .execute(new JsonCallback<LinabPaymentInfo>(PosMachineParticularsActivity.this) {
                    @Override
                    public void onSuccess(Response<LinabPaymentInfo> response) {
                        String status = response.body().getStatus();
                        if ("SUCCESS".equals(status)) {
                            LinabPaymentInfo.DataBean data = response.body().getData();
                            if ("0".equals(data.getTotalMoney())) {
                                money.setText("RMB\t0.00");
                            } else {
                                money.setText("RMB\t" + data.getTotalMoney());
                            }
                        }
                    }
                });

    }


    // ===========================   三个月  ===============================================
    private void initPayDeatils(String types) {
        // Same again, parsed into PaymengDate, for page 2. All three methods write to the one
        // money label, so when pages change quickly the response that arrives last is what stays
        // shown.
        OkGo.<PaymengDate>post("https://api.example/app//api/v1/mobile/pos/paymentDetails")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .params("posid", posid)
                .params("type", types)
                .execute(new JsonCallback<PaymengDate>(PosMachineParticularsActivity.this) {
                    @Override
                    public void onSuccess(Response<PaymengDate> response) {
                        String status = response.body().getStatus();
                        if ("SUCCESS".equals(status)) {
                            PaymengDate.DataBean data = response.body().getData();

                            if ("0".equals(data.getTotalMoney())) {
                                money.setText("RMB\t0.00");
                            } else {
                                money.setText("RMB\t" + data.getTotalMoney());
                            }
                        }
                    }
                });
    }


    //恢复tab的颜色
    private void resetTextView() {
        // Greys all three tabs so that onPageSelected can then highlight exactly one.
        aweek.setTextColor(res.getColor(R.color.main_gray));
        one_months.setTextColor(res.getColor(R.color.main_gray));
        three_months.setTextColor(res.getColor(R.color.main_gray));
    }

    //到升级界面，把posid 传过去
    @OnClick(R.id.shengji)
    public void UpdaShengji(View v) {
        // Shares its extras with the two open-service buttons, so all three routes open the
        // upgrade screen for the same posid.
        startActivity(new Intent(this, PosUpdaManagerActivity.class).putExtra("titlename", "购买更多服务").putExtra("pos_id", posid));
    }

    /**
     * 图标单击事件
     */
    public class TabOnClickListener implements View.OnClickListener {
        /**
         * Page index to select; it stays fixed for the listener's life once set by the
         * constructor.
         */
        private int index = 0;

        public TabOnClickListener(int position) {
            index = position;
        }

        @Override
        public void onClick(View v) {
            // The binder's unbind sets viewpager to null, so a tap arriving after unbinding does
            // nothing.
            if (viewpager != null) {
                viewpager.setCurrentItem(index);
            }
        }
    }

    /**
     * viewpager的滑动监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Runs on swipes and on setCurrentItem calls that change the page. The type sent is
            // the position plus one; for example, position 1 highlights one_months and calls
            // OneinitPayDeatils("2"). Any position outside 0 to 2 only resets the colors.
            resetTextView();
            switch (position) {
                case 0:
                    aweek.setTextColor(res.getColor(R.color.light));
                    AweekinitPayDeatils("1");
                    break;
                case 1:
                    one_months.setTextColor(res.getColor(R.color.light));
                    OneinitPayDeatils("2");
                    break;
                case 2:
                    three_months.setTextColor(res.getColor(R.color.light));
                    initPayDeatils("3");
                    break;
            }
        }
    }

}
