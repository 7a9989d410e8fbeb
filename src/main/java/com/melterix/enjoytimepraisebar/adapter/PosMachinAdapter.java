/*
 * Lists daily POS trade summaries from item_posmachin, showing count and amount. tv_time shows
 * either a formatted date or the word for today, depending on the item's status string, and the
 * whole row is registered for child clicks.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.LinabPaymentInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class PosMachinAdapter extends BaseQuickAdapter<LinabPaymentInfo.DataBean.TradeDayNotNullBean, BaseViewHolder> {

    public PosMachinAdapter(Context context, List<LinabPaymentInfo.DataBean.TradeDayNotNullBean> data) {
        super(R.layout.item_posmachin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinabPaymentInfo.DataBean.TradeDayNotNullBean item) {
        helper.addOnClickListener(R.id.ll_item);
        TextView tvcount = helper.getView(R.id.count);
        TextView tmoney = helper.getView(R.id.money);
        TextView ttime = helper.getView(R.id.tv_time);
        // Appending an empty string turns the value into text, so a numeric count is never taken
        // by setText(int) as a resource id.
        tvcount.setText(item.getCount() + "");
        tmoney.setText(item.getNumOne() + "");
        if ("1".equals(item.getStatus())) {
            // Status "1" formats recordtime as epoch milliseconds in the default time zone, so
            // 86400000 gives 1970-01-02 under UTC. Status "0" shows "今日" (today), and any other
            // status writes nothing.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String time = format.format(Long.valueOf(item.getRecordtime()));

            ttime.setText(time);


        } else if ("0".equals(item.getStatus())) {
            ttime.setText("今日");
        }
    }
}
