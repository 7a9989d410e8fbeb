/*
 * Shows the payment details for one posid as a line chart with six day labels in a header, above a
 * pull-to-refresh list of days. initView restores type and posid from the arguments, builds the
 * views through initShowView and sends the first request with limit 5. Each response to
 * initPayDeatils fills list for the adapter, picks six days into indexlist for the labels and the
 * chart, and redraws the chart. Pulling down resets limit and replaces the rows; pulling up raises
 * limit by five and appends rows, starting from the index of the last response. Both pull gestures
 * stay off until a response with non-empty trade days turns them on.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.PosMachinMonthAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.OneMonthsInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

public class OneMonthsFragment extends BaseFragment {
    private View view;
    private PullableRecyclerView recy_view;
    private PullToRefreshLayout refresh_view;
    private PosMachinMonthAdapter posMachinAdapter;
    private String type, posid;
    private LineChartView lineChart;
    private TextView yi, er, san, si, wu, liu;
    private Set<Integer> set;
    /**
     * The six header labels in order yi to liu; label i shows the week text of indexlist entry i,
     * so listtv needs at least as many entries as indexlist.
     */
    private List<TextView> listtv = new ArrayList<>();
    /**
     * The sampled days, zero or six of them, that drive both the header labels and the chart
     * points; rebuilt on each response that has trade days.
     */
    private List<OneMonthsInfo.DataBean.TradeDayBean> indexlist = new ArrayList<>();
    /**
     * Rows shown by the list adapter; cleared on a refresh request and appended to on load-more.
     */
    private List<OneMonthsInfo.DataBean.TradeDayNotNullBean> list = new ArrayList<>();
    /**
     * Row count sent as the limit parameter: 5 at start and after each refresh, then 10, 15 and so
     * on with each load-more.
     */
    private int limit = 5;
    /**
     * Data of the last successful response; load-more reads its index to continue from there.
     */
    private OneMonthsInfo.DataBean datainfo;
    public OneMonthsFragment() {
    }

    /**
     * Stores the type and posid that are sent with every request.
     */
    public OneMonthsFragment(String type, String posid) {
        this.type = type;
        this.posid = posid;
        // Kept as arguments too: a fragment the system recreates gets them back, but not the fields.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("posid", posid);
        setArguments(arguments);
    }

    @Override
    public void onDestroy() {
        // Empties the label and sample lists so a later initView on this instance starts from
        // none.
        super.onDestroy();
        if (listtv.size() > 0)
            listtv.clear();
        if (indexlist.size() > 0)
            indexlist.clear();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments take precedence over the fields, so a fragment rebuilt through the empty
        // constructor still gets its type and posid.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            posid = getArguments().getString("posid");
        }
        // initShowView adds six labels each time it runs, so the old labels are dropped first to
        // keep listtv at exactly six.
        if (listtv.size() > 0)
            listtv.clear();
        if (indexlist.size() > 0)
            indexlist.clear();
        // The root view is inflated once per instance and reused when the view is created again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_onrmonths, container, false);
        }
        this.inflater = inflater;
        initAnim();
        initShowView(view);
        // Zoom and scroll are turned off before the first request; initLineChartLinView then sets
        // interactivity and horizontal zoom after every SUCCESS reply.
        lineChart.setZoomEnabled(false);
        lineChart.setScrollEnabled(false);
        // First page: empty index, five rows, and types "0" so any old rows are replaced.
        initPayDeatils("", limit + "", "0");
        return view;
    }

    /**
     * Sends the stored session values as headers and posid, index, limit and type as parameters.
     * types is not sent; it only decides in onSuccess whether list is cleared ("0") or appended to
     * (any other value, such as load-more's "1").
     */
    private void initPayDeatils(String index, String limits, final String types) {
        OkGo.<OneMonthsInfo>post("https://payment.example/zanbei//api/v1/mobile/pos/paymentDetails")//
                .tag(this)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .headers("token", SPUtil.getString(getActivity(), "token"))
                .headers("timestamp", SPUtil.getString(getActivity(), "timestamp"))
                .headers("clientDigest", SPUtil.getString(getActivity(), "clientDigest"))
                .headers("type", SPUtil.getString(getActivity(), "type"))
                .params("posid", posid)
                .params("index", index)
                .params("limit", limits)
                .params("type", type)
                .execute(new JsonCallback<OneMonthsInfo>(getActivity()) {
                    @Override
                    public void onSuccess(Response<OneMonthsInfo> response) {
                        // Any status other than SUCCESS turns off both pull gestures and leaves
                        // list, labels and chart as they were.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            datainfo = response.body().getData();
                            if (datainfo != null) {
                                List<OneMonthsInfo.DataBean.TradeDayBean> tradeDay = response.body().getData().getTradeDay();
                                List<OneMonthsInfo.DataBean.TradeDayNotNullBean> tradeDayNotNull = datainfo.getTradeDayNotNull();
                                // With types "0" the new rows replace the old ones; load-more
                                // keeps the old rows and appends.
                                if ("0".equals(types) && list.size() > 0)
                                    list.clear();
                                // An empty tradeDayNotNull leaves indexlist untouched, so the
                                // chart below is redrawn from the previous picks and the gestures
                                // keep their state.
                                if (tradeDayNotNull.size() > 0) {
                                    list.addAll(tradeDayNotNull);
                                    refresh_view.setPullDownEnable(true);
                                    refresh_view.setPullUpEnable(true);
                                    if (indexlist.size() > 0)
                                        indexlist.clear();
                                    // The fixed picks 2, 8, 16, 21, 25 and 28 need at least 29
                                    // days. With fewer, indexlist stays empty, the chart gets no
                                    // points and the labels keep their old text.
                                    if (tradeDay.size() > 28) {//取六个日期作为横坐标
                                        indexlist.add(tradeDay.get(2));
                                        indexlist.add(tradeDay.get(8));
                                        indexlist.add(tradeDay.get(16));
                                        indexlist.add(tradeDay.get(21));
                                        indexlist.add(tradeDay.get(25));
                                        indexlist.add(tradeDay.get(28));
                                    }
                                    // Entries are matched to labels by position, so pick 0 (day 2)
                                    // goes to yi and pick 5 (day 28) goes to liu.
                                    for (int i = 0; i < indexlist.size(); i++) {
                                        if (!TextUtils.isEmpty(indexlist.get(i).getWeek()))
                                            listtv.get(i).setText(indexlist.get(i).getWeek() + "");
                                    }
                                }
                            } else {
                                // A SUCCESS reply with no data also turns off both pull gestures.
                                refresh_view.setPullDownEnable(false);
                                refresh_view.setPullUpEnable(false);
                            }
                            // Runs for every SUCCESS reply, with or without data, so the chart is
                            // rebuilt from whatever indexlist now holds.
                            initLineChartLinView();
                            posMachinAdapter.notifyDataSetChanged();
                        } else {
                            refresh_view.setPullDownEnable(false);
                            refresh_view.setPullUpEnable(false);
                        }
                        if (posMachinAdapter != null)
                            posMachinAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * ChartView的设置
     */
    private void initLineChartLinView() {
        // Replaces the chart's data with a fresh line built from indexlist, then sets interaction
        // and makes the chart visible.
        lineChart.setLineChartData(generateLineChartData());
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);//横向缩放
        lineChart.setMaxZoom(2.0F);
        lineChart.setVisibility(View.VISIBLE);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    /**
     * Builds one line with one point per indexlist entry, at most six. x is the entry's position
     * from 0 to 5 and y is its getNumOne text parsed as a float; for example, a value of "12.5" at
     * the third pick becomes the point (2, 12.5). An empty indexlist gives a line with no points.
     */
    private LineChartData generateLineChartData() {
        int numberOfPoints = 6;//坐标个数
        List<PointValue> values = new ArrayList<>();
        Axis axis = new Axis();
        axis.setHasLines(true);
        for (int i = 0; i < numberOfPoints; i++) {
            if (indexlist.size() > i)
                values.add(new PointValue(i, Float.valueOf(indexlist.get(i).getNumOne())));
        }
        //折线颜色
        Line line = new Line(values).setColor(Color.parseColor("#0EC3FF"));
        line.setStrokeWidth(1);//折线图点线图宽度
        line.setPointRadius(4);//折线图点线图点的大小
        line.setShape(ValueShape.CIRCLE);//折线图点线图点的形状 圆形
        line.setCubic(false);//是否是平滑的
        line.setFilled(true);//是否填充折线图面积
        line.setHasLabels(true);//是否显示标签
        line.setHasLabelsOnlyForSelected(true);//点击的时候显示标签
        line.setHasLines(true);//是否显示点线图
        line.setHasPoints(true);//是否显示点线图的点
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setLines(lines);

        return data;
    }


    @Override
    protected void initData() {

    }

    /**
     * 初始化视图
     */
    private void initShowView(View view) {

        // The chart and the day labels sit in a header view added to the adapter, so they scroll
        // with the list rows.
        View heard = LayoutInflater.from(getActivity()).inflate(R.layout.pos_moneth_heard_detail, null);
        lineChart = (LineChartView) heard.findViewById(R.id.line_chart);
        yi = (TextView) heard.findViewById(R.id.yi);
        er = (TextView) heard.findViewById(R.id.er);
        san = (TextView) heard.findViewById(R.id.san);
        si = (TextView) heard.findViewById(R.id.si);
        wu = (TextView) heard.findViewById(R.id.wu);
        liu = (TextView) heard.findViewById(R.id.liu);
        listtv.add(yi);
        listtv.add(er);
        listtv.add(san);
        listtv.add(si);
        listtv.add(wu);
        listtv.add(liu);

        refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        recy_view = (PullableRecyclerView) view.findViewById(R.id.rv_recyview);

        // The list that is actually used is the refresh layout's pullable view, which replaces the
        // view found by id on the line above.
        recy_view = (PullableRecyclerView) refresh_view.getPullableView();
        // Both gestures stay off until a response with trade days turns them on.
        refresh_view.setPullDownEnable(false);//禁止下拉
        refresh_view.setPullUpEnable(false);
        // The adapter is given the same list object that onSuccess clears and appends to, and
        // onSuccess calls notifyDataSetChanged after changing it.
        posMachinAdapter = new PosMachinMonthAdapter(getActivity(), list);
        posMachinAdapter.addHeaderView(heard);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setScrollEnabled(true);
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        recy_view.setAdapter(posMachinAdapter);

        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The Handler is bound to the looper of the thread running the callback, so the
                // reload runs on that thread 300 ms after the gesture.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        limit = 5;
                        initPayDeatils("", limit + "", "0");
                        // refreshFinish is called as soon as the request is sent, not when its
                        // reply arrives.
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (posMachinAdapter != null) {
                            // Each load-more asks for five more rows than the last request,
                            // starting from the index of the last response; for example, limit 5
                            // becomes 10.
                            limit = limit + 5;
                            initPayDeatils(datainfo.getIndex() + "", limit + "", "1");
                        }
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }


    /**
     * 初始化动画
     */
    private void initAnim() {
    }


}
