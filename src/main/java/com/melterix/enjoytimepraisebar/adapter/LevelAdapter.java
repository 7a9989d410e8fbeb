/*
 * Binds a list of Drawable items to rows built from item_level, showing each drawable as the row's
 * icon and nothing else.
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

public class LevelAdapter extends BaseQuickAdapter<Drawable, BaseViewHolder> {


    private Context context;

    public LevelAdapter(Context context, @Nullable List<Drawable> data) {
        super(R.layout.item_level, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Drawable item) {
        // The drawable is set directly, so a null item clears the icon instead of leaving the
        // image from a reused row.
        ImageView icon = helper.getView(R.id.icon);
        icon.setImageDrawable(item);

    }
}
