/*
 * Binds a flow statistics list of two row kinds: type 0 rows carry a time heading and type 1 rows
 * carry a payment amount and a payment type. All row views are looked up before the switch, and
 * each case touches only the views of its own layout.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseMultiItemQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.FlowingsModel;

import java.util.List;

public class FlowingStatisticsAdapter extends BaseMultiItemQuickAdapter<FlowingsModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    private Context context;

    public FlowingStatisticsAdapter(Context context, List<FlowingsModel.DataBean.ListBeanX.ListBean> data) {
        super(data);

        addItemType(0, R.layout.itme_flowing);
        addItemType(1, R.layout.itme_flowing_content);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowingsModel.DataBean.ListBeanX.ListBean item) {

        TextView hometab1_time = helper.getView(R.id.hometab1_time);
        TextView name = helper.getView(R.id.name);


        LinearLayout ll_title = helper.getView(R.id.ll_title);
        LinearLayout ll_heard = helper.getView(R.id.ll_heard);

        TextView money = helper.getView(R.id.tv_money);

        switch (helper.getItemViewType()) {
            case 0:

                // An empty time hides both the title and header blocks; a null time is not equal
                // to the empty string, so it leaves them visible.
                if ("".equals(item.getTime())) {

                    ll_title.setVisibility(View.GONE);
                    ll_heard.setVisibility(View.GONE);
                } else {
                    ll_title.setVisibility(View.VISIBLE);
                    ll_heard.setVisibility(View.VISIBLE);
                }
                hometab1_time.setText(item.getTime());

                break;

            case 1:
                // Amount and payment type are shown as given, with no formatting.
                money.setText(item.getPayment_amount());
                name.setText(item.getPayment_type());
                break;

        }


    }
}
