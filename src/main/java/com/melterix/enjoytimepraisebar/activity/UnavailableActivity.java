/*
 * Shows a paged list of promotion vouchers fetched from the server, with an empty-state layout
 * when a reply carries no list. initView builds the title bar and the list and binds the adapter
 * to the shared data list. initDate then sends the first request with use_state "2" and registers
 * pull handlers that request again with use_state null. Each successful reply is appended to data,
 * and nothing here clears it, so the shown list only grows while the activity lives.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.UnacailableAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.newmodel.PromotionVoucherModel;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 不可用页面
 */
public class UnavailableActivity extends BaseActivity {

    private LinearLayout ll_data;//不可用
    private PullToRefreshLayout refresh_view;
    private PullableRecyclerView vouchere_recy_view;
    private UnacailableAdapter unacailableAdapter;
    private int page;//页数
    private List<PromotionVoucherModel.DataBean> listben;
    /**
     * Every voucher received so far; the adapter is built on this same list object, so items
     * appended here are what the list shows once the adapter is set.
     */
    private List<PromotionVoucherModel.DataBean> data = new ArrayList<>();
    private PromotionVoucherModel.DataBean dataBean;
    private String id;
    private Intent intent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_unavailable);
        setTitlebartext("不可用抵用券");
        setTitleColor(getResources().getColor(R.color.white));
        setTitleTextCoclr(getResources().getColor(R.color.tv_color));//设置title的颜色
        ImageView img = (ImageView) findViewById(R.id.title_bar_back_img);
        img.setImageDrawable(getResources().getDrawable(R.drawable.btn_nav_back));
        TvColormFinish(getResources().getColor(R.color.light));//设置返回键布局的背景颜色
        setShowTitleReturn();//设置展示返回键
        sethindtitleReturn();
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        vouchere_recy_view = (PullableRecyclerView) refresh_view.getPullableView();
        // Pull-down and pull-up are both turned off here, so the listener set in initDate only
        // matters if pulling is enabled again.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        vouchere_recy_view.setLayoutManager(new FullyLinearLayoutManager(this));
        unacailableAdapter = new UnacailableAdapter(data);
    }

    @Override
    protected void initDate() {
        selectPromotionVoucherList(id, "2", page);
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Each handler waits 300 ms before reloading and then marks the pull finished;
                // refreshFinish(0) runs right after the request is sent, not when its reply
                // arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // A refresh asks for page 0 with no use_state, and its reply is appended
                        // to data rather than replacing it.
                        selectPromotionVoucherList(id, null, 0);
                        refresh_view.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //在原来的数据上增加
                        page++;
                        // page is raised before the request, so starting from 0 the first
                        // load-more asks for page 1.
                        selectPromotionVoucherList(id, null, page);
                        refresh_view.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    private void selectPromotionVoucherList(String prom_id, String use_state, int page) {
        OkGo.<PromotionVoucherModel>post("http://api.shop.example/app//api/v2/mobile/posorder/selectPromotionVoucherList")
                .tag(this)
                .params("prom_id", prom_id)
                .params("use_state", use_state)
                .params("page", page)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<PromotionVoucherModel>(this) {
                    @Override
                    public void onSuccess(Response<PromotionVoucherModel> response) {
                        // Only code "20000" counts as success; any other code shows the server's
                        // msg as a toast and leaves the list untouched.
                        if ("20000".equals(response.body().getCode())) {
                            listben = response.body().getData();
                            if (listben != null) {
                                if (listben.size() > 0) {
                                    data.addAll(listben);
                                    vouchere_recy_view.setAdapter(unacailableAdapter);
                                }
                                // An empty but non-null reply while data is still empty matches
                                // neither branch, so both views keep their earlier visibility.
                                if (data != null) {
                                    if (data.size() > 0) {
                                        ll_data.setVisibility(View.GONE);
                                        refresh_view.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ll_data.setVisibility(View.VISIBLE);
                                    refresh_view.setVisibility(View.GONE);
                                }
                            } else {
                                // A null list in a successful reply shows the empty layout and
                                // hides the list, even when earlier pages had loaded items.
                                ll_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

}
