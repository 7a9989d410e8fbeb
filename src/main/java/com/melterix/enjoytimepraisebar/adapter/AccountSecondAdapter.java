/*
 * Binds a two-type account trade list: type 0 rows are separators and type 1 rows show a key text,
 * a value text and an optional icon. Every bind looks up all row views first, then a switch on the
 * view type fills only those that type uses.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseMultiItemQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.AccoutTradeInfo;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

import java.util.List;

public class AccountSecondAdapter extends BaseMultiItemQuickAdapter<AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean, BaseViewHolder> {

    public AccountSecondAdapter(@Nullable List<AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean> data) {
        super(data);
        // View type 0 maps to foot_details and type 1 to item_adapter_detail, the same numbers
        // convert switches on.
        addItemType(0, R.layout.foot_details);
        addItemType(1, R.layout.item_adapter_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean item) {
        ImageView redpick = helper.getView(R.id.redpick);
        TextView text_name = helper.getView(R.id.text_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        LinearLayout view_title = helper.getView(R.id.ll_title);
        // The icon tap is registered on every bind, whatever the row type.
        helper.addOnClickListener(R.id.redpick);
        View view = helper.getView(R.id.view);
        switch (helper.getItemViewType()) {
            case 0:
                // Only a separator at layout position 0 hides its title and turns white; every
                // later separator shows its title over the underline colour.
                if (helper.getLayoutPosition() == 0) {
                    view_title.setVisibility(View.GONE);
                    view.setBackground(RxTool.getContext().getDrawable(R.color.white));
                } else {
                    view_title.setVisibility(View.VISIBLE);
                    view.setBackground(RxTool.getContext().getResources().getDrawable(R.color.underline));
                }
                break;
            case 1:
                text_name.setText(item.getKey_str());
                tv_content.setText(item.getValue_str());
                // Both branches set visibility because rows are recycled, so an icon shown for an
                // earlier item cannot linger on a row whose item has none.
                if (item.isIco()) {
                    redpick.setVisibility(View.VISIBLE);
                    Picasso.with(RxTool.getContext()).load(item.getIco_image()).into(redpick);
                } else {
                    redpick.setVisibility(View.GONE);
                }
                // color_type 1 paints both texts in the rect colour; any other value, 0 included,
                // gives text66.
                if (item.getColor_type() == 1) {
                    text_name.setTextColor(RxTool.getContext().getResources().getColor(R.color.rect));
                    tv_content.setTextColor(RxTool.getContext().getResources().getColor(R.color.rect));
                } else {
                    text_name.setTextColor(RxTool.getContext().getResources().getColor(R.color.text66));
                    tv_content.setTextColor(RxTool.getContext().getResources().getColor(R.color.text66));
                }
                break;
            default:
                break;
        }
    }

}
