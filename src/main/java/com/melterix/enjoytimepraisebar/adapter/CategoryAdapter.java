package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.CategoryIndustry;

import java.util.List;

/**
 * The industry list of the enterprise form (v2 reply CategoryIndustry): each category's name in
 * item_area, as Cataorydapter does for the v1 reply.
 */
public class CategoryAdapter extends BaseQuickAdapter<CategoryIndustry.DataBean, BaseViewHolder> {
    private Context context;

    public CategoryAdapter(Context context, @Nullable List<CategoryIndustry.DataBean> data) {
        super(R.layout.item_area, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryIndustry.DataBean item) {
        TextView name = helper.getView(R.id.name);
        name.setText(item.getName() + "");
    }
}
