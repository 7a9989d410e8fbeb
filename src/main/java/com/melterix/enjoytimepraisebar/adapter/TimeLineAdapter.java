/*
 * Draws the connecting line of a vertical timeline from item_timeline rows; the bound item's
 * fields are never read, only the row position. The first row hides its top segment and the last
 * row hides its bottom segment, so the line starts and ends on the outer rows.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.TimeLineModel;

import java.util.List;

public class TimeLineAdapter extends BaseQuickAdapter<TimeLineModel, BaseViewHolder> {
    private Context context;
    private List<TimeLineModel> data;

    public TimeLineAdapter(Context context, @Nullable List<TimeLineModel> data) {
        super(R.layout.item_timeline, data);
        this.context= context;
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLineModel item) {
        View view_top = helper.getView(R.id.view_top);
        View view_buttom = helper.getView(R.id.view_buttom);
        if (helper.getLayoutPosition() == 0) {
            view_top.setVisibility(View.GONE);
        } else {
            view_top.setVisibility(View.VISIBLE);
        }
        // Last is measured against the list given to the constructor; with three items, position 2
        // hides the bottom segment while positions 0 and 1 keep it.
        if (helper.getLayoutPosition() == data.size()-1) {
            view_buttom.setVisibility(View.GONE);
        } else {
            view_buttom.setVisibility(View.VISIBLE);
        }

    }
}
