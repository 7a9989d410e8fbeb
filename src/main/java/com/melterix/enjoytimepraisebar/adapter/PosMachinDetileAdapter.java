/*
 * Lists individual POS trades from item_fragment_detail, labelling each by type and showing its
 * amount with a leading plus sign and its finish date.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.PosDetilDate;

import java.text.SimpleDateFormat;
import java.util.List;

public class PosMachinDetileAdapter extends BaseQuickAdapter<PosDetilDate.DataBean.TradeListBean, BaseViewHolder> {

    public PosMachinDetileAdapter(Context context, List<PosDetilDate.DataBean.TradeListBean> data) {
        super(R.layout.item_fragment_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosDetilDate.DataBean.TradeListBean item) {
        TextView tmoney = helper.getView(R.id.money);
        TextView tname = helper.getView(R.id.name);
        TextView ttime = helper.getView(R.id.time);
        // Type 0 gets the instalment label, and every other type value is labelled as a receipt.
        if (item.getType() == 0) {
            tname.setText("花呗分期");
        } else {
            tname.setText("收款");
        }
        tmoney.setText("+ " + item.getMoney());
        // finishtime is read as epoch milliseconds and shown as yyyy-MM-dd in the device's default
        // time zone, so 86400000 prints 1970-01-02 under UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(Long.valueOf(item.getFinishtime()));
        ttime.setText(time);
    }
}
