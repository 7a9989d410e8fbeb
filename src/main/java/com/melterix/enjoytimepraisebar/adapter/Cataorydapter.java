/*
 * Lists category entries in the same item_area layout the area list uses, with only each entry's
 * name shown.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.Cataory;

import java.util.List;

public class Cataorydapter extends BaseQuickAdapter<Cataory.DataBean, BaseViewHolder> {

    private Context context;

    public Cataorydapter(Context context, @Nullable List<Cataory.DataBean> data) {
        super(R.layout.item_area, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Cataory.DataBean item) {

        TextView name = helper.getView(R.id.name);

        // The concatenation hands setText a String in every case, never an int that Android would
        // treat as a resource id.
        name.setText(item.getName() + "");

    }
}
