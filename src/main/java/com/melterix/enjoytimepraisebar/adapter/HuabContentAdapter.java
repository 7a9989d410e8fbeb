/*
 * Turns each service description bean into an item_huabei_content row whose only content is the
 * description text.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.UpdataPosinfoModel;

import java.util.List;

public class HuabContentAdapter extends BaseQuickAdapter<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean, BaseViewHolder> {

    public HuabContentAdapter(@Nullable List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean> data) {
        super(R.layout.item_huabei_content, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean item) {


       TextView text= helper.getView(R.id.tv_text);
        // The description is shown unchanged; the row binds nothing else.
        text.setText(item.getDescribe());
    }
}
