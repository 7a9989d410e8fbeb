/*
 * Binds a level list in which type 0 rows are section titles and type 1 rows are level cards. A
 * card takes its accent colour from the item's colour string, loads its icon with Picasso, stamps
 * that colour into every nested position bean, then builds a new three-column grid with a
 * GradeRightsItemAdapter over those beans. The nested adapter reads the colours from the beans, so
 * the stamping has to run before it binds.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseMultiItemQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.PosLevelModel;
import com.melterix.enjoytimepraisebar.view.FullyGridLayoutManager;

import java.util.List;

public class GradeLevelAdapter extends BaseMultiItemQuickAdapter<PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean, BaseViewHolder> {

    private Context context;

    /**
     * Holds only the nested adapter made by the latest card bind; each type 1 bind replaces it.
     */
    private GradeRightsItemAdapter gradeRightsItemAdapter;

    public GradeLevelAdapter(Context context, List<PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean> data) {
        super(data);

        this.context = context;

        addItemType(0, R.layout.title_text);
        addItemType(1, R.layout.gradelevel);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean item) {

        TextView hometab1_theme_title = helper.getView(R.id.hometab1_theme_title);

        ImageView icon = helper.getView(R.id.icon);
        TextView tv_caid = helper.getView(R.id.tv_caid);
        TextView tv_content = helper.getView(R.id.tv_content);
        View view = helper.getView(R.id.view);

        switch (helper.getItemViewType()) {

            case 0:

                hometab1_theme_title.setText(item.getTitle());

                break;

            case 1:

                // Color.parseColor accepts forms such as #RRGGBB; a string it cannot parse throws
                // IllegalArgumentException and ends the bind.
                view.setBackgroundColor(Color.parseColor(item.getColor()));
                Picasso.with(context).load(item.getIcon()).into(icon);

                List<PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean.PosinfosBean> posinfos = item.getPosinfos();
                for (PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean.PosinfosBean posinfo : posinfos) {

                    // One colour fills all three gradient entries, so the ring is drawn in a
                    // single solid colour; for #FF8800 each entry is the same int.
                    int[] circleprogreColors = new int[]{Color.parseColor(item.getColor()), Color.parseColor(item.getColor()), Color.parseColor(item.getColor())};

                    posinfo.setCircleprogreColors(circleprogreColors);

                }


                tv_caid.setText(item.getCostKind());
                tv_content.setText(item.getCostUp());


                RecyclerView recyview_item = helper.getView(R.id.recyview_item);

                // Three columns per row: seven entries lay out as rows of 3, 3 and 1.
                FullyGridLayoutManager fullyLinearLayoutManager = new FullyGridLayoutManager(context, 3);
                fullyLinearLayoutManager.setScrollEnabled(true);
                recyview_item.setLayoutManager(fullyLinearLayoutManager);

                // A new nested adapter per bind keeps a recycled card from showing an earlier
                // item's positions.
                gradeRightsItemAdapter = new GradeRightsItemAdapter(posinfos);
                recyview_item.setAdapter(gradeRightsItemAdapter);


                break;
        }


    }


}
