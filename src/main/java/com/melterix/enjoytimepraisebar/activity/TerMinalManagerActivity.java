/*
 * Shows the user's terminals in a three-column grid that loads page by page, with links to buy
 * terminals and to stock them. onCreate reads the token, timestamp, clientDigest and type saved
 * through SPUtil, binds the views, and calls initView, which requests the first page and sets up
 * the back and pull handlers. initDate sends the saved values as headers and appends each page to
 * listdata. It then shows either the list or fl_date, depending on whether any rows exist, and
 * opens NewPosDetailsActivity when a row is tapped. onResume empties the list and reloads from the
 * first page whenever rows are already loaded.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.TerMinalManagerAdapter;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.TerMinalInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FullyGridLayoutManager;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TerMinalManagerActivity extends Activity {

    @Bind(R.id.iv_add_terminal)
    ImageView iv_add_terminal;
    @Bind(R.id.image_cangku)
    ImageView image_cangku;

    @Bind(R.id.fl_date)
    FrameLayout fl_date;
    private PullableRecyclerView rv_recyview;
    private PullToRefreshLayout refresh_view;
    private List<String> list = new ArrayList<String>();
    private TerMinalManagerAdapter terMinalManagerAdapter = null;
    /**
     * Last page body. The failure branch reads it, so there it may still hold the page from an
     * earlier successful call.
     */
    private List<TerMinalInfo.DataBean> data;

    private int limit = 10;  //分页显示
    /**
     * All rows loaded so far. The adapter is built from this list, and load-more takes the next
     * page's key from its last index.
     */
    private List<TerMinalInfo.DataBean> listdata = new ArrayList<>();
    /**
     * These four values are read once in onCreate and then sent as headers on every list request.
     */
    private String token;
    private String timestamp;
    private String clientDigest;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ter_minal_manager);


        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // These values must be read before initView runs at the end of onCreate, because its first
        // request sends them.
        token = SPUtil.getString(this, "token");
        timestamp = SPUtil.getString(this, "timestamp");
        clientDigest = SPUtil.getString(this, "clientDigest");
        type = SPUtil.getString(this, "type");

        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);//查找控件
        rv_recyview = (PullableRecyclerView) findViewById(R.id.rv_recyview);
        // The pullable child replaces the view found by id. Its linear manager is swapped for a
        // three-column grid when the first page arrives.
        rv_recyview = (PullableRecyclerView) refresh_view.getPullableView();
        rv_recyview.setLayoutManager(new FullyLinearLayoutManager(this));
        // Pull gestures stay off until the first successful response turns pull-up on.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        initView();
    }

    /**
     * Sets the status bar color on API 21 and above and leaves lower versions unchanged; any
     * exception is printed rather than thrown.
     */
    public  void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏的颜色
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // An empty nextIndex requests the first page.
        initDate(limit,"");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_back_img);//返回结束当前页面
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /**
         * 上拉加载下拉刷新
         */
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            // Pull-down sends no request; it only ends the refresh after 300 ms.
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
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Load-more needs at least one row because the id of the last row becomes
                        // nextIndex. For example, with 20 rows loaded, the item at position 19 is
                        // used.
                        if(terMinalManagerAdapter != null && listdata !=null && listdata.size() > 0){
                            TerMinalInfo.DataBean dataBean = (TerMinalInfo.DataBean) terMinalManagerAdapter.getItem(listdata.size()-1);
                            initDate(limit,dataBean==null?"": dataBean.getId());
                        }
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    /**
     * 分页获取数据
     * @param limit  每页请求数量
     * @param id     查询下一页的索引ID
     */
    private void initDate(int limit, String id) {
        // Posts limit and nextIndex with the four stored headers. tag(this) files the call under
        // this activity in OkGo.
        OkGo.<TerMinalInfo>post("https://api.vendor.example/app//api/v1/mobile/pos/posList")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("limit", limit)
                .params("nextIndex", id)
                .execute(new DialogCallback<TerMinalInfo>(this) {

                    @Override
                    public void onSuccess(Response<TerMinalInfo> response) {

                        // Only the status "SUCCESS" adds rows. A null data array adds nothing but
                        // still updates the view state below.
                        if("SUCCESS".equals(response.body().getStatus())){
                            data = response.body().getData();
                            if(data !=null){
                                listdata.addAll(data);

                            }
                            // Exactly one of the list and fl_date is visible. With no rows at all,
                            // fl_date takes the place of the refresh layout.
                            if(listdata.size()>0){
                                refresh_view.setPullDownEnable(false);
                                refresh_view.setPullUpEnable(true);
                                fl_date.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                            }else{
                                refresh_view.setPullDownEnable(false);
                                refresh_view.setPullUpEnable(true);
                                fl_date.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                            }
                            //填充数据
                            if(terMinalManagerAdapter == null){
                                terMinalManagerAdapter = new TerMinalManagerAdapter(TerMinalManagerActivity.this,listdata);
                                // Replaces the linear manager set in onCreate with a three-column
                                // grid.
                                rv_recyview.setLayoutManager(new FullyGridLayoutManager(TerMinalManagerActivity.this, 3));
                                terMinalManagerAdapter.openLoadAnimation(BaseQuickAdapter.SCALE_IN);
                                rv_recyview.setAdapter(terMinalManagerAdapter);
                            }else{
                                terMinalManagerAdapter.notifyDataSetChanged();
                            }
                            // The listener is set again after every success. Each tap opens
                            // NewPosDetailsActivity with the row's name and its id as a string.
                            terMinalManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    TerMinalInfo.DataBean dataBean = (TerMinalInfo.DataBean) adapter.getItem(position);
                                    if(dataBean != null){
                                        startActivity(new Intent(TerMinalManagerActivity.this,NewPosDetailsActivity.class)
                                        .putExtra("titlename",dataBean.getName())
                                        .putExtra("posid",String.valueOf(dataBean.getId())));
                                    }
                                }
                            });
                        }else {//失败
                            // For any other status, visibility depends on data from the last
                            // successful page, and both pull directions are turned on.
                            if(data != null && data.size()>0){
                                refresh_view.setPullDownEnable(true);
                                refresh_view.setPullUpEnable(true);
                                fl_date.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                            }else{
                                refresh_view.setPullDownEnable(true);
                                refresh_view.setPullUpEnable(true);
                                fl_date.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter cannot be null here, because rows are only added in the same callback that
        // creates it. Clearing the list and asking for the first page replaces any pages loaded
        // before the activity was left.
        if(listdata.size()>0){
            listdata.clear();
            terMinalManagerAdapter.notifyDataSetChanged();
            initDate(limit,"");
        }
    }

    @OnClick({R.id.image_cangku})
    public void nextActivty(){
        // Opens the purchase page in PayPosinfoActivity; unlike the same action in
        // SwitchoverposActivity, this screen stays open.
        Intent intent2 = new Intent(this, PayPosinfoActivity.class)
                .putExtra("titlename", "购买终端")
                .putExtra("url", "http://pos.vendor.example/client/index.html#/pos/payPOS?pageType=android&level=1");
        startActivity(intent2);

    }
    @OnClick({R.id.iv_add_terminal})
    public void nextStorehouse(){
        // Opens StorehouseActivity with a type extra of "1".
        startActivity(new Intent(this, StorehouseActivity.class).putExtra("type","1"));
    }

}
