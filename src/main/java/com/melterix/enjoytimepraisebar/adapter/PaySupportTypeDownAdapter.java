/*
 * Uses the same binding as the upper channel adapter, but for the lower channel list, with
 * item_pay_down_supportype and PayChannelListDownBean items. The is_show flag picks full or dimmed
 * styling, and the channel name is always shown.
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

public class PaySupportTypeDownAdapter extends BaseQuickAdapter<SelectPosListModel.DataBean.PosTypeListBean.PayChannelListDownBean, BaseViewHolder> {

    public PaySupportTypeDownAdapter(@Nullable List<SelectPosListModel.DataBean.PosTypeListBean.PayChannelListDownBean> data) {
        super(R.layout.item_pay_down_supportype, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPosListModel.DataBean.PosTypeListBean.PayChannelListDownBean item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        // Alpha 1 with tv_color marks a shown channel, and alpha 0.5 with main_bb marks the rest.
        // Both properties are reset on every bind, so recycled rows carry nothing over.
        if (item.isIs_show()) {
            icon.setAlpha((float) 1);
            name.setTextColor(RxTool.getContext().getResources().getColor(R.color.tv_color));
        } else {
            icon.setAlpha((float) 0.5);
            name.setTextColor(RxTool.getContext().getResources().getColor(R.color.main_bb));
        }

        name.setText(item.getChannel_name());

    }
}
