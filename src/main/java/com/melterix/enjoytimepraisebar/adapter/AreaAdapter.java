/*
 * Shows each area entry as one item_area row holding only its name.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.AreaInfo;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AreaInfo.MessageBean, BaseViewHolder> {

    private Context context;

    public AreaAdapter(Context context, @Nullable List<AreaInfo.MessageBean> data) {
        super(R.layout.item_area, data);

        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaInfo.MessageBean item) {

        TextView name = helper.getView(R.id.name);

        // Appending an empty string always gives setText a String, so a numeric name would never
        // be read as a resource id.
        name.setText(item.getName() + "");

    }
}
