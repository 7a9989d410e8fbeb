/*
 * Lists cost entries as item_huabei rows, each pairing a cost name with its value.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.NewPosInfoModel;

import java.util.List;

public class HuabeiAdapter extends BaseQuickAdapter<NewPosInfoModel.DataBean.CostsBean, BaseViewHolder> {

    public HuabeiAdapter( @Nullable List<NewPosInfoModel.DataBean.CostsBean> data) {
        super(R.layout.item_huabei, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewPosInfoModel.DataBean.CostsBean item) {

        // Both fields go to setText as they are, the name into name and the value into hbcost.
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.hbcost,item.getValue());
    }
}
