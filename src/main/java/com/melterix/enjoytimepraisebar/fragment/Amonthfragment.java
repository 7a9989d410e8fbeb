/*
 * Shows how two money amounts, scan and fq, split their sum. initView parses both, turns each into
 * a percentage of the total, writes those into two labels and draws a two-slice pie with a centre
 * hole. initData does nothing.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * The month counterpart of OneweekFragment: the shares of scan collections and instalments of the
 * month as a pie chart, from the two amounts it is made with.
 */
public class Amonthfragment extends BaseFragment {

    /**
     * Both default to "0". An instance made with the no-arg constructor, which the system uses
     * when it recreates a fragment, therefore shows 0% twice.
     */
    private String scan = "0";
    private String fq = "0";
    private View view;

    public Amonthfragment() {
    }

    /** scan and fq must parse as doubles. */
    public Amonthfragment(Context context, String scan, String fq) {
        this.scan = scan;
        this.fq = fq;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_oneweek, container, false);
        }
        double scanMoney = Double.valueOf(scan);
        double fqMoney = Double.valueOf(fq);
        double total = scanMoney + fqMoney;
        DecimalFormat df = new DecimalFormat("0.##");
        // Shares are rounded to at most two decimals and trailing zeros are dropped. Scan 30 and
        // fq 10 give 75% and 25%, and 1 and 2 give 33.33% and 66.67%. A total of zero or less
        // gives "0%" for both, which avoids dividing by zero.
        String scanShare = total > 0 ? df.format(scanMoney / total * 100) + "%" : "0%";
        String fqShare = total > 0 ? df.format(fqMoney / total * 100) + "%" : "0%";
        ((TextView) view.findViewById(R.id.saoma)).setText("扫码收款\t" + scanShare);
        ((TextView) view.findViewById(R.id.fenqi)).setText("花呗分期\t" + fqShare);

        // Slices take the raw amounts, not the percentages, and the chart sizes them relative to
        // each other. Each slice is labelled with its share text.
        List<SliceValue> values = new ArrayList<>();
        values.add(new SliceValue((float) scanMoney, getResources().getColor(R.color.zise)).setLabel(scanShare));
        values.add(new SliceValue((float) fqMoney, getResources().getColor(R.color.lvse)).setLabel(fqShare));
        PieChartData data = new PieChartData(values);
        data.setHasLabels(true);
        data.setHasCenterCircle(true);
        ((PieChartView) view.findViewById(R.id.chart)).setPieChartData(data);
        return view;
    }

    @Override
    protected void initData() {
    }
}
