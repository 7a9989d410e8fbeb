/*
 * Lists the details of one wallet record as key and value pairs in wallet_detail rows, with one
 * label and one value per row.
 */
package com.melterix.enjoytimepraisebar.adapter;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.WalletDetailActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.WalletDetailModel;

import java.util.List;

public class WalletDetaiAdapter extends BaseQuickAdapter<WalletDetailModel.DataBean.JsonDtosBean, BaseViewHolder> {

    public WalletDetaiAdapter(WalletDetailActivity walletDetailActivity, List<WalletDetailModel.DataBean.JsonDtosBean> data) {

        super(R.layout.wallet_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailModel.DataBean.JsonDtosBean item) {
        // Both strings are shown as given, and the rows keep the order of the list the caller
        // supplies.
        helper.setText(R.id.text_name,item.getKey_str());
        helper.setText(R.id.text_detail,item.getValue_str());
    }

}
