/*
 * Renders wallet detail rows. Each row shows the entry's description and its amount, coloured
 * according to the entry type. It also shows the creation time, formatted as year-month-day and
 * hours:minutes.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.PurseInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class PurseAdapter extends BaseQuickAdapter<PurseInfo.DataBean.WalletDetailsBean, BaseViewHolder> {
    private Context context;
    private  TextView money;
    public PurseAdapter(Context context, @Nullable List<PurseInfo.DataBean.WalletDetailsBean> data) {
        super(R.layout.item_purse, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, PurseInfo.DataBean.WalletDetailsBean item) {

         // Reassigned on every bind, so the field holds the amount view of the most recently bound
         // row.
         money = helper.getView(R.id.money);
        // Type 0 entries are drawn in the wallet colour, type 1 in the row's own text colour (a
        // recycled row may come from a type 0 entry). Any other type leaves the colour unchanged.
        switch (item.getType()) {
            case 0:
                money.setTextColor(context.getResources().getColor(R.color.walletcolor));
                break;
            case 1:
                money.setTextColor(context.getResources().getColor(R.color.tv_color));
                break;
        }
        ((TextView) helper.getView(R.id.name)).setText(item.getDescribe());
        // An empty amount string is shown as ￥ plus a tab plus 0.00. Any other value is shown
        // after the same prefix. The time below parses createtime with Long.valueOf as epoch
        // milliseconds in the default time zone, so "0" in UTC gives 1970-01-01 00:00. A
        // non-numeric string throws NumberFormatException.
        if(!item.getMoney().equals("")){

             ((TextView) helper.getView(R.id.money)).setText("￥"+ "\t"+item.getMoney());
        }else {
             ((TextView) helper.getView(R.id.money)).setText("￥"+ "\t"+"0.00");
        }
        ((TextView) helper.getView(R.id.time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format ( Long.valueOf ( item.getCreatetime ())));

     }

}
