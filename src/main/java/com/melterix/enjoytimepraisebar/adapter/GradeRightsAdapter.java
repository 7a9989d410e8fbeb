/*
 * Binds one item_grade_rights card per terminal level: a colour bar, an icon, two cost texts and a
 * horizontal strip of progress rings. The terminal-level position beans are copied into the bean
 * type GradeRightsItemAdapter takes, and that copied list feeds a new nested adapter on every
 * bind.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.PosLevelModel;
import com.melterix.enjoytimepraisebar.newmodel.TerminalLevelModel;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GradeRightsAdapter extends BaseQuickAdapter<TerminalLevelModel.DataBean.PosLevelInfosBean, BaseViewHolder> {

    private Context context;

    /**
     * Only the nested adapter from the latest bind is kept here.
     */
    private GradeRightsItemAdapter gradeRightsItemAdapter;

    private List<TerminalLevelModel.DataBean.PosLevelInfosBean> data;

    public GradeRightsAdapter(Context context, List<TerminalLevelModel.DataBean.PosLevelInfosBean> data) {
        super(R.layout.item_grade_rights, data);
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalLevelModel.DataBean.PosLevelInfosBean item) {

        ImageView icon = helper.getView(R.id.icon);
        TextView tv_caid = helper.getView(R.id.tv_caid);
        TextView tv_content = helper.getView(R.id.tv_content);
        View view = helper.getView(R.id.view);

        // parseColor throws IllegalArgumentException on a colour string it cannot read, which ends
        // the bind before the nested list is built.
        view.setBackgroundColor(Color.parseColor(item.getColor()));

        Picasso.with(context).load(item.getIcon()).into(icon);

        List<TerminalLevelModel.DataBean.PosLevelInfosBean.PosinfosBean> posinfos = item.getPosinfos();
        // Each posinfo gets a three-entry gradient of the same colour, stored on the bean and on
        // the nested cell that GradeRightsItemAdapter shows. posinfos must not be null.
        List<PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean.PosinfosBean> cells = new ArrayList<>();
        for (TerminalLevelModel.DataBean.PosLevelInfosBean.PosinfosBean posinfo : posinfos) {

            int[] circleprogreColors = new int[]{Color.parseColor(item.getColor()), Color.parseColor(item.getColor()), Color.parseColor(item.getColor())};

            posinfo.setCircleprogreColors(circleprogreColors);

            // The copy carries type, risk money, percent and the colour array; any other field of
            // the cell stays as its constructor left it.
            PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean.PosinfosBean cell = new PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean.PosinfosBean();
            cell.setType(posinfo.getType());
            cell.setRiskMoney(posinfo.getRiskMoney());
            cell.setPercent(posinfo.getPercent());
            cell.setCircleprogreColors(circleprogreColors);
            cells.add(cell);
        }


        tv_caid.setText(item.getCostKind());
        tv_content.setText(item.getCostUp());


        RecyclerView recyview_item = helper.getView(R.id.recyview_item);

        // Rings sit in a single horizontal row with scrolling turned off, unlike the scrollable
        // three-column grid of the level list.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
        fullyLinearLayoutManager.setScrollEnabled(false);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyview_item.setLayoutManager(fullyLinearLayoutManager);


        // A new adapter per bind stops a recycled card from showing an earlier level's rings.
        gradeRightsItemAdapter = new GradeRightsItemAdapter(cells);
        recyview_item.setAdapter(gradeRightsItemAdapter);


    }


}
