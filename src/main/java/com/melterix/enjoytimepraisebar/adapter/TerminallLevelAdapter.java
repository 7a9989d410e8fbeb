/*
 * Displays a list of drawables, one per row, by setting each drawable directly on the row's icon
 * view.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;

import java.util.List;

public class TerminallLevelAdapter extends BaseQuickAdapter<Drawable, BaseViewHolder> {

    private Context context;

    public TerminallLevelAdapter(Context context, @Nullable List<Drawable> data) {
        super(R.layout.item_terminal_level, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Drawable item) {
        ImageView icon = helper.getView(R.id.icon);
        // The Drawable from the list is set on the view as is; nothing is copied or decoded here.
        icon.setImageDrawable(item);


    }
}
