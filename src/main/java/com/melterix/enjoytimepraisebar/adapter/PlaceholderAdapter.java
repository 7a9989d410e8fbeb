/*
 * Lists a user's POS device groups from item_fragment_placehplder. Each row shows the count with
 * its unit and whether each of two features is enabled, and exposes a tappable tv_jihuo button.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.UserPosListben;

import java.util.List;

public class PlaceholderAdapter extends BaseQuickAdapter<UserPosListben.DataBeanX.DataBean, BaseViewHolder> {
    public PlaceholderAdapter(FragmentActivity activity, @Nullable List<UserPosListben.DataBeanX.DataBean> data) {
        super(R.layout.item_fragment_placehplder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPosListben.DataBeanX.DataBean item) {
        TextView tvcount = helper.getView(R.id.count);
        tvcount.setText("数量:" + item.getCount() + "台");
        // Only the exact string "0" counts as not enabled, and any other value shows the enabled
        // label; the getHuabei check below uses the same rule.
        if (item.getInstalment().equals("0")) {
            ((TextView) helper.getView(R.id.kaitonfenq)).setText("未开通分期");
        } else {
            ((TextView) helper.getView(R.id.kaitonfenq)).setText("已开通分期");
        }
        if (item.getHuabei().equals("0")) {
            ((TextView) helper.getView(R.id.kaitonghuabei)).setText("未开通花呗");
        } else {
            ((TextView) helper.getView(R.id.kaitonghuabei)).setText("已开通花呗");
        }
        // Registers tv_jihuo with the base adapter's child-click handling so the screen can react
        // to a tap on that button in this row.
        helper.addOnClickListener(R.id.tv_jihuo);
    }
}
