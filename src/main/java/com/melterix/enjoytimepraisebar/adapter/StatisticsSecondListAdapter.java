/*
 * Wires a list of strings to the statistics list row layout; convert binds nothing, so each row
 * shows the layout exactly as inflated whatever its string holds.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;

import java.util.List;

public class StatisticsSecondListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private StatisticsSecondListAdapter statisticsSecondListAdapter;


    public StatisticsSecondListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_statistics_list, data);
        this.context = context;

    }

    /**
     * Leaves the row untouched; the item string is never read.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }
}
