/*
 * Renders selectable voucher cards from item_vouchere. Each row shows the user name, past time and
 * reduce amount, and its look follows the item's is_select flag. Selected cards get a white
 * button, the "on" ticket halves and the 已选中 label; the others get the shaped button background,
 * the plain ticket halves and the 立即使用 label. The flag is only read here, so a card changes its
 * appearance only when the flag is changed elsewhere and the row is bound again.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.PromotionVoucherModel;

import java.util.List;

public class VouchereAdapter extends BaseQuickAdapter<PromotionVoucherModel.DataBean, BaseViewHolder> {
    /**
     * Used to resolve colors and drawables while binding, so it must be non-null by the time
     * convert runs.
     */
    private Context context;

    public VouchereAdapter(Context context, @Nullable List<PromotionVoucherModel.DataBean> data) {
        super(R.layout.item_vouchere, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionVoucherModel.DataBean item) {
        helper.setText(R.id.share_name, item.getUser_name());
        helper.setText(R.id.voichere_time, item.getPast_time());
        helper.setText(R.id.tv_money, item.getReduce_money());
        TextView tv_select = helper.getView(R.id.tv_select);
        LinearLayout pic_ticket_bg_down = helper.getView(R.id.ll_pic_ticket_bg_down);
        LinearLayout pic_ticket_bg_up = helper.getView(R.id.ll_pic_ticket_bg_up);
        // Taps on tv_select go to the adapter's child-click listener, where the selection can be
        // changed; this method does not redraw the row itself.
        helper.addOnClickListener(R.id.tv_select);
        // Both branches set the button background, both ticket backgrounds and the button text,
        // because a recycled row otherwise keeps whatever the previous item left on it.
        if (item.is_select()) {
            tv_select.setBackgroundColor(context.getResources().getColor(R.color.white));
            pic_ticket_bg_down.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_ticket_bg_downon));
            pic_ticket_bg_up.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_ticket_bg_upon));
            tv_select.setText("已选中");
        } else {
            tv_select.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_tv_select_bg));
            pic_ticket_bg_down.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_ticket_bg_down));
            pic_ticket_bg_up.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_ticket_bg_up));
            tv_select.setText("立即使用");
        }


    }
}
