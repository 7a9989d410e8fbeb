/*
 * Renders level options from item_level_select, each showing a percent and a point value. Rows
 * whose level can be checked show the item's select flag through the layout's selected state and a
 * visible tick icon. Rows that cannot be checked hide the icon and get a different background
 * drawable.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.Add_LowerLevelServiceActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.SearchModel;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

import java.util.List;

public class LevelSelectAdapter extends BaseQuickAdapter<SearchModel.DataBean.LevelListBean, BaseViewHolder> {


    public LevelSelectAdapter(Add_LowerLevelServiceActivity add_lowerLevelServiceActivity, @Nullable List<SearchModel.DataBean.LevelListBean> data) {
        super(R.layout.item_level_select, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel.DataBean.LevelListBean item) {
        LinearLayout ll_selelct = helper.getView(R.id.ll_selelct);
        ImageView select_icon = helper.getView(R.id.select_icon);
        TextView tv_level = helper.getView(R.id.tv_level);
        TextView tv_pint = helper.getView(R.id.tv_pint);
        // Only checkable rows look at isSelect, so for non-checkable rows the select flag has no
        // visual effect here.
        if (item.isCan_check()) {
            if (item.isSelect()) {
                ll_selelct.setSelected(true);
                select_icon.setVisibility(View.VISIBLE);
            } else {
                ll_selelct.setSelected(false);
                select_icon.setVisibility(View.GONE);
            }
            // This background is applied whether or not the row is selected, so the difference
            // between the two states comes from setSelected and the icon.
            Drawable drawable = RxTool.getContext().getResources().getDrawable(R.drawable.shape_bg_level_select);
            ll_selelct.setBackground(drawable);
        } else {
            select_icon.setVisibility(View.GONE);
            Drawable drawable = RxTool.getContext().getResources().getDrawable(R.drawable.shape_bg_level_can_check);
            ll_selelct.setBackground(drawable);
        }


        // Both labels are written for every row, whichever branch ran above.
        tv_level.setText(item.getPercent());
        tv_pint.setText(item.getPoint());
    }

}
