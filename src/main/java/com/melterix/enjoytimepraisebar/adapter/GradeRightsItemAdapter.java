/*
 * Draws one progress ring per position bean with its type label and risk amount. The gradient
 * colours come from the bean itself, so callers must set them before the row binds, as both grade
 * adapters do.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.PosLevelModel;
import com.melterix.enjoytimepraisebar.view.circleprogress.CircleProgres;

import java.util.List;

public class GradeRightsItemAdapter extends BaseQuickAdapter<PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean.PosinfosBean, BaseViewHolder> {

    private Context context;


    public GradeRightsItemAdapter(List<PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean.PosinfosBean> data) {
        super(R.layout.item_item_grade_right, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean.PosinfosBean item) {

        CircleProgres circleprogre = helper.getView(R.id.circleprogre);
        TextView name = helper.getView(R.id.name);
        TextView buxian = helper.getView(R.id.buxian);

        circleprogre.setGradientColors(item.getCircleprogreColors());
        // The percent string is parsed with Float.valueOf, so "62.5" sets 62.5; a null or
        // non-numeric string throws and ends the bind.
        circleprogre.setValue(Float.valueOf(item.getPercent()));

        name.setText(item.getType());

        buxian.setText(item.getRiskMoney());


    }


}
