/*
 * Binds area tabs: the tab flagged by isTabcob shows its underline view, its original text colour
 * and a fixed prompt in place of its name, while every other tab hides the underline and shows its
 * name in the line colour.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.AreaInfo;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<AreaInfo.MessageBean, BaseViewHolder> {

    private Context context;
    private List<AreaInfo.MessageBean> data;

    public TabAdapter(Context context, @Nullable List<AreaInfo.MessageBean> data) {
        super(R.layout.itme_tab, data);
        this.context = context;
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, AreaInfo.MessageBean item) {

        View view = helper.getView(R.id.view_tab);

        TextView name = helper.getView(R.id.name);
        // The first colour state list is cached in the view's tag on first bind, before any
        // setTextColor call, so a recycled view can later restore the layout's own colours.
        if (name.getTag() == null) {
            name.setTag(name.getTextColors());
        }

        if (item.isTabcob()) {
            view.setVisibility(View.VISIBLE);
            name.setTextColor((ColorStateList) name.getTag());
            name.setText("请选择");
        } else {
            // INVISIBLE rather than GONE keeps the underline's space in the layout.
            view.setVisibility(View.INVISIBLE);
            name.setTextColor(context.getResources().getColor(R.color.line));
                name.setText(item.getName());


        }
    }
}
