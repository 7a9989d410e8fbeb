/*
 * Lists edition types as item_edition rows, each showing its name and marked selected when the
 * model's flag is set.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.PosEditionTypemodel;

import java.util.List;

public class EditionAdapter extends BaseQuickAdapter<PosEditionTypemodel, BaseViewHolder> {

    public EditionAdapter(@Nullable List<PosEditionTypemodel> data) {
        super(R.layout.item_edition, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PosEditionTypemodel item) {

        TextView tv_ordinary = helper.getView(R.id.tv_ordinary);

        helper.setText(R.id.tv_ordinary, item.getName());
        // Setting the state in both branches keeps a recycled row from holding an earlier item's
        // highlight; drawables and colours keyed on state_selected follow this flag.
        if (item.isselect()) {
            tv_ordinary.setSelected(true);
        } else {
            tv_ordinary.setSelected(false);
        }
    }
}
