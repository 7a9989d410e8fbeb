/*
 * Shows a withdrawal confirmation as label and value rows, binding each entry's key_str to
 * pay_type and value_str to pay_name in item_pay_result. The constructor passes the list on as
 * given, without reordering or filtering it.
 */
package com.melterix.enjoytimepraisebar.adapter;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.WithdrawaSureModel;

import java.util.List;

public class WithdrawaSureAdapter extends BaseQuickAdapter<WithdrawaSureModel.DataBean, BaseViewHolder> {

    public WithdrawaSureAdapter( List<WithdrawaSureModel.DataBean> data) {
        super(R.layout.item_pay_result, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawaSureModel.DataBean item) {
        helper.setText(R.id.pay_type, item.getKey_str());
        helper.setText(R.id.pay_name, item.getValue_str());
    }
}
