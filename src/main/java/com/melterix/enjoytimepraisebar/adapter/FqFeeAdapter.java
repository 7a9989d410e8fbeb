/*
 * Fills item_fq_fee rows, one per fee entry, with the fee's name and value.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.NewPosDetailsModel;

import java.util.List;

public class FqFeeAdapter extends BaseQuickAdapter<NewPosDetailsModel.Databen.Fee, BaseViewHolder> {

    private Context context;

    public FqFeeAdapter(Context context, @Nullable List<NewPosDetailsModel.Databen.Fee> data) {
        super(R.layout.item_fq_fee, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPosDetailsModel.Databen.Fee item) {


        // The name goes into tv_num and the value into tv_money; neither is formatted here.
        helper.setText(R.id.tv_num, item.getName());
        helper.setText(R.id.tv_money, item.getValue());
    }
}
