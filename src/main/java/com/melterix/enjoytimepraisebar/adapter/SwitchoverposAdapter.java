/*
 * Renders each POS device entry with its name and seller number, then styles it in two passes: the
 * type field sets the status view, name colour and icon, and the posStatus code may then overwrite
 * the name colour, icon and stop image. The divider view is hidden only on the last row, measured
 * against the list the constructor received.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.newmodel.NewUserPosListInfo;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

import java.util.List;

public class SwitchoverposAdapter extends BaseQuickAdapter<NewUserPosListInfo.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Same list reference given to the base class; here it is read only to find the last row for
     * the divider.
     */
    private List<NewUserPosListInfo.DataBean> data;

    public SwitchoverposAdapter(Context context, @Nullable List<NewUserPosListInfo.DataBean> data) {
        super(R.layout.item_switchoerpos, data);
        this.context = context;
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserPosListInfo.DataBean item) {

        TextView posname = helper.getView(R.id.posname);
        TextView alipay = helper.getView(R.id.alipay);
        TextView postime = helper.getView(R.id.postime);
        ImageView status = helper.getView(R.id.status);
        ImageView icon = helper.getView(R.id.icon);
        ImageView stop_status = helper.getView(R.id.stop_status);
        ImageView time = helper.getView(R.id.time);

        LinearLayout ll_time = helper.getView(R.id.ll_time);
        View view = helper.getView(R.id.view);

        posname.setText(item.getPosName());

        alipay.setText(item.getSellerNo());

        // equals is called on the type itself, so a null type throws NullPointerException; any
        // value other than "1" takes the second styling.
        if (item.getType().equals("1")) {

            status.setVisibility(View.VISIBLE);
            posname.setTextColor(RxTool.getContext().getResources().getColor(R.color.light)); //浅色

            icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_device));


        } else {
            status.setVisibility(View.GONE);
            posname.setTextColor(RxTool.getContext().getResources().getColor(R.color.tv_color)); //默认颜色
            icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_switch_device_off));

        }
        // For a list of 4 entries, position 3 hides the divider and positions 0 to 2 show it.
        if (helper.getLayoutPosition() == data.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        //	状态: 0 已开启 -1已停用 2审核中

        switch (item.getPosStatus()) {
            // Runs after the type branch, so status 2 always ends with its own name colour and the
            // switched-off icon, even when the type is "1".
            case 0:
                stop_status.setVisibility(View.GONE);
                ll_time.setVisibility(View.GONE);
                break;
            // Stopped entries show the ban image and the time row filled with the risk time.
            case -1:
                stop_status.setVisibility(View.VISIBLE);
                stop_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_state_ban));
                ll_time.setVisibility(View.VISIBLE);
                postime.setText(item.getRiskTime());
                break;
            case 2:
                stop_status.setVisibility(View.VISIBLE);
                posname.setTextColor(RxTool.getContext().getResources().getColor(R.color.light_black));
                stop_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_state_review));
                icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_switch_device_off));
                ll_time.setVisibility(View.GONE);
                break;
        }


    }
}
