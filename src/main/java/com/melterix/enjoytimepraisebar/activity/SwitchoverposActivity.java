/*
 * Lets the user pick one terminal from a paged list and switch to it. initView sets up the list,
 * the adapter and the click handlers, then requests the first page. initDate adds a pull listener
 * that asks for the next page, keyed by the posid of the last row. getPosList appends each page to
 * listDate and marks the row whose posid equals the posid extra with type "1" and every other row
 * with "2". A tap re-marks the rows and sends the tapped posid to changeUserPos, which closes the
 * screen on code "20000". onStop empties the list and onRestart reloads it from the first page.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.SwitchoverposAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.ChangUserModel;
import com.melterix.enjoytimepraisebar.newmodel.NewUserPosListInfo;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SwitchoverposActivity extends BaseActivity {

    /**
     * Holds the most recent page from the server; it is only read right after getPosList assigns
     * it.
     */
    private List<NewUserPosListInfo.DataBean> data;
    private String posid;
    /**
     * Page size, sent as the limit parameter of every list request.
     */
    private int limit = 10;
    /**
     * Rows gathered across pages. The adapter is built from this list, and both the click handler
     * and the load-more code index into it.
     */
    private List<NewUserPosListInfo.DataBean> listDate =  new ArrayList<>();
    private SwitchoverposAdapter adapter;
    @Bind(R.id.recy_view)
    PullableRecyclerView recy_view;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_switchoverpos);
        setTitlebartext("切换终端");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImageView imageView =  (ImageView) findViewById(R.id.title_bar_back_img);
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));
        // The rest of the activity uses the pullable child of refresh_view, not the instance that
        // ButterKnife bound.
        recy_view = (PullableRecyclerView) refresh_view.getPullableView();
        // Both pull directions start off; getPosList turns pull-up on once a response with code
        // "20000" arrives.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        // An empty nextIndex requests the first page.
        getPosList("",limit);
        recy_view.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new SwitchoverposAdapter(this,listDate);
        recy_view.setAdapter(adapter);
        // posid of the terminal now in use; getPosList marks the row with this id as type "1".
        posid = getIntent().getStringExtra("posid");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                if(adapters != null){
                    NewUserPosListInfo.DataBean dataBean = (NewUserPosListInfo.DataBean) adapters.getItem(position);
                    if(dataBean != null){
                        // Every row in listDate is reset to "2" before the tapped row is set to
                        // "1", so the tapped row ends up as the only one shown as selected.
                        Iterator iterator = listDate.iterator();
                        while (iterator.hasNext()){
                            NewUserPosListInfo.DataBean dataBean1 = (NewUserPosListInfo.DataBean) iterator.next();
                            dataBean1.setType("2");
                        }
                        dataBean.setType("1");
                        adapter.notifyDataSetChanged();
                        if (dataBean!=null) {
                            // Sends the switch request; the screen stays open until that call
                            // returns code "20000".
                            changeUserPos(dataBean.getPosid());
                        }
                    }
                }
            }
        });
        TextView purchasepos = (TextView) findViewById(R.id.purchasepos);
        purchasepos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the purchase page in PayPosinfoActivity with a title and a page address,
                // then finishes this screen so that Back does not return here.
                Intent intent2 = new Intent(SwitchoverposActivity.this, PayPosinfoActivity.class)
                        .putExtra("titlename", "购买终端")
                        .putExtra("url", "http://pos.vendor.example/client/index.html#/pos/payPOS?pageType=android&level=1");
                startActivity(intent2);
                finish();
            }
        });

    }

    @Override
    protected void initDate() {
        // Both pull callbacks wait 300 ms on a Handler before they act.
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //查询新用户终端列表
                        getPosList("",limit);
                        // refreshFinish(0) runs right after the request is queued, not when its
                        // response arrives.
                        refresh_view.refreshFinish(0);
                    }

                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Load-more needs at least one loaded row because the posid of the last
                        // row becomes nextIndex. For example, with 10 rows loaded, the item at
                        // index 9 supplies it.
                        if(adapter != null && listDate !=null && listDate.size() > 0){
                            NewUserPosListInfo.DataBean dataBean = (NewUserPosListInfo.DataBean) adapter.getData().get(listDate.size()-1);
                            getPosList(dataBean==null?"":dataBean.getPosid(),limit);
                        }
                        // Ends the load-more animation whether or not a request was sent.
                        refresh_view.refreshFinish(0);
                    }

                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    /**
     * 查询新用户终端列表
     */
    private void getPosList(String nextIndex, int limit) {
        // On code "20000", a non-empty page is appended, and then every row, old and new, is
        // re-marked by comparing it with posid. An empty page only leaves pull-up enabled. Any
        // other code changes nothing.
        OkGo.<NewUserPosListInfo>post("http://api.vendor.example/app//api/v2/mobile/pos/getPosList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("nextIndex",nextIndex)
                .params("limit", limit)
                .execute(new JsonCallback<NewUserPosListInfo>(this) {
                    @Override
                    public void onSuccess(Response<NewUserPosListInfo> response) {
                        if("20000".equals(response.body().getCode())){
                            data = response.body().getData();
                            if(data.size()>0){
                                listDate.addAll(data);
                                refresh_view.setPullDownEnable(false);
                                refresh_view.setPullUpEnable(true);
                                for (NewUserPosListInfo.DataBean dataBean1 : listDate) {
                                    // equals(null) is false, so if the posid extra is absent, no
                                    // row matches and every row is marked "2".
                                    if(dataBean1.getPosid().equals(posid)){
                                        dataBean1.setType("1");
                                    }else{
                                        dataBean1.setType("2");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else{
                                refresh_view.setPullDownEnable(false);
                                refresh_view.setPullUpEnable(true);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Emptying the list here means onRestart sees size 0 and reloads from the first page, so
        // the marks follow posid again.
        if(listDate.size()>0){
            listDate.clear();
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(listDate.size()==0){
            getPosList("",limit);
        }
    }

    /**
     * 切换终端
     * @param id posid
     */
    private void changeUserPos(final String id) {
        // Posts the chosen id. Code "20000" finishes the activity; any other code shows the body's
        // msg as a toast. The request goes through DialogCallback, whereas getPosList uses
        // JsonCallback.
        OkGo.<ChangUserModel>post("http://api.vendor.example/app//api/v2/mobile/pos/changeUserPos")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("id",id)
                .execute(new DialogCallback<ChangUserModel>(this) {
                    @Override
                    public void onSuccess(Response<ChangUserModel> response) {
                        if("20000".equals(response.body().getCode())){
                            finish();
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }
}
