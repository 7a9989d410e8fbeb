/*
 * Lists POS models for a transfer popup from item_popteansfer, with name and count. Two
 * independent flags control each row: is_select sets how opaque the checkbox area is, and
 * is_chebox sets its selected state. Both the checkbox and its surrounding layout are registered
 * for child clicks.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.TransferModel;

import java.util.List;

public class PopTransferAdapter extends BaseQuickAdapter<TransferModel.PosData, BaseViewHolder> {
    public PopTransferAdapter(@Nullable List<TransferModel.PosData> data) {
        super(R.layout.item_popteansfer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferModel.PosData item) {
        helper.setText(R.id.versionname, item.getName());
        helper.setText(R.id.pos_num, item.getCount());
        CheckBox checkBox = helper.getView(R.id.chebox);
        LinearLayout ll_chebox = helper.getView(R.id.ll_chebox);
        if (item.isIs_select()) {
            ll_chebox.setAlpha((float) 1.0);
        } else {
            // Alpha 0.3 renders the area at 30 percent opacity, so these rows look dimmed, though
            // their clicks are still registered below.
            ll_chebox.setAlpha((float) 0.3);
        }

        if (item.isIs_chebox()) {
            ll_chebox.setSelected(true);
        } else {
            ll_chebox.setSelected(false);
        }
        helper.addOnClickListener(R.id.chebox);
        helper.addOnClickListener(R.id.ll_chebox);
    }
}
