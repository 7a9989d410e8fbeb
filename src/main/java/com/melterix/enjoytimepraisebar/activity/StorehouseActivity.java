/*
 * Shows the user's terminal screen: three tab rows over a ViewPager of three fragments, plus
 * counts and a channel-manager button filled in from the server. initView sets the layout and
 * title bar, reads the "type" extra and calls initShowView, which builds the fragment list,
 * attaches the adapter and page listener and opens the page named by the extra. initDate then
 * sends two OkGo requests whose callbacks write the counts and configure the server button. Tab
 * clicks and page swipes share one mapping (0 stock, 1 activation, 2 shared), so the highlighted
 * label follows the visible page.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.FragmentAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.fragment.BeenPresentedFragemnt;
import com.melterix.enjoytimepraisebar.fragment.PlaceholderFragment;
import com.melterix.enjoytimepraisebar.model.PosApplyInfo;
import com.melterix.enjoytimepraisebar.model.PosNumberInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;

import java.util.ArrayList;
import java.util.List;

//我的终端
public class StorehouseActivity extends BaseActivity {
    @Bind(R.id.ll_activation)
    LinearLayout activation;
    @Bind(R.id.ll_beenpresentedview)
    LinearLayout beenpresented;
    @Bind(R.id.ll_stock)
    LinearLayout stock;
    @Bind(R.id.tv_activation)
    TextView tv_activation;
    @Bind(R.id.tv_stock)
    TextView tv_stock;
    @Bind(R.id.tv_beenpresented)
    TextView tv_beenpresented;
    @Bind(R.id.tv_server)
    TextView tv_server;
    @Bind(R.id.tv_activate)
    TextView tv_activate;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.storehouse)
    TextView storehouse;
    @Bind(R.id.container)
    ViewPager viewPager;
    @Bind(R.id.title_bar_back_tvs)
    TextView title_bar_back_tvs;

    //该Fragment的list集合
    private List<Fragment> fragmentList;
    /**
     * Cached in initView; the page listener and resetTextView read it, so they must not run before
     * initView.
     */
    private Resources res;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * Raw "type" intent extra. Only "0" or "1" selects an opening page; any other value, null
     * included, leaves the pager on its first page with no label recolored.
     */
    private String type;

    /**
     * A single dialog shared by both server-status branches, which rewrite its text and button
     * each time they use it.
     */
    private RxDialogSure rxDialogSure;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_storehouse);
        res = getResources();
        setShowTitleReturn();
        setTitleTextCoclr(getResources().getColor(R.color.white));
        setTitleColor(getResources().getColor(R.color.light));
        setRightColor(getResources().getColor(R.color.white));
        setTitlebartext("我的终端");
        sethindtitleReturn();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        ((ImageView) findViewById(R.id.title_bar_back_img)).
                setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back_white));

        // This intent extra is separate from the stored "type" value that IsFacilitator sends as a
        // header.
        type = getIntent().getStringExtra("type");
        title_bar_back_tvs.setVisibility(View.GONE);
        rxDialogSure=new RxDialogSure(this);
        initShowView();

    }

    /**
     * The adapter must hold the fragments before setCurrentItem is called, and the listener is
     * attached first so that later page changes recolor the labels.
     */
    private void initShowView() {


        addAllFragmentToList();
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new TabOnPageChangeListener());
        initTabLine();

        // Example: type "1" greys stock and shared, highlights activation and moves to page 1, the
        // in-use fragment; "0" highlights stock and stays on page 0. The colors are set here
        // directly rather than left to the page listener.
        if ("1".equals(type)) {
            tv_stock.setTextColor(res.getColor(R.color.grey));
            tv_activation.setTextColor(res.getColor(R.color.light));
            tv_beenpresented.setTextColor(res.getColor(R.color.grey));
            viewPager.setCurrentItem(Integer.valueOf(type));
        } else if ("0".equals(type)) {
            tv_activation.setTextColor(res.getColor(R.color.grey));
            tv_stock.setTextColor(res.getColor(R.color.light));
            tv_beenpresented.setTextColor(res.getColor(R.color.grey));
            viewPager.setCurrentItem(Integer.valueOf(type));
        }
    }

    @Override
    protected void initDate() {

        initPosDate();
        IsFacilitator();
      
    }


    /**
     * Asks the server for the user's channel-manager status, sending session headers read from
     * SPUtil. A non-SUCCESS status shows the dialog at once. On SUCCESS, an isFacilitator of "1"
     * makes tv_server open the dialog when tapped, and any other value turns the button into plain
     * black-on-white text with no listener.
     */
    private void IsFacilitator() {
        // Tagged with the activity so OkGo can cancel it by tag; the cache mode may deliver a
        // stored reply before the network one.
        OkGo.<PosApplyInfo>post("https://api.example/app//api/v1/mobile/serviceprovider/isFacilitator")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .execute(new JsonCallback<PosApplyInfo>(this) {
                    @Override
                    public void onSuccess(Response<PosApplyInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {

                            // equals is called on the returned value, so a reply without
                            // isFacilitator throws a NullPointerException here.
                            if (response.body().getData().getIsFacilitator().equals("1")) {
                                tv_server.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (rxDialogSure != null) {
                                            rxDialogSure.show();
                                        }
                                        rxDialogSure.getTitleView().setVisibility(View.GONE);
                                        // Text and button are reset on every tap, so the dialog
                                        // shows this message whatever an earlier callback left in
                                        // it.
                                        rxDialogSure.setContent("请联系您的渠道经理，如果没有请联系客服");
                                        rxDialogSure.getSureView().setText("我知道了");
                                        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Cancelling only closes the dialog; the same
                                                // instance is shown again on the next tap.
                                                rxDialogSure.cancel();
                                            }
                                        });
                                    }
                                });
                            } else {
                                tv_server.setText("已成为渠道经理");
                                tv_server.setTextColor(getResources().getColor(R.color.black));
                                tv_server.setBackground(getResources().getDrawable(R.color.white));
                            }


                        } else {
                            // On a failure status the dialog opens immediately, without a tap, and
                            // tv_server keeps whatever text and listener it already had.
                            if (rxDialogSure != null) {
                                rxDialogSure.show();
                            }
                            rxDialogSure.getTitleView().setVisibility(View.GONE);
                            rxDialogSure.setContent("您还不够资格成为渠道经理");
                            rxDialogSure.getSureView().setText("我知道了");
                            rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rxDialogSure.cancel();
                                }
                            });
                        }
                    }
                });
    }

    //获取POS数据
    private void initPosDate() {
        // Sent without the session headers that IsFacilitator attaches.
        OkGo.<PosNumberInfo>post("https://api.example/app//api/v1/mobile/pos/getPosNumber")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<PosNumberInfo>(this) {
                    @Override
                    public void onSuccess(Response<PosNumberInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            // Each count is followed by a tab and the unit character, so a
                            // pos_send_num of 5 shows as 5, a tab, then 台. The sent, unactivated
                            // and in-use counts go to tv_number, storehouse and tv_activate.
                            tv_number.setText(response.body().getData().getData().getPos_send_num() + "	台");
                            storehouse.setText(response.body().getData().getData().getPos_unactivite_num() + "	台");
                            tv_activate.setText(response.body().getData().getData().getPos_use_num() + "	台");
                        } else {
                            // On failure the server's message is toasted and the previous counts
                            // stay on screen.
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * 获取屏幕宽度
     */
    private void initTabLine() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the default display's width in pixels in screenWidth.
        screenWidth = dm.widthPixels;


    }

    /**
     * 将fragment 添加到Fragmentlist 中
     */
    private void addAllFragmentToList() {
        fragmentList = new ArrayList<>();

        // List order fixes the page indices: 0 is PlaceholderFragment (stock), 1 is
        // InUseTerminalFragemnt (activation) and 2 is BeenPresentedFragemnt (shared). The tab
        // handlers and onPageSelected rely on this order.
        fragmentList.add(new PlaceholderFragment());
        fragmentList.add(new InUseTerminalFragemnt());
        fragmentList.add(new BeenPresentedFragemnt());

    }

    //激活
    @OnClick(R.id.ll_activation)
    public void Activation(View view) {
        // Routes through TabOnClickListener so that clicks and swipes both end in setCurrentItem,
        // leaving the recoloring to onPageSelected.
        new TabOnClickListener(1).onClick(view);
    }

    //库存
    @OnClick(R.id.ll_stock)
    public void stock(View view) {
        new TabOnClickListener(0).onClick(view);
    }

    //已分享
    @OnClick(R.id.ll_beenpresentedview)
    public void beenPresented(View view) {
        new TabOnClickListener(2).onClick(view);
    }


    /**
     * 选项卡被点击的时候，切换到对应下标的ViewPager页
     */
    public class TabOnClickListener implements View.OnClickListener {
        /**
         * The page index is fixed when the listener is built; a click that arrives before the
         * pager is bound is ignored by the null check.
         */
        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (viewPager != null) {
                viewPager.setCurrentItem(index);

            }
        }
    }


    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every label is reset first so only the selected one is highlighted; a position
            // outside 0–2 leaves all three reset.
            resetTextView();
            switch (position) {
                case 0:
                    tv_stock.setTextColor(res.getColor(R.color.light));
                    break;
                case 1:
                    tv_activation.setTextColor(res.getColor(R.color.light));
                    break;
                case 2:
                    tv_beenpresented.setTextColor(res.getColor(R.color.light));
                    break;
                default:
                    break;
            }


        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    private void resetTextView() {
        // main_gray differs from the grey that initShowView uses for unselected labels, so the
        // unselected shade can change after the first page switch.
        tv_activation.setTextColor(res.getColor(R.color.main_gray));
        tv_stock.setTextColor(res.getColor(R.color.main_gray));
        tv_beenpresented.setTextColor(res.getColor(R.color.main_gray));

    }

}
