/*
 * Draws a two-slice pie chart of the shares of scan and fq, two numeric strings that come from the
 * defaults, the stored values or a constructor. Each initView finds the two legend TextViews and
 * the chart, then calls generateData. generateData converts both strings to percentages of their
 * sum, writes them to the slice labels and the legend texts, and hands the new data to the chart.
 * Any options-menu item toggles value selection on the chart and then rebuilds the data.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.utils.SPUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class OneweekFragment extends BaseFragment {


    private PieChartView chart;
    private View view;
    private PieChartData data;
    /**
     * Display flags read by generateData. generateData sets hasLabelForSelected, hasCenterCircle,
     * isExploded and hasLabels to true itself before using them, so their earlier values never
     * reach the chart.
     */
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;
    private TextView saoma, fenqi;
    /**
     * These defaults are used unless a constructor supplies other values.
     */
    private String scan = "111";
    private String fq = "222";
    private Context context;

    public OneweekFragment() {
    }

    /**
     * Keeps the context. scan and fq come from the stored values when both are stored; else the
     * defaults stay.
     */
    public OneweekFragment(Context context) {
        this.context = context;
        String storedScan = SPUtil.getString(context, "scan");
        String storedFq = SPUtil.getString(context, "fq");
        if (!TextUtils.isEmpty(storedScan) && !TextUtils.isEmpty(storedFq)) {
            this.scan = storedScan;
            this.fq = storedFq;
        }
    }

    /**
     * Takes scan and fq as given; generateData parses both as doubles, so they must be numeric
     * strings.
     */
    public OneweekFragment(Context context, String scan, String fq) {
        this.context = context;
        this.scan = scan;
        this.fq = fq;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once per instance and reused, while the chart data is
        // regenerated on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_oneweek, container, false);
        }
        initAnim();
        initShowView(view);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pie_chart, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        toggleLabelForSelected();
        return true;
    }

    /**
     * 初始化视图
     */
    private void initShowView(View view) {
        saoma = (TextView) view.findViewById(R.id.saoma);
        fenqi = (TextView) view.findViewById(R.id.fenqi);
        chart = (PieChartView) view.findViewById(R.id.chart);
        chart.setOnValueTouchListener(new ValueTouchListener());

        generateData();
    }

    /**
     * 显示所选中标志
     */
    private void toggleLabelForSelected() {
        // Because generateData sets hasLabelForSelected back to true, the value-selection setting
        // passed to the chart here is the only part of the toggle that lasts.
        hasLabelForSelected = !hasLabelForSelected;
        chart.setValueSelectionEnabled(hasLabelForSelected);

        if (hasLabelForSelected) {
            hasLabels = false;
            hasLabelsOutside = false;

            // hasLabelsOutside was just set to false, so this branch always ends with a fill ratio
            // of 1.0f.
            if (hasLabelsOutside) {
                chart.setCircleFillRatio(0.7f);
            } else {
                chart.setCircleFillRatio(1.0f);
            }
        }

        generateData();
    }

    /**
     * 复位
     */
    private void reset() {
        chart.setCircleFillRatio(1.0f);
        hasLabels = false;
        hasLabelsOutside = false;
        hasCenterCircle = true;
        hasCenterText1 = false;
        hasCenterText2 = false;
        isExploded = false;
        hasLabelForSelected = false;
    }

    /**
     * 生成数据
     */
    private void generateData() {
        hasLabelForSelected = true;
        hasCenterCircle = true;
        isExploded = true;
        hasLabels = true;
        // Exactly two slices: index 0 for scan and index 1 for fq.
        int numValues = 2;

        List<SliceValue> values = new ArrayList<SliceValue>();
        // With the defaults, 111 + 222 = 333, giving shares of 33.33% and 66.67%. A total of 0
        // gives shares of 0.
        double zonghe = Double.valueOf(scan) + Double.valueOf(fq);//总和
        double scanShare = zonghe == 0 ? 0 : Double.valueOf(scan) / zonghe * 100;
        double fqShare = zonghe == 0 ? 0 : Double.valueOf(fq) / zonghe * 100;
        // The pattern ".##" keeps at most two decimals and prints no leading zero, so 66.666…
        // becomes "66.67" and 0.5 becomes ".5".
        DecimalFormat df = new DecimalFormat(".##");

        for (int i = 0; i < numValues; ++i) {
            // The random start value is replaced by setValue, so the slices reflect the real shares.
            SliceValue sliceValue = new SliceValue((float) Math.random() * 30 + 10, ChartUtils.pickColor());
            // Each slice gets its label, target and value from the same share, so the drawn size
            // matches the text.
            if (i == 0) {
                sliceValue.setLabel(df.format(scanShare) + "%");
                sliceValue.setTarget((float) scanShare);
                sliceValue.setValue((float) scanShare);
                sliceValue.setColor(getResources().getColor(R.color.zise));
                saoma.setText("扫码收款\t" + df.format(scanShare) + "%");
            } else if (1 == i) {
                sliceValue.setLabel(df.format(fqShare) + "%");
                sliceValue.setTarget((float) fqShare);
                sliceValue.setValue((float) fqShare);
                sliceValue.setColor(getResources().getColor(R.color.lvse));
                fenqi.setText("花呗分期\t" + df.format(fqShare) + "%");
            }
            values.add(sliceValue);
        }

        // Labels show only for the selected slice while hasLabelForSelected is true; slice spacing
        // is 0 whether or not isExploded is set.
        data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
        data.setSlicesSpacing(0);

        if (isExploded) {
            data.setSlicesSpacing(0);
        }

        // Needs context, which the no-argument constructor does not set.
        if (hasCenterText1) {
            // Get roboto-italic font.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Italic.ttf");
            data.setCenterText1Typeface(tf);

            // Get font size from dimens.xml and convert it to sp(library uses sp
            // values).
            data.setCenterText1FontSize(ChartUtils.px2sp(context.getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
        }

        if (hasCenterText2) {
            data.setCenterText2("Charts (Roboto Italic)");

            // Get roboto-italic font.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Italic.ttf");
            data.setCenterText2Typeface(tf);

            // Get font size from dimens.xml and convert it to sp(library uses sp
            // values).
            data.setCenterText2FontSize(ChartUtils.px2sp(context.getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
        }

        // Replaces whatever data the chart showed before.
        chart.setPieChartData(data);
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
    }

    private class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
        }

        @Override
        public void onValueDeselected() {

        }
    }

}
