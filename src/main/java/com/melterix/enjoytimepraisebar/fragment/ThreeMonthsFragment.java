/*
 * Shows a POS device's recent trading: a header with a four-point line chart and four week labels
 * sits above a paged list of day records in a pull-to-refresh RecyclerView. initView restores type
 * and posid, builds the views and requests the first page. Each successful response stores data
 * and tDay, replaces or extends the shared list, sets the week labels, redraws the chart and
 * notifies the adapter. Pulling down reloads from scratch with limit 5. Pulling up raises limit by
 * 5 and requests from the index the last response returned.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.melterix.enjoytimepraisebar.adapter.PosThreeAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.ThreePayMonthsInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

public class ThreeMonthsFragment extends BaseFragment {

    private LineChartView lineChart;
    private PullToRefreshLayout refresh_view;
    private PullableRecyclerView recy_view;
    private PosThreeAdapter posMachinAdapter;
    /**
     * Backing list handed to PosThreeAdapter; the same instance is kept for the fragment's life,
     * so it is cleared and refilled rather than replaced.
     */
    private List<ThreePayMonthsInfo.DataBean.TradeDayNotNullBean> list = new ArrayList<>();
    /**
     * Page size sent with each request: starts at 5, grows by 5 on each load-more, and goes back
     * to 5 on pull-down refresh and in onDestroy.
     */
    private int limit = 5;
    private View view;
    /**
     * Payload of the last successful response; load-more reads its index to ask for the next page.
     */
    private ThreePayMonthsInfo.DataBean data;
    /**
     * Week entries from the last response that carried data; the header labels and the chart are
     * both built from it.
     */
    private List<ThreePayMonthsInfo.DataBean.TDayBean> tDay;
    private LayoutInflater inflater;
    /**
     * Header labels in the order yi, er, san, si; the i-th week entry goes to the i-th label.
     */
    private List<TextView> listtv;
    private TextView yi;
    private TextView er;
    private TextView san;
    private TextView si;
    /**
     * Sent as the "type" form parameter; this is separate from the "type" header, which is read
     * from SPUtil.
     */
    private String type;
    private String posid;

    /**
     * Fragments the system re-creates need a public no-argument constructor; type and posid then
     * come only from the arguments.
     */
    public ThreeMonthsFragment() {

    }

    public ThreeMonthsFragment(String type, String posid) {
        this.type = type;
        this.posid = posid;
        // Kept as arguments too: a fragment the system recreates gets them back, but not the fields.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("posid", posid);
        setArguments(arguments);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read even when the fields are already set, so a re-created instance still
        // sends the right type and posid.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            posid = getArguments().getString("posid");
        }
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_three_month, container, false);
        }
        // Rebuilt before initShowView adds the four labels, so creating the view again does not
        // leave old labels ahead of the new ones.
        listtv = new ArrayList<>();
        //展示页面
        initShowView(view);
        //绘制图表
        lineChart.setZoomEnabled(false);
        lineChart.setScrollEnabled(false);
        initAnim();
        // First page: an empty index, limit 5 and type "0", so any rows already in the list are
        // dropped before the new ones are added.
        initPayDeatils("", "" + limit, "0");
        return view;
    }

    /**
     * 请求交易明细数据
     *
     * @param index 起始条数
     * @param limit 每次展示的条数
     * @param types 为0时先清空已有数据，为1时追加
     */
    private void initPayDeatils(String index, String limit, final String types) {
        // Token, timestamp, clientDigest and type are read from SPUtil under the same keys and
        // sent as headers; the tag links the request to this fragment.
        OkGo.<ThreePayMonthsInfo>post("https://api.service.example/app//api/v1/mobile/pos/paymentDetails")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(getActivity(), "token"))
                .headers("timestamp", SPUtil.getString(getActivity(), "timestamp"))
                .headers("clientDigest", SPUtil.getString(getActivity(), "clientDigest"))
                .headers("type", SPUtil.getString(getActivity(), "type"))
                .params("posid", posid)
                .params("index", index)
                .params("limit", limit)
                .params("type", type)
                .execute(new JsonCallback<ThreePayMonthsInfo>(getActivity()) {
                    @Override
                    public void onSuccess(Response<ThreePayMonthsInfo> response) {
                        // Only a SUCCESS status updates data; any other status leaves the list as
                        // it is and turns both pull directions off.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            data = response.body().getData();
                            if (data != null) {
                                tDay = data.getTDay();
                                List<ThreePayMonthsInfo.DataBean.TradeDayNotNullBean> tradeDayNotNull = data.getTradeDayNotNull();
                                // "0" replaces the rows and "1" appends. For example, with 5 rows
                                // shown, a "0" response of 5 rows leaves 5, and a "1" response of
                                // 5 rows leaves 10.
                                if ("0".equals(types) && list.size() > 0) {
                                    list.clear();
                                }
                                // An empty page turns pull-up off so no further load-more is
                                // offered, while pull-down stays on for a refresh.
                                if (tradeDayNotNull.size() > 0) {
                                    list.addAll(tradeDayNotNull);
                                    refresh_view.setPullDownEnable(true);
                                    refresh_view.setPullUpEnable(true);
                                } else {
                                    refresh_view.setPullDownEnable(true);
                                    refresh_view.setPullUpEnable(false);
                                }
                                // Sets one label per week entry; listtv holds four labels, so this
                                // expects tDay to have at most four entries.
                                for (int i = 0; i < tDay.size(); i++) {
                                    listtv.get(i).setText(tDay.get(i).getWeek());
                                }
                            } else {
                                // A SUCCESS status with no payload disables both pull directions.
                                refresh_view.setPullDownEnable(false);
                                refresh_view.setPullUpEnable(false);
                            }
                            // When data is null, tDay keeps its earlier value, so the chart is
                            // drawn again from the last response that had data.
                            if (tDay != null) {
                                initLineChartLinView();
                            }
                        } else {
                            refresh_view.setPullDownEnable(false);
                            refresh_view.setPullUpEnable(false);
                        }

                        // Runs for every outcome, so the list shows whatever the branches above
                        // left in it.
                        if (posMachinAdapter != null)
                            posMachinAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 初始化图表
     */
    private void initLineChartLinView() {
        // Turns interaction back on with horizontal zoom up to 2x and horizontal container
        // scrolling, and shows the chart only once there is data.
        LineChartData lineChartData = generateLineChartData();
        lineChart.setLineChartData(lineChartData);
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) 2);
        lineChart.setVisibility(View.VISIBLE);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    /**
     * Builds one filled line of four straight segments. x is the index 0 to 3, and y is each
     * entry's getNumOne converted with Float.valueOf, so tDay needs at least four entries. For
     * example, values 12, 0, 7 and 3 give the points (0,12), (1,0), (2,7) and (3,3).
     */
    private LineChartData generateLineChartData() {
        int numValues = 4;
        List<PointValue> values = new ArrayList<>();
        Axis axisX = new Axis();
        axisX.setHasLines(true);
        Axis axisY = new Axis();
        for (int i = 0; i < numValues; i++) {
            values.add(new PointValue(i, Float.valueOf(tDay.get(i).getNumOne())));
        }
        //In most cased you can call data model methods in builder-pattern-like manner.
        Line line = new Line(values).setColor(Color.parseColor("#0EC3FF"));
        line.setStrokeWidth(1);
        line.setPointRadius(4);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);//曲线设置为false
        line.setFilled(true);
        // Combined with the next call, a value label appears only on the point the user selects,
        // not on all four at once.
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setLines(lines);
        return data;
    }

    @Override
    protected void initData() {


    }

    private void initShowView(View view) {
        // Inflated with no parent and handed to the adapter as a header view, so the chart and
        // labels scroll with the list rows.
        View heard = LayoutInflater.from(getActivity()).inflate(R.layout.pos_three_heard_detail, null);
        lineChart = (LineChartView) heard.findViewById(R.id.line_chart);
        yi = (TextView) heard.findViewById(R.id.yi);
        er = (TextView) heard.findViewById(R.id.er);
        san = (TextView) heard.findViewById(R.id.san);
        si = (TextView) heard.findViewById(R.id.si);
        listtv.add(yi);
        listtv.add(er);
        listtv.add(san);
        listtv.add(si);
        refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        recy_view = (PullableRecyclerView) view.findViewById(R.id.rv_recyview);
        // The list actually used is the pullable child the pull layout reports, which replaces the
        // lookup on the line above.
        recy_view = (PullableRecyclerView) refresh_view.getPullableView();
        // Both pull directions stay off until the first response enables them.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        posMachinAdapter = new PosThreeAdapter(getActivity(), list);
        posMachinAdapter.addHeaderView(heard);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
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
                        // Clears the rows at once, then requests with an empty index and type "0";
                        // refreshFinish is called right after sending, without waiting for the
                        // response.
                        list.clear();
                        limit = 5;
                        initPayDeatils("", "" + limit, "0");
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
                public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 加载操作
                        if (posMachinAdapter != null) {
                            // Raises the requested count and asks from the last response's index
                            // with type "1" so new rows are appended. For example, after the first
                            // page limit goes from 5 to 10.
                            limit += 5;
                            initPayDeatils(data.getIndex() + "", limit + "", "1");
                        }
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    private void initAnim() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the page size so a later view starts again from 5 rows.
        limit = 5;
    }
}
