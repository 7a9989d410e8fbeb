/*
 * Lists withdrawal records from item_withdrawa with each record's type, creation time and amount,
 * and shows a divider view under every row except the last.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.Cumulative_Withdrawals;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.WithDrawalModel;

import java.util.List;

public class WithdrawalAdapter extends BaseQuickAdapter<WithDrawalModel.DataBean, BaseViewHolder> {
        /**
         * Held only for its size, to tell which bound row is the last one.
         */
        private List<WithDrawalModel.DataBean> data;
        public WithdrawalAdapter(Cumulative_Withdrawals cumulative_withdrawals, @Nullable List<WithDrawalModel.DataBean> data) {
                super(R.layout.item_withdrawa, data);
                this.data=data;

        }

        @Override
        protected void convert(BaseViewHolder helper, WithDrawalModel.DataBean item) {
                helper .setText(R.id.name,item.getType());
                helper.setText(R.id.laiyuan,item.getCreatetime());
                helper.setText(R.id.money,item.getMoney());
              View view= helper.getView(R.id.view);
              // With four records, positions 0 to 2 show the divider and position 3 hides it;
              // visibility is set in both branches because row views are recycled.
              if (helper.getLayoutPosition() == data.size()-1) {
                        view.setVisibility(View.GONE);
              }else {
                      view.setVisibility(View.VISIBLE);
              }

        }
}
