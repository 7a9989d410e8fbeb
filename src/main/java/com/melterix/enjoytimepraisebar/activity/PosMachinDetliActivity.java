/*
 * Shows the detail screen for one POS terminal. initView reads the terminal id and record time
 * from the launching intent and posts them to the content endpoint. On success the handler fills
 * the header text views, styles the two activation buttons and replaces the trade rows shown by
 * the RecyclerView. initDate wires the pull-to-refresh layout and the adapter, and its pull
 * gestures re-run the same request with a reset or larger limit. The stored data bean lets the
 * tips button call getUpPosInfo, which shows upgrade progress in a dialog.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.PosMachinDetileAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.PosDetilDate;
import com.melterix.enjoytimepraisebar.model.UpPosInfo;
import com.melterix.enjoytimepraisebar.utils.BigDecimalUtils;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PosMachinDetliActivity extends BaseActivity {
    private PullToRefreshLayout refresh_view;
    private PullableRecyclerView recy_view;

    private PosMachinDetileAdapter posMachinAdapter;

    //终端id
    private String posid;
    /**
     * Finish-time filter taken from the intent and sent as the finishtime request parameter.
     */
    private String recordtime;
    /**
     * Latest data bean from a successful content response; it stays null until then, and
     * getUpPosInfo reads the terminal id from it.
     */
    private PosDetilDate.DataBean data;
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
     * One dialog, created in initView, reused and reconfigured for every upgrade-info response.
     */
    private RxDialogSure rxDialogSure = null;

    /**
     * Backing list shared with the adapter by reference; the success handler clears and refills it
     * in place, so notifyDataSetChanged makes the adapter show the new rows.
     */
    private List<PosDetilDate.DataBean.TradeListBean> list = new ArrayList<>();
    /**
     * Page size sent to the server. Paging grows this value instead of advancing nextIndex: 5 at
     * start, 10 after one load-more, 15 after two; a pull-down resets it to 5.
     */
    private int limit = 5;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pos_machin_detli);
        // posid keys both the content request and the pos_id extra handed to
        // PosUpdaManagerActivity.
        posid = getIntent().getStringExtra("posid");
        recordtime = getIntent().getStringExtra("recordtime");
        Log.i("PosMachinDetliActivity", posid + "");
        rxDialogSure = new RxDialogSure(this);
        //请求数据
        UpInitDate("", limit + "");
    }

    /**
     * Every caller passes an empty nextIndex, so each call asks for the first limit trades, and a
     * non-empty result replaces the whole list rather than appending to it.
     */
    private void UpInitDate(String nextIndex, String limits) {
        OkGo.<PosDetilDate>post("http://server.example/app//api/v1/mobile/pos/content")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("posid", posid)
                .params("finishtime", recordtime)
                .params("nextIndex", nextIndex)
                .params("limit", limits)
                .execute(new DialogCallback<PosDetilDate>(this) {
                    @Override
                    public void onSuccess(Response<PosDetilDate> response) {
                        // Only a SUCCESS status updates the screen and the listeners; any other
                        // status leaves the views and the list as they were.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            data = response.body().getData();
                            if (data != null) {
                                List<PosDetilDate.DataBean.TradeListBean> TradeList = data.getTradeList();
                                // A non-empty trade list replaces the rows and enables both
                                // gestures. An empty one keeps the old rows and disables both
                                // gestures, so no further refresh or load-more can be triggered
                                // from the list.
                                if (TradeList.size() > 0) {
                                    list.clear();
                                    list.addAll(TradeList);
                                    posMachinAdapter.notifyDataSetChanged();
                                    refresh_view.setPullDownEnable(true);
                                    refresh_view.setPullUpEnable(true);
                                } else {
                                    refresh_view.setPullDownEnable(false);
                                    refresh_view.setPullUpEnable(false);
                                }
                                pos_name.setText("" + data.getPos().getName());
                                if (data.getPosLevelName() != null)
                                    jibie.setText("风险级别: " + data.getPosLevelName());
                                if (data.getSeller_no() != null)
                                    number.setText("收款账号 " + data.getSeller_no());

                                // The limit line is written when either value is present; an
                                // absent one is concatenated as the text null.
                                if (data.getMoney_cost() != null || data.getTransaction_price() != null) {
                                    xiane.setText("花呗单笔限额: " + data.getMoney_cost() + " 交易均价: " + data.getTransaction_price());
                                }
                                if (data.getPos().getPosSetting().getPresentFeeRate() != null) {
                                    fenqishouxufei.setText("普通交易手续费率: " + BigDecimalUtils.ToBigDecimal(data.getPos().getPosSetting().getPresentFeeRate()));
                                }


                                // The instalment rate line uses the 12-period rate field, and the
                                // fee line uses tradeFeeRate.
                                if (data.getPos() != null) {
                                    fenqifeil.setText("分期费率: " + BigDecimalUtils.ToBigDecimal(data.getPos().getPosSetting().getInstalmentFeeRate_12()));
                                    zhifufenl.setText("分期手续费: " + BigDecimalUtils.ToBigDecimal(data.getPos().getPosSetting().getTradeFeeRate()));
                                }


                                // An instalment flag of "0" gives the outlined drawable and keeps
                                // the button clickable. Any other value gives the filled style and
                                // disables the button, so its click listener cannot fire.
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
                                // Same rule for the huabei flag on its own button.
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
                            // Both activation buttons open PosUpdaManagerActivity for this
                            // terminal with the same title extra. The listeners are set again on
                            // each successful response, replacing the earlier ones.
                            kaitongfenqi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(PosMachinDetliActivity.this, PosUpdaManagerActivity.class).putExtra("titlename", "购买更多服务").putExtra("pos_id", posid));
                                }
                            });
                            kaitonghuabei.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(PosMachinDetliActivity.this, PosUpdaManagerActivity.class).putExtra("titlename", "购买更多服务").putExtra("pos_id", posid));
                                }
                            });
                            btn_yugu_tips.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // getUpPosInfo dereferences data for the terminal id, so a tap
                                    // does nothing until a successful response has stored it.
                                    if (data != null) {
                                        getUpPosInfo();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected void initDate() {
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        recy_view = (PullableRecyclerView) findViewById(R.id.rv_recyview);
        // Replaces the findViewById result with the refresh layout's pullable child, so the layout
        // manager and adapter are attached to that child.
        recy_view = (PullableRecyclerView) refresh_view.getPullableView();
        // Both gestures start disabled; only a successful response with at least one trade turns
        // them on.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);

        //创建并设置Adapter
        posMachinAdapter = new PosMachinDetileAdapter(this, list);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setScrollEnabled(true);
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        recy_view.setAdapter(posMachinAdapter);
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // Runs 300 ms after the pull, on the thread that created the Handler. It
                        // clears the rows, resets the page size to 5 and refetches. refreshFinish
                        // is called right after the request is sent, not when its response
                        // arrives.
                        list.clear();
                        limit = 5;
                        UpInitDate("", limit + "");
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        if (posMachinAdapter != null) {
                            // Each load-more asks for five more rows counted from the start, for
                            // example 10 instead of 5, and the response then replaces the whole
                            // list.
                            limit = limit + 5;
                            UpInitDate("", limit + "");
                        }

                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    /**
     * Fetches upgrade progress for the terminal id stored in data's pos settings and shows it in
     * the shared dialog; callers must make sure data is non-null first.
     */
    private void getUpPosInfo() {
        // Unlike the content request, this one also sends token, timestamp, clientDigest and type
        // headers.
        OkGo.<UpPosInfo>post("http://server.example/app//api/v1/mobile/pos/getUpPosInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("id", data.getPos().getPosSetting().getPosid())
                .execute(new DialogCallback<UpPosInfo>(this) {
                    @Override
                    public void onSuccess(Response<UpPosInfo> response) {
                        // Any exception thrown while reading the response, such as a missing data
                        // or upInfo part, shows a generic network toast instead.
                        try {
                            if ("SUCCESS".equals(response.body().getStatus())) {
                                if (rxDialogSure != null) {
                                    // The dialog is shown before its content, button text and
                                    // title visibility are set, so those changes apply to the
                                    // dialog already on screen.
                                    rxDialogSure.show();
                                }
                                UpPosInfo.DataBean.UpInfoBean upInfo = response.body().getData().getUpInfo();
                                // The confirm button only dismisses the dialog.
                                rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rxDialogSure.cancel();
                                    }
                                });

                                // At the top level only the first explanatory line is shown.
                                // Otherwise a second line adds the remaining day count and the
                                // daily trade-count and amount thresholds taken from upInfo.
                                if (upInfo.isMaxlevel()) {
                                    rxDialogSure.setTitle("");
                                    rxDialogSure.setContent("1、终端级别越高，花呗单笔限额、分期限额等限额越大，可以累积正常使用天数进行升级。");
                                } else {
                                    rxDialogSure.setTitle("");
                                    rxDialogSure.setContent("1、终端级别越高，花呗单笔限额、分期限额等限额越大，可以累积正常使用天数进行升级。\n2、当前距升级还差" + response.body().getData().getUpInfo().getCount() + "天,每日成功收款大于" + upInfo.getTimes() + "笔且总金额大于" + upInfo.getMoney() + "元计1天");
                                }


                                rxDialogSure.getSureView().setText("我知道了");
                                // The title is blanked and hidden in both cases, leaving only the
                                // content text and the confirm button.
                                rxDialogSure.getTitleView().setVisibility(View.GONE);
                            } else {
                                // A status other than SUCCESS shows the message carried in upInfo
                                // as a short toast.
                                Toast.makeText(PosMachinDetliActivity.this, response.body().getData().getUpInfo().getMeg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(PosMachinDetliActivity.this, "请检测网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
