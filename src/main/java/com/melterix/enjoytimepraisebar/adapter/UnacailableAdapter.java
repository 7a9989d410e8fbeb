/*
 * Fills item_unacailabl rows from promotion voucher entries, copying each entry's user name, past
 * time and reduce amount into three text views with no formatting.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.PromotionVoucherModel;

import java.util.List;

public class UnacailableAdapter extends BaseQuickAdapter<PromotionVoucherModel.DataBean, BaseViewHolder> {

    public UnacailableAdapter(@Nullable List<PromotionVoucherModel.DataBean> data) {
        super(R.layout.item_unacailabl, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionVoucherModel.DataBean item) {
        helper.setText(R.id.share_name,item.getUser_name());
        helper.setText(R.id.voichere_time,item.getPast_time());
        helper.setText(R.id.tv_money,item.getReduce_money());
        TextView view = helper.getView(R.id.tv_select);
        LinearLayout ll_pic_ticket_bg_down = helper.getView(R.id.ll_pic_ticket_bg_down);
        LinearLayout ll_pic_ticket_bg_up = helper.getView(R.id.ll_pic_ticket_bg_up);
        // Marks tv_select as a child-click target, so a tap on it is reported through the
        // adapter's child-click listener with the row position instead of acting as a plain row
        // click.
        helper.addOnClickListener(R.id.tv_select);


    }
}
