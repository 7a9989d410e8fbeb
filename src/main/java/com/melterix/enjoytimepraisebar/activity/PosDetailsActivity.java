/*
 * Shows one POS terminal's details. initView sets the layout, reads the "posid" and "titlename"
 * extras, gives two lists horizontal layouts, wires three click targets that open other screens
 * with the terminal id, and then calls initQuota. initQuota posts the id, and on a response whose
 * code is "20000" stores the data bean, which initLevel reads to build the diamond row. It then
 * fills the text views, the cost list and the visibility of the two fee sections. The data field
 * is shared state set only in that callback, so initLevel must run after it is assigned.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.LevelAdapter;
import com.melterix.enjoytimepraisebar.adapter.QuotaAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.newmodel.NewPosDetailsModel;
import com.melterix.enjoytimepraisebar.newmodel.PosDetails;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PosDetailsActivity extends BaseActivity {

    @Bind(R.id.recy_view)
    RecyclerView recy_view;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.mailbox)
    TextView mailbox;
    @Bind(R.id.poslevel)
    TextView poslevel;
    @Bind(R.id.pay_service)
    TextView pay_service;
    @Bind(R.id.present_type)
    TextView present_type;
    @Bind(R.id.fq_type)
    TextView fq_type;
    @Bind(R.id.presentfeerate)
    TextView presentfeerate;
    @Bind(R.id.tradefeerate)
    TextView tradefeerate;
    /**
     * Holds the cost-list adapter; a new one replaces it on every successful response.
     */
    private QuotaAdapter levelAdapter;
    @Bind(R.id.pos_level)
    LinearLayout pos_level;
    @Bind(R.id.fenqi_top)
    View fenqi_top;
    /**
     * Terminal id from the "posid" extra, null if the launching intent left it out; it is posted
     * to the server and passed to every screen opened from here.
     */
    private String posid;
    /**
     * These three views are looked up with findViewById in initView rather than bound.
     */
    private RecyclerView quota_recy_view;
    private RecyclerView fq_fee_recy_view;

    private LinearLayout ll_flowing_statistics;
    @Bind(R.id.ll_ishuabei)
    LinearLayout ll_ishuabei;
    @Bind(R.id.ll_instalment)
    LinearLayout ll_instalment;
    @Bind(R.id.pos_name)
    TextView pos_name;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pos_details);
        setShowTitleReturn();
        setTitlebartext("终端详情");
        setTitleColor(getResources().getColor(R.color.light));
        // findViewById only finds these after setContentView above has inflated the layout; called
        // earlier they would be null.
        quota_recy_view = (RecyclerView) findViewById(R.id.quota_recy_view);
        fq_fee_recy_view = (RecyclerView) findViewById(R.id.fq_fee_recy_view);
        ll_flowing_statistics = (LinearLayout) findViewById(R.id.ll_flowing_statistics);



        posid = getIntent().getStringExtra("posid");

        StatusBarUtil.setColor(this,getResources().getColor(R.color.light),0);
        // Horizontal layout for the cost list, with scrolling left on so items wider than the
        // screen stay reachable.
        FullyLinearLayoutManager manager2 = new  FullyLinearLayoutManager(PosDetailsActivity.this);
        manager2.setScrollEnabled(true);
        manager2.setOrientation(OrientationHelper.HORIZONTAL);
        quota_recy_view.setLayoutManager(manager2);
        pos_name.setText(getIntent().getStringExtra("titlename"));


        FullyLinearLayoutManager manager3 = new  FullyLinearLayoutManager(PosDetailsActivity.this);
        manager3.setScrollEnabled(true);
        manager3.setOrientation(OrientationHelper.HORIZONTAL);
        fq_fee_recy_view.setLayoutManager(manager3);

        // Runs after both layout managers are set, since the callback attaches an adapter to
        // quota_recy_view.
        initQuota(posid);

        ll_flowing_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PosDetailsActivity.this,FlowingStatisticsActivity.class)
                        .putExtra("posid",posid));
            }
        });


        pay_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen gets the id under "pos_id", and String.valueOf turns a null posid
                // into the text "null", while the other two intents pass the raw value under
                // "posid".
                Intent intent = new Intent(PosDetailsActivity.this, PosUpdaManagerActivity.class)
                        .putExtra("pos_id", String.valueOf(posid))
                        .putExtra("titlename", "购买更多服务")
                        .putExtra("url","http://pos.service.example/client/index.html#/pos/payPOS?pageType=android&level=1");
                startActivity(intent);
            }
        });


        pos_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PosDetailsActivity.this,TerminallevelActivity.class)
                        .putExtra("posid",posid));
            }
        });
    }



    private void initQuota(String posids) {
        // The cache mode asks OkGo to use a cached copy before going to the network.
        PostRequest post = OkGo.<PosDetails>post("http://service.example/app//api/v2/mobile/pos/posDetail")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        post.params("posid",posids);
        post.execute(new DialogCallback<PosDetails>(this) {
            @Override
            public void onSuccess(Response<PosDetails> response) {
                // Only the body code "20000" updates the screen; any other code leaves the views
                // as they were, with no message shown here.
                if ("20000".equals(response.body().getCode())) {
                    // Stored before initLevel, which reads the diamond counts from this field.
                    data = response.body().getData();
                    initLevel();
                    tv_money.setText(data.getTransaction_price());
                    mailbox.setText(data.getSeller_no());
                    poslevel.setText(data.getPoslevel());
                    // The cost list comes as PosDetails beans; QuotaAdapter shows the same name and value.
                    List<NewPosDetailsModel.Databen.Cost> costs = new ArrayList<>();
                    // A null cost list still produces an adapter, just an empty one.
                    if (data.getListCost() != null) {
                        for (PosDetails.DataBean.ListCostBean bean : data.getListCost()) {
                            NewPosDetailsModel.Databen.Cost cost = new NewPosDetailsModel.Databen.Cost();
                            cost.setName(bean.getName());
                            cost.setValue(bean.getValue());
                            costs.add(cost);
                        }
                    }
                    levelAdapter = new QuotaAdapter(PosDetailsActivity.this, costs);
                    quota_recy_view.setAdapter(levelAdapter);
                    //花呗手续费 如果为1 有花呗手续费不为则没有
                    if("1".equals(data.getIs_huabe())){
                        ll_ishuabei.setVisibility(View.VISIBLE);
                    }else{
                        ll_ishuabei.setVisibility(View.GONE);
                    }
                    //分期付款手续费 如果为1有分期付款手续费 不为则没有
                    if("1".equals(data.getIs_instalment())){
                        ll_instalment.setVisibility(View.VISIBLE);
                        // fenqi_top is shown and hidden together with ll_instalment so the two
                        // stay in sync.
                        fenqi_top.setVisibility(View.VISIBLE);
                    }else{
                        ll_instalment.setVisibility(View.GONE);
                        fenqi_top.setVisibility(View.GONE);
                    }
                    present_type.setText(data.getPresent_type());//优惠类型
                    fq_type.setText(data.getFq_type());//签约类型
                    presentfeerate.setText(data.getPresentFeeRate());//优惠费率
                    tradefeerate.setText(data.getTradeFeeRate());//结算费率
                }
            }
        });
    }

    @Override
    protected void initDate() {


    }

    /**
     * Null until the first successful response; set only in initQuota's callback.
     */
    private PosDetails.DataBean data;

    /**
     * Rebuilt from scratch on each initLevel call, so a repeated response does not append icons
     * twice.
     */
    private List<Drawable> listlevel;

    private List<String> listlevel1;

    /*
    *等级钻石
    * */
    private void initLevel() {
        // One drawable per diamond, big ones first: big 2 and small 3 give five icons, two large
        // then three small; a count of zero or less runs its loop zero times.
        listlevel = new ArrayList<>();
        int maxStar = data.getBig_diamond();
        int minStar = data.getSmall_diamond();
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
        // Scrolling is off so the row stays fixed; the context comes from RxTool rather than the
        // activity.
        FullyLinearLayoutManager manager2 = new  FullyLinearLayoutManager(RxTool.getContext());
        manager2.setScrollEnabled(false);
        manager2.setOrientation(OrientationHelper.HORIZONTAL);
        recy_view.setLayoutManager(manager2);
        // This local shadows the levelAdapter field, so the field keeps the QuotaAdapter.
        LevelAdapter levelAdapter = new LevelAdapter(PosDetailsActivity.this, listlevel);
        recy_view.setAdapter(levelAdapter);
        // Tapping any diamond opens the same level screen as tapping pos_level.
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(PosDetailsActivity.this,TerminallevelActivity.class)
                        .putExtra("posid",posid));
            }
        });
    }



}
