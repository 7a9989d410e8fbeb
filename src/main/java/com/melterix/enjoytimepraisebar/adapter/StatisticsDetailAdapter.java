/*
 * Fills single-layout rows for trade records: each row gets an icon and fixed name chosen by trade
 * type, a plus-prefixed amount and a creation date formatted as year-month-day.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.StatisInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class StatisticsDetailAdapter extends BaseQuickAdapter<StatisInfo.DataBean.TradesBean, BaseViewHolder> {


    private Context context;

    public StatisticsDetailAdapter(Context context, @Nullable List<StatisInfo.DataBean.TradesBean> data) {
        super(R.layout.item_fragment_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisInfo.DataBean.TradesBean item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);
        TextView money = helper.getView(R.id.money);

        // Concatenating with an empty string lets the check work whether getType returns a number
        // or a string; type 1 takes the first icon and label, and every other value, null
        // included, takes the second pair.
        if ("1".equals(item.getType()+"")) {
            icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.saomashoukuan));
            name.setText("收款");
        }else{
            icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.huabeisa));
            name.setText("花呗分期");
        }

        // The plus sign is followed by a space, so an amount of 12.5 shows as "+ 12.5".
        money.setText("+ " + item.getMoney());

        // format accepts a Date or epoch milliseconds as a Number; any other type throws
        // IllegalArgumentException.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(item.getCreatetime());
        time.setText(format);

    }
}
