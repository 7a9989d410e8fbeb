/*
 * Lists this month's wallet income entries in a pull-to-refresh list and opens an entry's detail
 * screen on tap. initView builds the title bar, attaches the adapter and sets up pulling with both
 * directions disabled. initDate then requests the first page, and each successful reply appends
 * rows and switches between the list and the empty placeholder. Pulling up requests the next page,
 * using the last row's id as the cursor. Rows are emptied on pause and fetched again on resume,
 * with clearedOnPause carrying that state between the two callbacks.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.melterix.enjoytimepraisebar.adapter.Month_IncomeAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.WalletMonthModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe : $本月收益
 */

@SuppressWarnings("deprecation")
public class Month_Incomeactivity extends BaseActivity {
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data; //默认数据为空
    /**
     * Rows handed to the adapter when it is built; notifyDataSetChanged is called after this list
     * changes.
     */
    private List<WalletMonthModel.DataBean> listdata = new ArrayList<>();
    private Month_IncomeAdapter month_incomeAdapter;
    /**
     * Set only when onPause actually removed rows, so onResume reloads in just that case; a pause
     * with an empty list leaves it false.
     */
    private boolean clearedOnPause;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_month__incomectivity);
        setTitlebartext("本月收入");
        setShowTitleReturn();
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView viewById = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        viewById.setImageBitmap(bitmap);
        // The refresh layout's pullable child is the RecyclerView, and it needs a layout manager
        // before it can show rows.
        PullableRecyclerView pullableView = (PullableRecyclerView) refresh_view.getPullableView();
        pullableView.setLayoutManager(new LinearLayoutManager(this));
        month_incomeAdapter = new Month_IncomeAdapter(this, listdata);
        pullableView.setAdapter(month_incomeAdapter);
        initPullData();
        month_incomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id is passed to WalletDetailActivity as the string extra "id".
                WalletMonthModel.DataBean item = (WalletMonthModel.DataBean) adapter.getItem(position);
                startActivity(new Intent(Month_Incomeactivity.this, WalletDetailActivity.class).putExtra("id", String.valueOf(item.getId())));
            }
        });
    }

    @Override
    protected void initDate() {
        //获取数据
        getMonth_Wallet("", "");
    }

    /**
     * 获取数据
     *
     * @param nextIndex
     */
    private void getMonth_Wallet(String nextIndex, String limits) {
        // Both paging values are sent as given. The first load and the reload after a pause pass
        // two empty strings, while load-more passes the last row's id and "10".
        OkGo.<WalletMonthModel>post("http://api.example/app//api/v2/mobile/wallet/getMonthList")
                .params("nextIndex", nextIndex)
                .params("limit", limits)
                .execute(new JsonCallback<WalletMonthModel>(Month_Incomeactivity.this) {
                    @Override
                    public void onSuccess(Response<WalletMonthModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            List<WalletMonthModel.DataBean> data = response.body().getData();
                            // A reply is appended to the rows already loaded. A null or empty data
                            // list adds nothing but still goes through the visibility check below.
                            if (data != null && data.size() > 0) {
                                listdata.addAll(data);
                            }
                            // Visibility follows the total count, not the current page. With 10
                            // rows loaded and an empty next page, the list stays visible; an empty
                            // first page hides the list, disables both pulls and shows ll_no_data.
                            if (listdata.size() > 0) {
                                refresh_view.setPullDownEnable(true);
                                refresh_view.setPullUpEnable(true);
                                refresh_view.setVisibility(View.VISIBLE);
                                ll_no_data.setVisibility(View.GONE);
                            } else {
                                refresh_view.setPullDownEnable(false);
                                refresh_view.setPullUpEnable(false);
                                refresh_view.setVisibility(View.GONE);
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                            if (month_incomeAdapter != null && listdata.size() > 0) {
                                month_incomeAdapter.notifyDataSetChanged();
                            }

                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listdata.size() > 0) {
            listdata.clear();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Emptying the list and notifying the adapter on pause means the screen is rebuilt from a
        // full reload when the user comes back.
        if (listdata.size() > 0) {
            listdata.clear();
            month_incomeAdapter.notifyDataSetChanged();
            clearedOnPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page only when onPause removed rows. The flag is reset first so
        // that a later resume does not load again.
        if (clearedOnPause) {
            clearedOnPause = false;
            getMonth_Wallet("", "");
        }
    }

    /**
     * 适配器刷新组件
     */
    private void initPullData() {
        // Both pulls start disabled and are only enabled once a reply has produced at least one
        // row.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);


        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            // Pull-down sends no request: after 300 ms on this thread's Handler it only ends the
            // refresh state, so the rows stay as they are.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {


                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                // The load-more indicator is finished inside this same delayed message, right
                // after the request is issued and before its reply arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 加载操作
                        if (month_incomeAdapter != null&&listdata.size()>0) {
                            // The cursor is the id of the last loaded row; with 10 rows that is
                            // the row at position 9, and the next 10 rows are requested after it.
                            WalletMonthModel.DataBean item = (WalletMonthModel.DataBean) month_incomeAdapter.getItem(listdata.size()-1);
                            getMonth_Wallet(item.getId(), "10");
                        }
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);

            }
        });
    }
}
