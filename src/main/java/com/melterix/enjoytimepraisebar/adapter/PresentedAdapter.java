/*
 * Renders send records, filling each row with the record's type, count, send time and recipient,
 * plus the send text followed by one trailing space.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.BeenPresentedModel;

import java.util.List;

public class PresentedAdapter extends BaseQuickAdapter<BeenPresentedModel.DataBean.RecordListBean, BaseViewHolder> {

    public PresentedAdapter(Context context, @Nullable List<BeenPresentedModel.DataBean.RecordListBean> data) {
        super(R.layout.item_presented, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeenPresentedModel.DataBean.RecordListBean item) {
        helper.setText(R.id.name, item.getType());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_time, item.getSend_time());
        helper.setText(R.id.send_str, item.getSend_str()+" ");
        helper.setText(R.id.tv_pnone, item.getSend_to());
    }
}
