/*
 * Shows a trade's payment details as name/value rows in item_pay_result, with the name in pay_type
 * and the value in pay_name.
 */
package com.melterix.enjoytimepraisebar.adapter;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.TradeQueryInfo;

import java.util.List;

public class PayresultAdapter extends BaseQuickAdapter<TradeQueryInfo.DataBean.PayInfosBean, BaseViewHolder> {

    public PayresultAdapter(List<TradeQueryInfo.DataBean.PayInfosBean> data) {
        super(R.layout.item_pay_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeQueryInfo.DataBean.PayInfosBean item) {
        // Each bean supplies one pair, and no formatting or filtering is applied, so values appear
        // as received.
        helper.setText(R.id.pay_type, item.getName());
        helper.setText(R.id.pay_name, item.getValue());

    }
}
