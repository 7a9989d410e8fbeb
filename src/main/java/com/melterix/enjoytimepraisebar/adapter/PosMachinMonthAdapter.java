/*
 * Binds one month's daily trade summaries into the shared item_posmachin layout. It uses the same
 * count, amount and date-or-today logic as the other daily summary adapters, and only the data
 * bean type differs. Each row's ll_item is registered for child clicks.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.OneMonthsInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class PosMachinMonthAdapter extends BaseQuickAdapter<OneMonthsInfo.DataBean.TradeDayNotNullBean, BaseViewHolder> {

    public PosMachinMonthAdapter(Context context, List<OneMonthsInfo.DataBean.TradeDayNotNullBean> data) {
        super(R.layout.item_posmachin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneMonthsInfo.DataBean.TradeDayNotNullBean item) {
        helper.addOnClickListener(R.id.ll_item);
        TextView tvcount = helper.getView(R.id.count);
        TextView tmoney = helper.getView(R.id.money);
        TextView ttime = helper.getView(R.id.tv_time);
        tvcount.setText(item.getCount() + "");
        tmoney.setText(item.getNumOne() + "");
        // "1" means a past day, so recordtime, read as epoch milliseconds, becomes a yyyy-MM-dd
        // date. "0" shows "今日" (today), and other statuses leave tv_time unset.
        if ("1".equals(item.getStatus())) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String time = format.format(Long.valueOf(item.getRecordtime()));

            ttime.setText(time);


        } else if ("0".equals(item.getStatus())) {
            ttime.setText("今日");
        }
    }
}
