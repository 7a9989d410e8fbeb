/*
 * Lists payment methods as icon-and-name cells whose look depends on the method's show flag.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.NewPosInfoModel;

import java.util.List;

public class HbTypeAdapter extends BaseQuickAdapter<NewPosInfoModel.DataBean.PayMethod, BaseViewHolder> {

    private Context context;

    public HbTypeAdapter(Context context, @Nullable List<NewPosInfoModel.DataBean.PayMethod> data) {
        super(R.layout.item_hb_type, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPosInfoModel.DataBean.PayMethod item) {

        ImageView iv_hb = helper.getView(R.id.iv_huabei);
        TextView name = helper.getView(R.id.tv_huabei);

        Picasso.with(context).load(item.getIcon()).into(iv_hb);
        name.setText(item.getName());


        // Shown methods get a fully opaque icon and bluish text; others are dimmed to half opacity
        // with main_bb text. Both branches set both values so a recycled cell cannot keep the
        // previous method's look.
        if (item.isShow()) {

            iv_hb.setAlpha(1F);
            name.setTextColor(context.getResources().getColor(R.color.bluish));
        } else {
            iv_hb.setAlpha(0.5F);
            name.setTextColor(context.getResources().getColor(R.color.main_bb));
        }


    }
}
