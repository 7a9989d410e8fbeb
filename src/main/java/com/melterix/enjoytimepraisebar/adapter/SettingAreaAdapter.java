/*
 * Binds area entries, showing each area's name and its next name in two text views. It also
 * implements the ChangeText callback, with an empty body.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.callback.ChangeText;
import com.melterix.enjoytimepraisebar.newmodel.AreaModel;

import java.util.List;

public class SettingAreaAdapter extends BaseQuickAdapter<AreaModel.DataBean, BaseViewHolder> implements ChangeText {
    private int layoutPosition;

    public SettingAreaAdapter(@Nullable List<AreaModel.DataBean> data) {
        super(R.layout.item_new_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaModel.DataBean item) {
        // Records the position of the most recently bound row, not of a tapped or selected one.
        layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.tv_pos_num, item.getNextname());
    }
    @Override
    public void onChangeTitle(String position) {

    }
}
