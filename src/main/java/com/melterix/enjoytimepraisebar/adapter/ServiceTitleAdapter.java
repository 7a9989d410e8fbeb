/*
 * Shows service description lines. Each line's text is bound to the row, and a leading icon is
 * shown or removed according to the entry's show-icon flag.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.UpdataPosinfoModel;

import java.util.List;

public class ServiceTitleAdapter extends BaseQuickAdapter<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean, BaseViewHolder> {
    public ServiceTitleAdapter(List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean> service_title_list) {
        super(R.layout.item_service_title, service_title_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView tv_tyoe_content = helper.getView(R.id.tv_tyoe_content);
        // Both branches set visibility explicitly, so a recycled row never keeps the icon state of
        // the entry it showed before. GONE rather than INVISIBLE means the hidden icon takes no
        // layout space.
        if (item.isIs_show_icon()) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        tv_tyoe_content.setText(item.getDescribe());
    }

}
