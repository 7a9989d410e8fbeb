/*
 * Binds each pay criterion entry to a row of the popup layout, placing its reduce price, reduce
 * description and reduce text in three text views.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.SelectPosListModel;

import java.util.List;

/**
 * 优惠小活动适配器
 */
public class PromotionAdapter extends BaseQuickAdapter<SelectPosListModel.DataBean.PosTypeListBean.PayCriterionBean.PayCriterionListBean, BaseViewHolder> {
    private Context context;

    public PromotionAdapter(Context context, @Nullable List<SelectPosListModel.DataBean.PosTypeListBean.PayCriterionBean.PayCriterionListBean> data) {
        super(R.layout.item_popwind_promotion, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPosListModel.DataBean.PosTypeListBean.PayCriterionBean.PayCriterionListBean item) {
        // The price string is shown exactly as the model returns it, with no currency sign or
        // formatting added.
        helper.setText(R.id.tv_money, item.getReduce_price());
        helper.setText(R.id.reduce_describe, item.getReduce_describe());
        helper.setText(R.id.reduce_str, item.getReduce_str());
    }

}
