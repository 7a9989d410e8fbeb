/*
 * Builds a trade-statistics screen. A radio group switches between two child fragments shown in
 * one frame container, and a pull-to-refresh list shows trade records loaded from the server.
 * initView inflates the layout once and wires the views, and initShowView ends by requesting the
 * first page. initData then builds the child-fragment list and checks the first radio button,
 * whose listener adds or shows the matching fragment. A filter popup from the title bar sets the
 * trade type and reloads. Every load goes through initFragment, which either replaces the list's
 * adapter with the returned page or hides the list when the page is empty.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.StatisticsDetailAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.StatisInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.MorePopWindow;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment implements View.OnClickListener {
    
    private View statisticsview;
    /**
     * Host activity captured in onAttach. It is used as the Context for toasts, resources, saved
     * preferences, adapters and the request dialog.
     */
    private Activity context;
    private RadioGroup main_rg;
    private TextView  title_bar_back, title_bar_text;
    private RadioButton oneweek, amonth;
    private Amonthfragment amonthfragment;
    private OneweekFragment oneweekFragment;
    private List<Fragment> fragmentList;
    private Resources res;
    private FrameLayout fl_containesr;
    private TextView right_text;
    private PullableRecyclerView recycler, recycview;
    private StatisticsDetailAdapter statisticsDetailAdapter;
    private PullToRefreshLayout refresh_view;
    private View heard;
    private List<String>liststr = new ArrayList<>();
    /**
     * Cursor sent as nextIndex by the first load, by onRefresh and by the filter popup. Nothing
     * here assigns it, so those loads always send its initial value.
     */
    private String nextIndex = "";
    private String dateType = "1";
    /**
     * Trade type filter. The popup rows set it to "1" or "2", so later refresh and load-more calls
     * reuse the chosen filter.
     */
    private String type = "1";
    /**
     * Page size sent with each request.
     */
    private String limit = "10";
    /**
     * Data part of the last SUCCESS reply, replaced on each such reply.
     */
    private StatisInfo.DataBean data;

    /**
     * Maps the checked button to a child fragment by its position inside rg_main. The order of
     * fragmentList (month fragment at 0, week fragment at 1) must therefore match the order of the
     * group's children, and a third child in the group would index past the list.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            View childView = group.findViewById(checkedId);
            int index = group.indexOfChild(childView);
            Fragment fragment = fragmentList.get(index);
            addShowAndHideFragment(fragment);
        }
    };
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (statisticsview == null) {
            statisticsview = inflater.inflate(R.layout.fragment_statisticsfragmeng, container, false);
        }
        res = context.getResources();
        initShowView(statisticsview);
        return statisticsview;
    }

    @Override
    protected void initData() {
        addAllFragmentToList();
        // 初始化 BottomBar 的监听
        main_rg.setOnCheckedChangeListener(mOnCheckedChangeListener);

        addAllFragmentToList();

        ((RadioButton) main_rg.getChildAt(0)).setChecked(true);
    }


    /**
     * Finds the views, sets up the title bar and pull layout, and issues the first trades request.
     * It must run before initData and before any load, because the request callback writes into
     * recycview and refresh_view.
     */
    private void initShowView(View statisticsview) {
        main_rg = (RadioGroup) statisticsview.findViewById(R.id.rg_main);
        fl_containesr = (FrameLayout) statisticsview.findViewById(R.id.fl_container);
        ScrollView view1 = (ScrollView) statisticsview.findViewById(R.id.mScrollView);

        title_bar_back = (TextView) statisticsview.findViewById(R.id.title_bar_back);
        title_bar_text = (TextView) statisticsview.findViewById(R.id.title_bar_text);
        oneweek = (RadioButton) statisticsview.findViewById(R.id.oneweek);
        amonth = (RadioButton) statisticsview.findViewById(R.id.amonth);

        title_bar_back.setOnClickListener(this);
        amonth.setOnClickListener(this);
        oneweek.setOnClickListener(this);

        title_bar_back.setText("筛选");
        title_bar_back.setVisibility(View.VISIBLE);
        title_bar_back.setTextColor(context.getResources().getColor(R.color.white));

        title_bar_text.setText("统计流水");

        refresh_view = (PullToRefreshLayout) statisticsview.findViewById(R.id.refresh_view);
        recycview = (PullableRecyclerView) statisticsview.findViewById(R.id.listview_view);

        // The list actually used is the pullable view held by refresh_view, which replaces the
        // result of the lookup above.
        recycview = (PullableRecyclerView) refresh_view.getPullableView();
        // Both pull gestures start disabled, and the success callback disables them again.
        // onRefresh and onLoadMore therefore run only if something else enables pulling.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                @SuppressLint("HandlerLeak")
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        initFragment(nextIndex, dateType, type,limit);
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 300);


            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                @SuppressLint("HandlerLeak")
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(statisticsDetailAdapter!=null&&statisticsDetailAdapter.getData()!=null&&statisticsDetailAdapter.getData().size()>0){
                            StatisInfo.DataBean.TradesBean item =statisticsDetailAdapter.getItem( statisticsDetailAdapter.getData().size()-1);//获取最后一条数据数据
                            initFragment(item.getId(), dateType, type,limit);
                        }

                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 300);

            }
        });

        initFragment(nextIndex, dateType, type,limit);

    }

    /**
     * Creates fresh child fragments on each call. The list is reset first and filled only after
     * both constructors succeed, so any exception leaves fragmentList empty and shows just a
     * network-error toast.
     */
    private void addAllFragmentToList() {
        try {
            fragmentList = new ArrayList<>();
            amonthfragment = new Amonthfragment(context, "100", "200");
            oneweekFragment = new OneweekFragment(context, "200", "500");

            fragmentList.add(amonthfragment);
            fragmentList.add(oneweekFragment);
        } catch (Exception e) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    //保存此时显示的fragment
    private Fragment preFragment;
    //是否缓存过
    private List<Fragment> cacheFragment = new ArrayList<>();

    /**
     * Adds a fragment to fl_container the first time it is chosen and only shows it afterwards,
     * then hides the previously shown one, so each child keeps its state while hidden.
     * cacheFragment.contains compares Fragment identity, so instances from a rebuilt fragmentList
     * count as new and are added again.
     */
    private void addShowAndHideFragment(Fragment fragment) {
        //1。得到FragmentManager
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (!cacheFragment.contains(fragment)) {
            fragmentTransaction.add(R.id.fl_container, fragment);
            cacheFragment.add(fragment);
        } else {
            fragmentTransaction.show(fragment);
        }

        if (preFragment != null) {
            fragmentTransaction.hide(preFragment);
        }

        //3.提交事务
        fragmentTransaction.commit();
        // Remembered so that the next switch hides this fragment.
        preFragment = fragment;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                // The popup offers two filter rows. Each row sets the type field, reloads with
                // that type and closes the popup.
                final MorePopWindow morePopWindow = new MorePopWindow(context, R.layout.statistics_popupwindow_add);
                morePopWindow.showPopupWindow(title_bar_back);

                RelativeLayout re_showinform = (RelativeLayout) morePopWindow.view.findViewById(R.id.re_chatroom);
                re_showinform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = "1";
                        initFragment(nextIndex, dateType, "1",limit);
                        morePopWindow.dismiss();
                    }
                });

                RelativeLayout re_addfriends = (RelativeLayout) morePopWindow.view.findViewById(R.id.re_addfriends);
                re_addfriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = "2";
                        initFragment(nextIndex, dateType, "2",limit);
                        morePopWindow.dismiss();

                    }
                });


                break;
        }
    }
    /**
     * Posts a trade-list request with the given cursor, date type, trade type and limit, plus auth
     * headers read from saved preferences on every call. The type parameter does not change the
     * type field, so callers keep that field in step themselves. The request is tagged with this
     * fragment so OkGo can cancel it by tag, and DialogCallback receives the result.
     */
    public void initFragment(String nextIndex, String dateType, final String type, final String limit) {
        OkGo.<StatisInfo>post("http://api.server.example/app//api/v1/mobile/trade/getTradeList")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(context, "token") )
                .headers("timestamp",SPUtil.getString(context, "timestamp"))
                .headers("clientDigest", SPUtil.getString(context, "clientDigest"))
                .headers("type", SPUtil.getString(context, "type"))
                .params("nextIndex", nextIndex)
                .params("dateType", dateType)
                .params("type", type)
                .params("limit", limit)
                .execute(new DialogCallback<StatisInfo>(context) {
                    @Override
                    public void onSuccess(Response<StatisInfo> response) {
                        try {
                            // Only a SUCCESS status is used; any other status shows the server's
                            // message as a toast. A SUCCESS reply with null data changes nothing
                            // on screen.
                            if ("SUCCESS".equals(response.body().getStatus()) == true) {
                                data = response.body().getData();
                                if (data != null) {
                                    List<StatisInfo.DataBean.TradesBean> trades = data.getTrades();
                                    // A non-empty page builds a new adapter and layout manager
                                    // every time, while an empty page hides both the list and the
                                    // refresh layout. A null trades list throws here and, like any
                                    // other exception in this callback, is only logged.
                                    if (trades.size() > 0) {
                                        statisticsDetailAdapter = new StatisticsDetailAdapter(context, trades);
                                        recycview.setVisibility(View.VISIBLE);
                                        refresh_view.setVisibility(View.VISIBLE);
                                        recycview.setLayoutManager(new FullyLinearLayoutManager(context));
                                        recycview.setAdapter(statisticsDetailAdapter);
                                        statisticsDetailAdapter.notifyDataSetChanged();
                                        refresh_view.setPullDownEnable(false);
                                        refresh_view.setPullUpEnable(false);
                                    } else {
                                        recycview.setVisibility(View.GONE);
                                        refresh_view.setVisibility(View.GONE);
                                        refresh_view.setPullDownEnable(false);
                                        refresh_view.setPullUpEnable(false);

                                    }

                                }
                            } else {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            Log.i("Exception",e.toString());
                        }
                    }
                });

    }

}
