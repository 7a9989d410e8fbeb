/*
 * Turns the success message list of an order into rows, each showing one entry's key text beside
 * its value text.
 */
package com.melterix.enjoytimepraisebar.adapter;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.OrderSuccessModel;

import java.util.List;

/**
 * 购买结果内容
 */
public class PurchaseResultAdapter extends BaseQuickAdapter<OrderSuccessModel.DataBean.SuccessMessageListBean, BaseViewHolder> {


    public PurchaseResultAdapter(List<OrderSuccessModel.DataBean.SuccessMessageListBean> data) {
        super(R.layout.item_pay_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSuccessModel.DataBean.SuccessMessageListBean item) {
        // Key and value come from the model unchanged, so their wording and order are those of the
        // server list.
        helper.setText(R.id.pay_type, item.getKey_str());
        helper.setText(R.id.pay_name, item.getValue_str());
    }

}
