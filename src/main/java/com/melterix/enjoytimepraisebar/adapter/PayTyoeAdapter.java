/*
 * Lists payment types from item_pat_type, putting each type's caid text in the name view and
 * loading its image URL into the icon with Picasso.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

import java.util.List;

public class PayTyoeAdapter extends BaseQuickAdapter<Code.DataBean.PayTypeBean, BaseViewHolder> {

    public PayTyoeAdapter(@Nullable List<Code.DataBean.PayTypeBean> data) {
        super(R.layout.item_pat_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Code.DataBean.PayTypeBean item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        name.setText(item.getCaid());

        // Picasso fetches and decodes the image off the main thread and sets it on the ImageView
        // when ready, so the icon can appear after the row's text.
        Picasso.with(RxTool.getContext())
                .load(item.getUrl())
                .into(icon);

    }
}
