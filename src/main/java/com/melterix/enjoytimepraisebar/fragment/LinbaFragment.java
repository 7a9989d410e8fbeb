/*
 * Shows a POS's payment details as a pull-to-refresh list whose header holds a line chart and
 * seven day labels. initView builds the header and adapter, then requests paymentDetails with
 * posid, type, an index and a limit of 5; each reply either replaces or extends the shared list
 * and redraws the chart from tradeDay. Pull-down resets the limit to 5 and replaces the list,
 * while pull-up raises it by 5, appends, and passes the index the last reply returned. posid and
 * type come from the constructor and are restored from the arguments in onAttach. The date and
 * score arrays only feed the lists read by initLineChart.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.melterix.enjoytimepraisebar.adapter.PosMachinAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.LinabPaymentInfo;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class LinbaFragment extends BaseFragment {
    /**
     * Seven x-axis labels, one for each index 0 to 6; getAxisXLables turns each into an AxisValue.
     */
    String[] date = new String[]{"", "", "", "", "", "", ""};//X轴的标注
    /**
     * Seven y values that getAxisPoints pairs with x 0 to 6, so point i is (i, score[i]).
     */
    int[] score = {50, 42, 90, 33, 10, 74, 22};//图表的数据点
    private LineChartView lineChart;
    private TextView yi, er, san, si, wu, liu, ri;
    private Activity activity;
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    /**
     * The header's seven day labels in display order; generateLineChartData writes day i's week
     * text into entry i, so the list must hold exactly seven after each initView.
     */
    private List<TextView> listtv = new ArrayList<>();
    /**
     * Backing list shared with PosMachinAdapter; replies add to it and the adapter reads it
     * directly, so changes show after notifyDataSetChanged.
     */
    private List<LinabPaymentInfo.DataBean.TradeDayNotNullBean> list =  new ArrayList<>();
    /**
     * Data from the last successful reply; its index is sent with the next load-more.
     */
    private LinabPaymentInfo.DataBean datainfo;
    private List<LinabPaymentInfo.DataBean.TradeDayBean> tradeDay;
    private View view;
    private LineChartData data;
    /**
     * Row count sent with each request: 5 at start and after a refresh, plus 5 for each load-more,
     * e.g. 5, 10, 15.
     */
    private int limit = 5;
    private PosMachinAdapter posMachinAdapter;
    private List<Line> lines;
    private PullableRecyclerView recy_view;
    private PullToRefreshLayout refresh_view;
    private String posid;
    private String type;
    private LayoutInflater inflater;
    private String deletType = "1";

    public LinbaFragment() {
    }
    public LinbaFragment(String type,String posid) {
        this.type = type;
        this.posid = posid;
        // Kept as arguments too: a fragment the system recreates gets them back, but not the fields.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("posid", posid);
        setArguments(arguments);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // Arguments take precedence over the constructor's fields; this runs before initView, so
        // the first request sees the restored posid and type.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            posid = getArguments().getString("posid");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once, but initShowView below still builds a new header, chart and
        // adapter on every call, while list keeps its rows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_linba, container, false);
        }
        this.inflater = inflater;
        // initShowView adds a new header's seven labels; the old header's go first.
        listtv.clear();
        initShowView(view);
        lineChart.setZoomEnabled(false);
        lineChart.setScrollEnabled(false);
        // These fill mAxisXValues and mPointValues from date and score; the lists are not cleared
        // first, so they grow by seven entries per call.
        getAxisXLables();//获取x轴的标注
        getAxisPoints();//获取坐标点
        initAnim();
        // First page: empty index, limit "5", and mode "0" so the list is replaced.
        initPayDeatils("","" + limit,"0");
        return view;
    }

    /**
     * types only chooses between replace ("0") and append (anything else, here "1"); the type
     * parameter sent to the server is the type field, not this argument.
     */
    private void initPayDeatils(String indexs,String limits,final String types) {

        OkGo.<LinabPaymentInfo>post("https://api.service.example/app//api/v1/mobile/pos/paymentDetails")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("posid",posid)
                .params("index",indexs)
                .params("limit",limits)
                .params("type",type)
                .execute(new JsonCallback<LinabPaymentInfo>(activity) {
                    @Override
                    public void onSuccess(Response<LinabPaymentInfo> response) {
                        // On a status other than SUCCESS nothing is added and both pull gestures
                        // are turned off.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            datainfo = response.body().getData();
                            tradeDay = datainfo.getTradeDay();
                            List<LinabPaymentInfo.DataBean.TradeDayNotNullBean> tradeDayNotNull = datainfo.getTradeDayNotNull();

                            // Replace mode clears the rows before adding the reply's, so a refresh
                            // shows only the new page.
                            if(types.equals("0")){
                                if(list.size()>0){
                                    list.clear();
                                }
                            }
                            // A null tradeDayNotNull turns both gestures off, while an empty one
                            // keeps them on. Since the gestures start off, pull-up can fire only
                            // after a SUCCESS reply has set datainfo.
                            if (tradeDayNotNull != null) {
                                if(tradeDayNotNull.size()>0){
                                    list.addAll(tradeDayNotNull);
                                    refresh_view.setPullDownEnable(true);
                                    refresh_view.setPullUpEnable(true);

                                }else{
                                    refresh_view.setPullDownEnable(true);
                                    refresh_view.setPullUpEnable(true);
                                }

                            }else {
                                refresh_view.setPullDownEnable(false);
                                refresh_view.setPullUpEnable(false);
                            }

                            // Redraws the chart from tradeDay on every success, including
                            // load-more replies.
                            initLineChartLinView();
                            posMachinAdapter.notifyDataSetChanged();

                        }else{
                            refresh_view.setPullDownEnable(false);
                            refresh_view.setPullUpEnable(false);
                        }
                        // On the non-SUCCESS path this is the only refresh, so the list keeps
                        // showing its previous rows.
                        if (posMachinAdapter != null) {
                            posMachinAdapter.notifyDataSetChanged();
                        }
                    }

                });
    }
    /**
     * Sets new chart data each time and allows horizontal zoom up to two times.
     */
    private void initLineChartLinView() {
        lineChart.setLineChartData(generateLineChartData());
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(2.0f);
        lineChart.setVisibility(View.VISIBLE);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

    }

    /**
     * Point i is (i, numOne of tradeDay[i]), and label i gets that day's week text. tradeDay must
     * have at most seven entries, the size of listtv, or listtv.get throws. For example, three
     * days give points at x 0, 1 and 2 and fill only the first three labels.
     */
    private LineChartData generateLineChartData() {
        int numValues = tradeDay.size();

        List<PointValue> values = new ArrayList<PointValue>();

        Axis axisValues = new Axis();//横轴标题
        axisValues.setHasLines(true);
        for (int i = 0; i < numValues; ++i) {
            values.add(new PointValue(i, Float.valueOf(tradeDay.get(i).getNumOne())));
            listtv.get(i).setText(tradeDay.get(i).getWeek());
        }

        Line line = new Line(values).setColor(Color.parseColor("#0EC3FF"));
        line.setStrokeWidth(1);//线条大小
        line.setPointRadius(4);//坐标标注大小
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状
        line.setCubic(false); //曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据（设置了这个line.setHasLabels(true);就无效）
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）

        List<Line> lines = new ArrayList<Line>();
        lines.add(line);

        LineChartData data = new LineChartData(lines);
        data.setLines(lines);

        return data;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Builds a chart from the fixed score and date lists with the x axis shown at top and bottom,
     * then limits the view to x 0 to 6 so the seven points fill it.
     */
    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#0EC3FF"));
        Line line2 = new Line(mPointValues).setColor(Color.parseColor("#FFFFF"));
        line.setStrokeWidth(1);//线条大小
        line.setPointRadius(4);//坐标标注大小

        lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状
        line.setCubic(false); //曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据（设置了这个line.setHasLabels(true);就无效）
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        lines.add(line);
        lines.add(line2);

        data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis();

        axisX.setHasTiltedLabels(true);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        axisX.setMaxLabelChars(7); //坐标标签最多字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        data.setAxisXTop(axisX);
        axisX.setHasLines(false); //x 轴分割线


        // 设置y轴数据
        Axis axisY = new Axis();
        axisY.setName("");
        axisY.setTextSize(2);
        data.setAxisYLeft(axisY);

        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(2);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.VERTICAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        // Copies the full range and narrows only left and right; top and bottom stay as computed
        // from the data.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right = 6;
        lineChart.setCurrentViewport(v);
    }

    private void getAxisPoints() {
        for (int i = 0; i < score.length; i++) {
            mPointValues.add(new PointValue(i, score[i]));
        }
    }

    private void getAxisXLables() {
        for (int i = 0; i < date.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(date[i]));
        }
    }

    @Override
    protected void initData() {

    }

    private void initShowView(View view) {
        // Inflated without a parent because the adapter adds it as its header view.
        View heard = LayoutInflater.from(getActivity()).inflate(R.layout.pos_heard_detail, null);
        lineChart = (LineChartView) heard.findViewById(R.id.line_chart);
        yi = (TextView) heard.findViewById(R.id.yi);
        er = (TextView) heard.findViewById(R.id.er);
        san = (TextView) heard.findViewById(R.id.san);
        si = (TextView) heard.findViewById(R.id.si);
        wu = (TextView) heard.findViewById(R.id.wu);
        liu = (TextView) heard.findViewById(R.id.liu);
        ri = (TextView) heard.findViewById(R.id.ri);
        listtv.add(yi);
        listtv.add(er);
        listtv.add(san);
        listtv.add(si);
        listtv.add(wu);
        listtv.add(liu);
        listtv.add(ri);


        refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        recy_view = (PullableRecyclerView) view.findViewById(R.id.rv_recyview);

        // The layout's pullable child replaces the findViewById result, and that child is the one
        // given the layout manager and adapter.
        recy_view = (PullableRecyclerView) refresh_view.getPullableView();

        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);

        // A new adapter over the same list, with the fresh header attached to it.
        posMachinAdapter = new PosMachinAdapter(getActivity(),list);
        posMachinAdapter.addHeaderView(heard);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setScrollEnabled(true);
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        recy_view.setAdapter(posMachinAdapter);

        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The handler runs 300 ms later on this thread's looper. refreshFinish(0) is
                // called right after the request is sent, not when its reply arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Refresh goes back to the first page size and replace mode.
                        limit = 5;
                        initPayDeatils("", limit + "", "0");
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
                            // For example, after the first page the limit goes from 5 to 10, and
                            // the index from the last reply is sent in append mode.
                            limit += 5;
                            initPayDeatils(datainfo.getIndex()+"",limit + "" , "1");

                        }
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });

    }

    private void initAnim() {
    }
}
