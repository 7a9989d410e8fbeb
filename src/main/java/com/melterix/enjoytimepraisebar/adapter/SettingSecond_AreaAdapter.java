/*
 * Renders second-level areas, showing each area's name and a marker image that is visible only
 * while the entry's checked flag is set.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.AreaModel;

import java.util.List;

public class SettingSecond_AreaAdapter extends BaseQuickAdapter<AreaModel.DataBean, BaseViewHolder> {
    private ImageView tv_pos_num;

    public SettingSecond_AreaAdapter(@Nullable List<AreaModel.DataBean> data) {
        super(R.layout.item_second_new_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaModel.DataBean item) {
        helper.setText(R.id.name, item.getName());
         tv_pos_num = helper.getView(R.id.tv_pos_num);
        // Setting visibility in both branches stops a recycled row from keeping the marker of an
        // entry that was checked earlier.
        if (item.isChecked()) {
            tv_pos_num.setVisibility(View.VISIBLE);
        } else {
            tv_pos_num.setVisibility(View.GONE);
        }
    }
    /**
     * Only delegates to the base adapter's item click registration.
     */
    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener l) {
        super.setOnItemClickListener(l);
    }
}
