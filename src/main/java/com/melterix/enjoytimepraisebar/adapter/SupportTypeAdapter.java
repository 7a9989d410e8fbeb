/*
 * Lists supported payment types, loading each type's icon from its URL with Picasso and showing
 * its name beside it.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.createQrCodeModel;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

import java.util.List;

public class SupportTypeAdapter extends BaseQuickAdapter<createQrCodeModel.DataBean.PayTypeBean, BaseViewHolder> {

    public SupportTypeAdapter(@Nullable List<createQrCodeModel.DataBean.PayTypeBean> data) {
        super(R.layout.item_supportype, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, createQrCodeModel.DataBean.PayTypeBean item) {
        ImageView icon = helper.getView(R.id.icon);

        // Picasso loads asynchronously and fills the icon later; a new load into an ImageView
        // replaces any pending request for it, so recycled rows do not end up with an earlier
        // row's image.
        Picasso.with(RxTool.getContext()).load(item.getUrl()).into(icon);

        TextView name = helper.getView(R.id.name);
        name.setText(item.getName());
    }
}
