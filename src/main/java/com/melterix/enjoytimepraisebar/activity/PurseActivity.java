/*
 * Shows the user's wallet: a header with the balance, today's income, this month's income and
 * today's spending, above a paged list of wallet entries, with a toolbar action that starts a
 * withdrawal. initView builds the screen and asks for the first page. getWallet posts each page
 * request and, on success, appends the entries to walletDetailsnumber, the list the adapter
 * displays, and refills the header. Pulling down clears that list and reloads the first page, and
 * pulling up asks for the page after the last entry. initTixian checks the withdrawal info before
 * it opens the withdrawal screen.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import com.melterix.enjoytimepraisebar.adapter.PurseAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.PurseCashInfo;
import com.melterix.enjoytimepraisebar.model.PurseInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.Utils;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 * */
public class PurseActivity  extends BaseActivity  {


    /**
     * Inflated in initView and added to the adapter as its header row; it holds the four summary
     * TextViews that getWallet fills.
     */
    private View header;
    private TextView wallet;//余额
    private TextView walletTodayIn;//今日收入
    private TextView walletMonth;//本月收入
    private TextView walletTodayOut;//今日支出
    private FrameLayout fl_date;//暂未数据
    private List<String> list = new ArrayList<>();
    private PullToRefreshLayout refresh_view;
    private PullableRecyclerView recy_view;
    /**
     * Filled by the generated ViewBinder from rv_recyview; initView gives it its layout manager
     * and adapter.
     */
    @Bind(R.id.rv_recyview)
    RecyclerView recyview;
    private PurseAdapter purseAdapter;
    /**
     * Backing list shared with purseAdapter; getWallet appends each page to it, so it must be
     * cleared before a reload or page one would appear twice.
     */
    private List<PurseInfo.DataBean.WalletDetailsBean> walletDetailsnumber = new ArrayList<>();
    /**
     * Entries from the most recent response only, held before they are appended to
     * walletDetailsnumber.
     */
    private List<PurseInfo.DataBean.WalletDetailsBean> walletDetails;
    /**
     * Page size sent as the limit parameter on every wallet request, both for the first page and
     * for each later page.
     */
    private int limit = 6;
    private boolean flag =false ;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_purse);
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitlebartext("钱包");
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setRightColor(getResources().getColor(R.color.blacks));
        TvColormFinish(getResources().getColor(R.color.light));
        sethindtitleReturn();
        //设置为白色背景,黑字
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Replaces the title bar's back icon with btn_nav_back; the withdrawal screen uses a white
        // variant on its coloured bar instead.
        ImageView viewById =(ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        viewById.setImageBitmap(b);
        setShowRight("提现", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   // 初始化提现
                   initTixian();
            }
        });
        //RecycleView头布局
        header = View.inflate(this, R.layout.purse_headview, null);

        wallet = (TextView) header.findViewById(R.id.wallet);
        walletTodayIn=(TextView) header.findViewById(R.id.walletTodayIn);
        walletMonth=(TextView) header.findViewById(R.id.walletMonth);
        walletTodayOut=(TextView) header.findViewById(R.id.walletTodayOut);

        fl_date =(FrameLayout) findViewById(R.id.fl_date);

        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        recy_view =(PullableRecyclerView)findViewById(R.id.rv_recyview);
        // recy_view ends up as the refresh layout's own pullable view; this assignment replaces
        // the lookup by id on the line before.
        recy_view = (PullableRecyclerView) refresh_view.getPullableView();
        // Both pull directions stay off until a successful response brings at least one entry, and
        // getWallet then switches them on.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);

        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The message is delayed by 300 ms and handled on the main thread; refreshFinish
                // runs right after the request is sent, so the indicator closes without waiting
                // for the response.
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // Clearing first makes the reload replace the list rather than append a
                        // second copy of page one; the empty nextIndex asks for the first page.
                        walletDetailsnumber.clear();
                        getWallet("",""+limit);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);


            }

            @Override
            public void onLoadMore(final  PullToRefreshLayout pullToRefreshLayout) {
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // Loads more only when some entries exist; the item the adapter returns at
                        // position size - 1 supplies nextIndex, so with 6 entries loaded, position
                        // 5 gives the id for the next 6.
                        if (purseAdapter != null &&walletDetailsnumber!=null&&walletDetailsnumber.size()>0){
                            PurseInfo.DataBean.WalletDetailsBean item = purseAdapter.getItem(walletDetailsnumber.size() - 1);
                            getWallet(item.getId() + "", limit + "");
                        }
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });

        // The adapter wraps walletDetailsnumber itself, so later addAll and clear calls on that
        // list show up once notifyDataSetChanged runs.
        purseAdapter = new PurseAdapter(this, walletDetailsnumber);
        //添加标头
        purseAdapter.addHeaderView(header);
        recyview.setLayoutManager(new FullyLinearLayoutManager(this));
        recyview.setAdapter(purseAdapter);
        // Initial load: an empty nextIndex and a limit of 6 ask for the first page.
        getWallet("",""+limit);
    }

    // 点击提现，初始化提现
    protected void initTixian() {
        // Posts the withdrawal-info request with the four auth headers stored in SPUtil before the
        // withdrawal screen is allowed to open.
        OkGo.<PurseCashInfo>post("http://wallet.example/zanbei//api/v1/mobile/wallet/initWithdrawalsInfo")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))

                .execute(new DialogCallback<PurseCashInfo>(PurseActivity.this) {
                    @Override
                    public void onSuccess(Response<PurseCashInfo> response) {
                        // On SUCCESS it opens the withdrawal screen, which fetches the same info
                        // again itself; otherwise it opens the personal settings page in
                        // UserSettingActivity and shows the server's message from data.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            String s = response.body().getData().getWalletMoney();

                            Utils.startActivity(PurseActivity.this, PurseCashWithdrawalActivity.class);
                        } else {
                            Intent intent = new Intent(PurseActivity.this, UserSettingActivity.class)
                                    .putExtra("titlename", "个人设置")
                                    .putExtra("url", "http://pos.example/client/index.html#/user/personalset?level=1&pageType=android");
                            startActivity(intent);
                            showToast(response.body().getData().getMsg());
                        }
                    }
                });
    }


    @Override
    protected void initDate() {

    }

    //我的收益
    private void getWallet(String nextIndexs,String limits) {
        // Posts one page request with the stored auth headers; nextIndex is empty for the first
        // page or an entry id for later pages, and limit is the page size.
        OkGo.<PurseInfo>post("http://wallet.example/zanbei//api/v1/mobile/wallet/getWallet")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .params("nextIndex", nextIndexs)
                .params("limit", limits)
                .execute(new DialogCallback<PurseInfo>(this) {
                    @Override
                    public void onSuccess(Response<PurseInfo> response) {
                        // A non-SUCCESS response changes nothing; any exception thrown while the
                        // body is read, such as one from a null field, is caught below and stops
                        // the update at that point.
                        boolean success = "SUCCESS".equals(response.body().getStatus());
                        try {
                            if (success){

                                PurseInfo.DataBean data = response.body().getData();
                                walletDetails=data.getWalletDetails();

                                // The header figures are refreshed only when the response carries
                                // an entry list, even an empty one.
                                if (walletDetails != null) {
                                    walletDetailsnumber.addAll(walletDetails);
                                    // A non-empty list turns both pull directions on, shows the
                                    // list and redraws it; if nothing has been loaded so far,
                                    // pulling stays off.
                                    if (walletDetailsnumber.size() > 0) {
                                        refresh_view.setPullDownEnable(true);
                                        refresh_view.setPullUpEnable(true);
                                        refresh_view.setVisibility(View.VISIBLE);
                                        purseAdapter.notifyDataSetChanged();

                                    } else {
                                        refresh_view.setPullDownEnable(false);
                                        refresh_view.setPullUpEnable(false);
                                    }

                                    Log.i("walletDetailsnumber", walletDetailsnumber.size() + "");

                                    // Each header value falls back to 0.00 when the server sends
                                    // an empty string; for example, a wallet of "12.50" shows as
                                    // the balance label, a tab and 12.50, while "" shows 0.00.
                                    if(!response.body().getData().getWallet().equals("")){
                                        wallet.setText("余额"+"\t"+response.body().getData().getWallet());
                                    }else{
                                        wallet.setText("余额\t0.00");
                                    }

                                    // Spending gets a minus prefix and the two income figures get
                                    // a plus prefix, each separated from the amount by a tab.
                                    if(!response.body().getData().getWalletTodayOut().equals("")){
                                        walletTodayOut.setText("-"+"\t"+response.body().getData().getWalletTodayOut());
                                    }else{
                                        walletTodayOut.setText("-\t0.00");
                                    }


                                    if(!response.body().getData().getWalletTodayIn().equals("")){
                                        walletTodayIn.setText("+"+"\t"+response.body().getData().getWalletTodayIn());
                                    }else{
                                        walletTodayIn.setText("+\t0.00");
                                    }

                                    if(!response.body().getData().getWalletMonth().equals("")){
                                        walletMonth.setText("+"+"\t"+response.body().getData().getWalletMonth());
                                    }else{
                                        walletMonth.setText("+\t0.00");
                                    }

                                }
                            }

                        }catch (Exception e){

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the loaded entries when the activity is destroyed.
        if (walletDetailsnumber.size()>0){
            walletDetailsnumber.clear();
        }
    }

}
