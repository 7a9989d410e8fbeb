/*
 * Renders installment options, each showing its count as "分N期" and its amount per installment as
 * "¥X/期". Disabled options are drawn at half opacity, and options whose check flag is set put the
 * row's layout into the View selected state. The adapter also stores a chosen position set through
 * chooseItem and read through getChooseItem. The highlight drawn on bind comes from each item's
 * own flag, not from this stored position.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.FqFeeInfo;

import java.util.List;

/**
 * 分期内容
 */
public class StagingAdapter extends BaseQuickAdapter<FqFeeInfo.DataBean.FqListBean, BaseViewHolder> {


    private SelectedChangdeListener mSelectedChangdeListener;
    private  LinearLayout itemstaging;
    private FqFeeInfo.DataBean.FqListBean info;
    private List<FqFeeInfo.DataBean.FqListBean> data;
    private boolean flag;
    /**
     * -1 means no option has been chosen.
     */
    private int index = -1;


    public StagingAdapter(Context context, @Nullable List<FqFeeInfo.DataBean.FqListBean> data) {
        super(R.layout.item_staging, data);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FqFeeInfo.DataBean.FqListBean item) {
         itemstaging = (LinearLayout) helper.getView(R.id.ll_itemstaging);
         TextView installment_money = (TextView) helper.getView(R.id.installment_money);
         TextView installment_num = (TextView) helper.getView(R.id.installment_num);
        helper.setText(R.id.installment_num, "分" + item.getFq_num() + "期");
        helper.setText(R.id.installment_money, "¥" +item.getFq_each() + "/期");
        // Alpha and selected state are both set on every bind, so a recycled row drops the dim and
        // highlight of its previous entry.
        if( item.isDisabled()){

            itemstaging.setAlpha(0.5f);
        }else {
            itemstaging.setAlpha(1f);
        }if(item.ischebox()){
            itemstaging.setSelected(true);
        }else {
            itemstaging.setSelected(false);
        }
    }

    /**
     * 选中下标
     */
    public void chooseItem(int index) {
        // notifyDataSetChanged rebinds every row.
        this.index = index;
        notifyDataSetChanged();
    }

    /**
     * 获取选中Item
     */
    public int getChooseItem() {
        // With nothing chosen, a message is logged and -1 is still returned, so callers must check
        // for -1 before using it as a position.
        if (index == -1) {
            Log.i("chooseitem", "当前没有选中Item");
        }
        return index;
    }

    /**
     * 选中回调
     */
    public void setOnSelectedChangdeListener(@Nullable SelectedChangdeListener listener) {
        // Passing null clears the stored listener.
        mSelectedChangdeListener = listener;
    }

    public interface SelectedChangdeListener {
        void onSelected(boolean b);
    }

}
