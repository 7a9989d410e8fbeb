/*
 * Lists seller qualifications, binding only each entry's name into the row's single text view.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.selectSellerInfo;

import java.util.List;

public class QunlificatonListAdapter extends BaseQuickAdapter<selectSellerInfo.DataBean.QualificationsBean, BaseViewHolder> {
    public QunlificatonListAdapter(Context context, @Nullable List<selectSellerInfo.DataBean.QualificationsBean> data) {
        super(R.layout.item_qunlification, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, selectSellerInfo.DataBean.QualificationsBean item) {
        // Only the name is bound; the entry's other fields are not shown.
        helper.setText(R.id.tv_purse, item.getName());
     }

}
