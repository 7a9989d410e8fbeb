/*
 * Binds detail entries into one row layout, showing each entry's name and type and a red marker
 * whose visibility follows the entry's show flag; taps on the marker go through the base adapter's
 * child click mechanism.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.SecondDetailInfo;

import java.util.List;

public class StatisticsSecondAdapter extends BaseQuickAdapter<SecondDetailInfo, BaseViewHolder> {

    private Context context;

    public StatisticsSecondAdapter(Context context, List<SecondDetailInfo> data) {
        super(R.layout.item_adapter_detail, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, SecondDetailInfo item) {

        ImageView redpick = helper.getView(R.id.redpick);
        // Done on every bind so taps on the marker reach whatever child click listener the screen
        // has set on this adapter.
        helper.addOnClickListener(R.id.redpick);
        // Both branches set visibility so a recycled row drops the previous entry's marker state.
        if (item.ishow()) {
            redpick.setVisibility(View.VISIBLE);
        } else {
            redpick.setVisibility(View.GONE);
        }

        TextView text_name = helper.getView(R.id.text_name);
        text_name.setText(item.getName());
        TextView text_type = helper.getView(R.id.text_type);
        text_type.setText(item.getType());
    }
}
