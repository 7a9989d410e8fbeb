/*
 * Binds terminal rows with a name, an account line prefixed by a label and two tabs, and a
 * checkbox mirroring each item's isChebox flag; checkbox taps are registered as child clicks so
 * the screen's listener can react.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.PostInfo;

import java.util.List;

public class TerminalAdapter extends BaseQuickAdapter<PostInfo.DataBean.PosesBean, BaseViewHolder> {


    private Context context;

    public TerminalAdapter(Context context, @Nullable List<PostInfo.DataBean.PosesBean> data) {
        super(R.layout.item_termina, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostInfo.DataBean.PosesBean item) {


        TextView posname = helper.getView(R.id.tv_posname);
        posname.setText(item.getName());//终端名字

        TextView tv_account = helper.getView(R.id.tv_account);
        tv_account.setText("收款" + "\t\t" + item.getAccount());//账户

        CheckBox chebox = helper.getView(R.id.chebox);

        if (item.isChebox()) {
            chebox.setChecked(true);

        } else {
            chebox.setChecked(false);
        }
        // The checkbox state is taken from the item on each bind, so a recycled row never keeps
        // the previous row's tick.
        chebox.setChecked(item.isChebox());

        helper.addOnClickListener(R.id.chebox);
    }
}
