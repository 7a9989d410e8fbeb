/*
 * Fills item_fragment_inuse_terminal rows for terminal list entries, showing each entry's name and
 * seller number.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.UserPoslistInfo;

import java.util.List;

public class InUseTerminalAdapter extends BaseQuickAdapter<UserPoslistInfo.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    public InUseTerminalAdapter(Context context, @Nullable List<UserPoslistInfo.DataBean.ListBean> data) {
        super(R.layout.item_fragment_inuse_terminal, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPoslistInfo.DataBean.ListBean item) {
        TextView tv_name = helper.getView(R.id.name);
        tv_name.setText(item.getName());
        TextView tv_sn_id = helper.getView(R.id.tv_time);
        // The seller number goes into the view with id tv_time; concatenating with an empty string
        // gives setText a String, so a numeric value is never read as a resource id.
        tv_sn_id.setText(item.getSeller_no() + "");
    }
}
