/*
 * Lists monthly wallet entries from item_month_oncome, showing type, creation time and amount per
 * row, and hides the divider view under the last row.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.Month_Incomeactivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.WalletMonthModel;

import java.util.List;

public class Month_IncomeAdapter extends BaseQuickAdapter<WalletMonthModel.DataBean, BaseViewHolder> {
    /**
     * Same list passed to the constructor, kept so convert can compare a row's position with its
     * current size.
     */
    private List<WalletMonthModel.DataBean> data;

    public Month_IncomeAdapter(Month_Incomeactivity month_incomeactivity, @Nullable List<WalletMonthModel.DataBean> data) {
        super(R.layout.item_month_oncome, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMonthModel.DataBean item) {
        helper.setText(R.id.name, item.getType());
        helper.setText(R.id.laiyuan, item.getCreatetime());
        helper.setText(R.id.money, item.getMoney());
        View view = helper.getView(R.id.view);
        // With three entries, positions run 0 to 2, so only position 2 equals size minus one and
        // loses its divider; the else branch shows it again on reused rows.
        if (helper.getLayoutPosition() == data.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
