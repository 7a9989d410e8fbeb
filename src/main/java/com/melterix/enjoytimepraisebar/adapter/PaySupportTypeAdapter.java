/*
 * Shows the upper group of payment channels for a POS type from item_pay_supportype. Each row gets
 * the channel name, and the is_show flag decides whether the icon and name look active or dimmed.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.SelectPosListModel;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

import java.util.List;

public class PaySupportTypeAdapter extends BaseQuickAdapter<SelectPosListModel.DataBean.PosTypeListBean.PayChannelListUpBean, BaseViewHolder> {

    public PaySupportTypeAdapter(@Nullable List<SelectPosListModel.DataBean.PosTypeListBean.PayChannelListUpBean> data) {
        super(R.layout.item_pay_supportype, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPosListModel.DataBean.PosTypeListBean.PayChannelListUpBean item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        // Both branches set alpha and text colour, so a reused row never keeps the look of the
        // item it showed before.
        if (item.isIs_show()) {
            icon.setAlpha((float) 1);
            name.setTextColor(RxTool.getContext().getResources().getColor(R.color.tv_color));
        } else {
            // Alpha 0.5 draws the icon at half opacity, and the name switches to the main_bb
            // colour resource.
            icon.setAlpha((float) 0.5);
            name.setTextColor(RxTool.getContext().getResources().getColor(R.color.main_bb));
        }
        name.setText(item.getChannel_name());

    }
}
