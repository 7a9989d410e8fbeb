/*
 * Lists the user's vouchers for an order and returns the chosen one to the calling screen.
 * initView reads the id, data and number extras, wires the pull-to-refresh list to a
 * VouchereAdapter over the shared data list and sets the click handlers. initDate, which needs the
 * views initView set up, loads page 0 and asks whether expired vouchers exist. Each list response
 * appends to data, switches between the list and empty-state views and marks the voucher whose id
 * matches the incoming id. Tapping a voucher or the opt-out check box puts the result on the
 * launching intent, sets result code 100 and finishes.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.VouchereAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.newmodel.PromotionVoucherModel;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 抵用券
 */

public class VouchereActivity extends BaseActivity {

    @Bind(R.id.chebox)
    CheckBox chebox;//不使用抵用券
    @Bind(R.id.ll_unavailable)
    LinearLayout ll_unavailable;
    @Bind(R.id.ll_no_vouchere)
    LinearLayout ll_no_vouchere;
    private VouchereAdapter vouchereAdapter;
    /**
     * Backing list shared with the adapter; responses only append to it, so it must be cleared
     * before page 0 is requested again or old items would stay in front.
     */
    private List<PromotionVoucherModel.DataBean> data = new ArrayList<>();
    private int page;
    /**
     * The intent that started this activity, reused as the result intent, so extras put on it are
     * returned together with the ones the caller sent.
     */
    private Intent intent;
    /**
     * The voucher handed back to the caller; set to null when the user opts out.
     */
    private PromotionVoucherModel.DataBean dataBean;
    /**
     * Payload taken from the "data" extra and passed back unchanged in the result, as is number.
     */
    private Serializable seria_data;
    /**
     * Serves twice: as the prom_id filter for every list request and as the id of the voucher to
     * preselect.
     */
    private String id;
    /**
     * Holds the latest page from the server only until it is appended to data.
     */
    private List<PromotionVoucherModel.DataBean> listben;
    private PullToRefreshLayout refresh_view;
    private PullableRecyclerView vouchere_recy_view;
    @Bind(R.id.ll_data)
    LinearLayout ll_data;
    @Bind(R.id.fl_data)
    FrameLayout fl_data;
    private String number;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vouchere);
        setTitlebartext("抵用券");
        setTitleColor(getResources().getColor(R.color.white));
        setTitleTextCoclr(getResources().getColor(R.color.tv_color));
        ((ImageView) findViewById(R.id.title_bar_back_img)).setImageDrawable(getResources().getDrawable(R.drawable.btn_nav_back));
        TvColormFinish(getResources().getColor(R.color.light));
        //供返回使用
        setShowTitleReturn();
        //供隐藏返回键使用
        sethindtitleReturn();
        intent = getIntent();
        // An empty or missing id means no voucher is preselected, and the list callback then
        // checks the opt-out box.
        id = intent.getStringExtra("id");
        seria_data = intent.getSerializableExtra("data");
        number = intent.getStringExtra("number");
        refresh_view = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        // The recycler view is taken from the refresh layout rather than found by id, so the
        // adapter and layout manager act on the list that layout drives.
        vouchere_recy_view = ((PullableRecyclerView) refresh_view.getPullableView());
        vouchereAdapter = new VouchereAdapter(this, data);
        vouchere_recy_view.setAdapter(vouchereAdapter);
        //状态栏深色字体
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        //不允许上拉下拉
        refresh_view.setPullDownEnable(false);
        // Pulling stays off until a page with items arrives; the list callback turns it back on.
        refresh_view.setPullUpEnable(false);
        vouchere_recy_view.setLayoutManager(new FullyLinearLayoutManager(this));

        //不可用抵用券
        ((LinearLayout) findViewById(R.id.ll_unavailable)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the expired-voucher screen, then, only if items are loaded, empties the
                // list and requests page 0 again so paging restarts from the top.
                startActivity(new Intent(VouchereActivity.this, UnavailableActivity.class));
                if (data.size() > 0) {
                    data.clear();
                    page = 0;
                    vouchereAdapter.notifyDataSetChanged();
                    selectPromotionVoucherList(id, null, page);
                }
            }
        });

        //不使用抵用券
        chebox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opting out returns a null dataBean, isvouchere_id false and the pass-through
                // data and number; it uses the same result code 100 as a voucher pick, so the two
                // differ only in their extras.
                dataBean = null;
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("data", seria_data);
                intent.putExtra("number", number);
                intent.putExtra("isvouchere_id", false);
                setResult(100, intent);
                finish();
            }
        });


    }

    @Override
    protected void initDate() {
        // Paging is reset only when items are already present, so calling this again does not
        // append page 0 after earlier pages.
        if (data.size() > 0) {
            page = 0;
            data.clear();
        }
        //抵用券列表
        selectPromotionVoucherList(id, null, page);
        //获取判断是否有历史抵用券
        selectPastPromotionVoucher();

        // The listener is attached after the first request; pulling is disabled until a non-empty
        // page arrives anyway.
        refresh_view.setOnPullListener(new PullListener());
    }

    /***
     * 是否含有过期抵用券
     */
    private void selectPastPromotionVoucher() {
        OkGo.<Code>post("http://api.example/app//api/v2/mobile/posorder/selectPastPromotionVoucher")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<Code>(this) {
                    @Override
                    public void onSuccess(Response<Code> response) {
                        // The expired-voucher entry is shown only when the code equals "20000" and
                        // is_show_past is true; any other code shows the server message and leaves
                        // the entry as it was.
                        if ("20000".equals(response.body().getCode())) {
                            if (response.body().getData().is_show_past()) {
                                ll_unavailable.setVisibility(View.VISIBLE);
                            } else {
                                ll_unavailable.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(response.body().getMsg());
                        }

                    }
                });
    }


    /**
     * 获取抵用券列表
     */
    private void selectPromotionVoucherList(String prom_id, String use_state, int page) {
        // use_state is always sent as null here. page starts at 0, grows through load-more and
        // goes back to 0 when the list is loaded again.
        OkGo.<PromotionVoucherModel>post("http://api.example/app//api/v2/mobile/posorder/selectPromotionVoucherList")//
                .tag(this)//
                .params("prom_id", prom_id)//
                .params("use_state", use_state)//
                .params("page", page)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new DialogCallback<PromotionVoucherModel>(VouchereActivity.this) {
                    @Override
                    public void onSuccess(Response<PromotionVoucherModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            listben = response.body().getData();
                            // A null list shows the empty view at once, while an empty list shows
                            // it only if nothing was loaded before, so an empty later page leaves
                            // existing items and the pull state alone.
                            if (listben == null) {
                                fl_data.setVisibility(View.GONE);
                                ll_data.setVisibility(View.VISIBLE);
                                ll_no_vouchere.setVisibility(View.GONE);
                            } else {
                                if (listben.size() > 0) {
                                    // New items are appended to earlier pages, never replacing
                                    // them.
                                    data.addAll(listben);
                                    ll_no_vouchere.setVisibility(View.VISIBLE);
                                    fl_data.setVisibility(View.VISIBLE);
                                    ll_data.setVisibility(View.GONE);
                                    refresh_view.setPullDownEnable(true);
                                    refresh_view.setPullUpEnable(true);
                                } else if (data.isEmpty()) {
                                    //没有数据
                                    ll_no_vouchere.setVisibility(View.GONE);
                                    fl_data.setVisibility(View.GONE);
                                    ll_data.setVisibility(View.VISIBLE);
                                    refresh_view.setPullDownEnable(false);
                                    refresh_view.setPullUpEnable(false);
                                }
                                vouchereAdapter.notifyDataSetChanged();

                                //有id就选中对应的抵用券
                                if (!TextUtils.isEmpty(id)) {
                                    for (PromotionVoucherModel.DataBean dataBean : data) {
                                        if (id.equals(dataBean.getId())) {
                                            dataBean.setIs_select(true);
                                        } else {
                                            dataBean.setIs_select(false);
                                        }
                                    }
                                } else {//没有id就都不选中，勾选不使用抵用券
                                    for (PromotionVoucherModel.DataBean dataBean : data) {
                                        dataBean.setIs_select(false);
                                    }
                                    // setChecked only changes the box's state; the click listener
                                    // that returns the opt-out result runs only on a real tap.
                                    chebox.setChecked(true);
                                }
                                // These handlers are set again on each successful non-null
                                // response and always read the current data list.
                                vouchereAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (data.size() > 0) {
                                            // All flags are cleared first so that only the tapped
                                            // voucher ends up selected before the result is sent.
                                            for (PromotionVoucherModel.DataBean bean : data) {
                                                bean.setIs_select(false);
                                            }
                                            // The tapped item is looked up in data by the adapter
                                            // position.
                                            dataBean = data.get(position);
                                            dataBean.setIs_select(true);
                                            adapter.notifyDataSetChanged();
                                            if (dataBean != null) {
                                                // A tap on a child view puts only dataBean on the
                                                // intent; data and number stay as the caller sent
                                                // them on the same intent.
                                                intent.putExtra("dataBean", dataBean);
                                                setResult(100, intent);
                                            }
                                            finish();
                                        }
                                    }
                                });
                                vouchereAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (data.size() > 0) {
                                            for (PromotionVoucherModel.DataBean bean : data) {
                                                bean.setIs_select(false);
                                            }
                                            dataBean = data.get(position);
                                            dataBean.setIs_select(true);
                                            adapter.notifyDataSetChanged();
                                            if (dataBean != null) {
                                                intent.putExtra("dataBean", dataBean);
                                                // A tap on the row also writes back the pass-through
                                                // data and number before setting the result.
                                                intent.putExtra("data", seria_data);
                                                intent.putExtra("number", number);
                                                setResult(100, intent);
                                            }
                                            finish();
                                        }
                                    }
                                });

                            }
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }


    /**
     * 上拉下拉
     */
    private class PullListener implements PullToRefreshLayout.OnPullListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down does not reload the list; it only closes the refresh header after 300 ms.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 300);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (vouchereAdapter != null) {
                        // Load-more advances page and requests it after a 300 ms delay; the header
                        // is closed straight away without waiting for the response, whose items
                        // are appended when it arrives.
                        page++;
                        selectPromotionVoucherList(id, null, page);
                    }
                    refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 300);
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class; nothing is released here.
        super.onDestroy();
    }

}
