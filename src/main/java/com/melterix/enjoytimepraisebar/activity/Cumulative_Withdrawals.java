/*
 * Withdrawal-history screen that shows a paged list of withdrawal records in a pull-to-refresh
 * recycler. initView wires the list and the pull handlers, and initDate fetches the first page.
 * listben is the single list shared by the adapter, the fetch callback and the lifecycle methods.
 * Pausing empties it and sets a flag, so resuming refetches from the start. Pull-up loading
 * requests the next page using the last record's id as the cursor and appends the result.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.WithdrawalAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.WithDrawalModel;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class Cumulative_Withdrawals extends BaseActivity {

    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private PullableRecyclerView pullableView;
    private WithdrawalAdapter withdrawalAdapter;
    /**
     * True only between a pause that cleared a non-empty list and the next resume.
     */
    private boolean clearedOnPause;
    private List<WithDrawalModel.DataBean> listben = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cumulative__withdrawals);
        setTitlebartext("累积提现");
        setShowTitleReturn();
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImageView back = (ImageView) findViewById(R.id.title_bar_back_img);
        back.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_nav_back));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();//全局设置状态栏暗色调启用黑色字体

        // The pull handlers are installed here, before the adapter is attached. Both pull
        // directions start disabled until the first fetch returns rows.
        pullableView = (PullableRecyclerView) refresh_view.getPullableView();
        initPullData();//上拉加载更多
        pullableView.setLayoutManager(new FullyLinearLayoutManager(this));
        withdrawalAdapter = new WithdrawalAdapter(this, listben);
        pullableView.setAdapter(withdrawalAdapter);
        withdrawalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped record's id passed as a string extra
                // under the key id.
                WithDrawalModel.DataBean dataBean = (WithDrawalModel.DataBean) adapter.getItem(position);
                startActivity(new Intent(Cumulative_Withdrawals.this,
                        WalletDetailActivity.class).putExtra("id", String.valueOf(dataBean.getId())));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing here means the list is rebuilt from the first page on return. Appending to the
        // old rows would otherwise duplicate them.
        if (listben.size() > 0) {
            listben.clear();
            withdrawalAdapter.notifyDataSetChanged();
            clearedOnPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the request, so a second resume without another pause does not
        // fetch again.
        if (clearedOnPause) {
            clearedOnPause = false;
            getWithdrawList("", "");
        }
    }

    @Override
    protected void initDate() {
        // Empty cursor and limit ask for the first page.
        getWithdrawList("", "");
    }

    /**
     * st is the id cursor, which is empty for the first page. listsize is the page size as text.
     * Results are always appended to listben, never replacing it.
     */
    private void getWithdrawList(String st, String listsize) {
        OkGo.<WithDrawalModel>post("http://backend.example/service//api/v2/mobile/wallet/getWithdrawList")
                .params("nextIndex",st)
                .params("limit",listsize)
                .execute(new JsonCallback<WithDrawalModel>(this) {
                    @Override
                    public void onSuccess(Response<WithDrawalModel> response) {
                        if("20000".equals(response.body().getCode())){
                            List<WithDrawalModel.DataBean> data = response.body().getData();
                            if (data != null && data.size()>0) {
                                listben.addAll(data);
                            }
                            // The row count after appending decides the layout. With at least one
                            // row, pull-up is enabled and the list is shown. With none, the
                            // no-data layout replaces the list.
                            if (listben != null && listben.size()>0) {
                                refresh_view.setPullUpEnable(true);
                                ll_no_data.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                            } else {
                                refresh_view.setPullUpEnable(false);
                                ll_no_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                            }
                            // The adapter is only notified when rows exist. The empty case was
                            // already notified by onPause.
                            if (withdrawalAdapter != null && listben.size()>0) {
                                withdrawalAdapter.notifyDataSetChanged();
                            }
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Pull-down is disabled here and never re-enabled in this class. Pull-up is turned on later by
     * getWithdrawList once rows exist.
     */
    private void initPullData() {
        //关闭下拉刷新
        refresh_view.setPullDownEnable(false);
        //关闭上拉加载
        refresh_view.setPullUpEnable(false);
        //刷新和加载监听
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            // Only ends the refresh animation after 300 ms. No data is reloaded.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (withdrawalAdapter != null && listben.size()>0) {
                            // With 15 rows loaded, the item at index 14 supplies its id as
                            // nextIndex, and the limit is 10. The response is then appended after
                            // those 15 rows.
                            WithDrawalModel.DataBean dataBean = (WithDrawalModel.DataBean) withdrawalAdapter.getItem(listben.size()-1);
                            getWithdrawList(String.valueOf(dataBean.getId()), "10");
                        }
                        // The load is marked finished right after the request is sent, not when
                        // its response arrives.
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }
}
