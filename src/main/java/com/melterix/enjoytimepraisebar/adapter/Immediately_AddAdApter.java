/*
 * Binds direct-member rows with name, mobile, creation time, level, an avatar and a divider line.
 * The level badge appears only when a level string exists, and the divider is hidden on the final
 * row by comparing the row position with the size of the list kept from the constructor.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.ImmediateModel;

import java.util.List;

public class Immediately_AddAdApter extends BaseQuickAdapter<ImmediateModel.DataBean.DirectListBean, BaseViewHolder> {

    private Context context;
    /**
     * The same list handed to the base adapter, kept here to find the last row.
     */
    private List<ImmediateModel.DataBean.DirectListBean> data;

    public Immediately_AddAdApter(Context context, @Nullable List<ImmediateModel.DataBean.DirectListBean> data) {
        super(R.layout.item_immediately_add, data);
        this.context = context;

        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImmediateModel.DataBean.DirectListBean item) {

        helper.setText(R.id.textView3, item.getName());
        helper.setText(R.id.tv_pos_num, item.getMobile());
        helper.setText(R.id.add_time, item.getCreatetime());
        helper.setText(R.id.tv_number, item.getLevel());

        ImageView iv_level = helper.getView(R.id.iv_level);

        View view = helper.getView(R.id.view);

        // TextUtils.isEmpty is true for null as well as for an empty string, so either one hides
        // the badge.
        if (TextUtils.isEmpty(item.getLevel())) {

            iv_level.setVisibility(View.GONE);
        } else {
            iv_level.setVisibility(View.VISIBLE);
        }

        ImageView icon = helper.getView(R.id.icon);

        // Picasso scales the avatar to 84 by 84 pixels before placing it in the view.
        Picasso.with(context).load(item.getSp_image()).resize(84, 84).into(icon);


        // With five items only the row at layout position 4 hides its divider; the else branch
        // brings it back when that view is recycled for another row.
        if (helper.getLayoutPosition() == data.size() - 1) {

            view.setVisibility(View.GONE);
        } else {

            view.setVisibility(View.VISIBLE);
        }
    }
}
