/*
 * Lists service titles from item_updata_posin, each with a name and an icon, joined by a connector
 * text view that is hidden on the last row. The icon choice rests only on the icon_url field,
 * which is compared with a fixed code rather than loaded as an image address. Both bitmaps are
 * decoded from app drawables through the context returned by RxTool.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.UpdataPosinfoModel;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

import java.util.List;

public class UpDataPosinfoAdaptr extends BaseQuickAdapter<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceTitleListBean, BaseViewHolder> {
    private List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceTitleListBean> data;

    public UpDataPosinfoAdaptr(@Nullable List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceTitleListBean> data) {
        super(R.layout.item_updata_posin, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceTitleListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_huabei = helper.getView(R.id.iv_huabei);
        TextView and_or = helper.getView(R.id.and_or);
        // Keeps the and_or connector only between titles: with two titles, position 0 shows it and
        // position 1 hides it, using the size of the list stored at construction.
        if (helper.getLayoutPosition() == data.size() - 1) {
            and_or.setVisibility(View.GONE);
        } else {
            and_or.setVisibility(View.VISIBLE);
        }
        tv_name.setText(item.getTitle_name());

        // Only an exact, case-sensitive match on "fq" selects ico_home_hbfq; null, empty or any
        // other value falls through to ico_service_hb.
        if (!TextUtils.isEmpty(item.getIcon_url()) && "fq".equals(item.getIcon_url())) {
            Bitmap mBitmap = BitmapFactory.decodeResource(RxTool.getContext().getResources(), R.drawable.ico_home_hbfq);//获取自身图片
            iv_huabei.setImageBitmap(mBitmap);
        }else{
            Bitmap mBitmap = BitmapFactory.decodeResource(RxTool.getContext().getResources(), R.drawable.ico_service_hb);//获取自身图片
            iv_huabei.setImageBitmap(mBitmap);
        }

    }
}
