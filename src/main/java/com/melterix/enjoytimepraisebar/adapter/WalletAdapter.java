/*
 * Shows wallet history rows from item_wallet_list, copying four fields of each entry into text
 * views with no formatting or checks.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.WalletDetailListModel;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WalletDetailListModel.DataBean, BaseViewHolder> {

    public WalletAdapter(@Nullable List<WalletDetailListModel.DataBean> data) {
        super(R.layout.item_wallet_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailListModel.DataBean item) {
        helper .setText(R.id.name,item.getType());
        // The mapping follows the getters rather than the view ids: laiyuan shows getCreatetime
        // and time shows getCurrentmoney.
        helper.setText(R.id.laiyuan,item.getCreatetime());
        helper.setText(R.id.money,item.getMoney());
        helper.setText(R.id.time,item.getCurrentmoney());


    }
}
