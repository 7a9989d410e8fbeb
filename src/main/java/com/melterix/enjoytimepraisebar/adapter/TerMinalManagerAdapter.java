/*
 * Shows each terminal's name and, when its instalment setting is "1", its instalment fee rate and
 * trade fee rate formatted by BigDecimalUtils; other terminals fall back to the texts the two
 * views had when first bound, which layoutText caches in a view tag.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.TerMinalInfo;
import com.melterix.enjoytimepraisebar.utils.BigDecimalUtils;

import java.util.List;

public class TerMinalManagerAdapter extends BaseQuickAdapter<TerMinalInfo.DataBean, BaseViewHolder> {

    private Context context;


    public TerMinalManagerAdapter(Context context, @Nullable List<TerMinalInfo.DataBean> data) {
        super(R.layout.item_terminal_manager, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TerMinalInfo.DataBean item) {
        TextView name = helper.getView(R.id.name);

        name.setText(item.getName());  //终端名称
        TextView feilv = helper.getView(R.id.feilv);
        TextView fanyong = helper.getView(R.id.fanyong);
        // Captured before any setText, so on the first bind the cached text is the layout's own
        // text rather than a rate.
        CharSequence feilvLayoutText = layoutText(feilv);
        CharSequence fanyongLayoutText = layoutText(fanyong);
        // Only the exact string "1" shows rates; a recycled row that showed rates gets the cached
        // layout texts back in the else branch.
        if (item.getPosSetting().getInstalment().equals("1")) {
            feilv.setText(BigDecimalUtils.ToBigDecimal(item.getPosSetting().getInstalmentFeeRate_12())); //分期费率

            fanyong.setText(BigDecimalUtils.ToBigDecimal(item.getPosSetting().getTradeFeeRate()));  //返佣费率

        } else {
            feilv.setText(feilvLayoutText);
            fanyong.setText(fanyongLayoutText);
        }


    }

    private static CharSequence layoutText(TextView view) {
        // R.id.feilv is the tag key for both views, but tags are kept per view, so the two caches
        // do not collide.
        if (view.getTag(R.id.feilv) == null) {
            view.setTag(R.id.feilv, view.getText());
        }
        return (CharSequence) view.getTag(R.id.feilv);
    }
}
