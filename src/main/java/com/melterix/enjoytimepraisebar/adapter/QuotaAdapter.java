/*
 * Displays cost entries as rows pairing each entry's name with its value in two text views.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.NewPosDetailsModel;

import java.util.List;

public class QuotaAdapter extends BaseQuickAdapter<NewPosDetailsModel.Databen.Cost, BaseViewHolder> {
    private Context context;

    public QuotaAdapter(Context context, @Nullable List<NewPosDetailsModel.Databen.Cost> data) {
        super(R.layout.item_quota, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPosDetailsModel.Databen.Cost item) {
        helper.setText(R.id.name, item.getName());
        // The value string is shown as received, with no currency sign or number formatting added.
        helper.setText(R.id.tv_money, item.getValue());
    }

}
