/*
 * Binds each service body row to a layout holding its name, total money, description and a tick
 * seek bar whose tick labels are the fee rates of that row's criteria. When the user releases the
 * thumb, the row's trade level is copied from the chosen criterion and that criterion becomes the
 * only selected one. A registered OnSeekBarChangeListener then receives the row's layout position
 * and the tick index. Separately, putToatlMoney writes new totals into the rows by position.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.UpdataPosinfoModel;
import com.melterix.enjoytimepraisebar.newmodel.UpOrderTotalMoney;
import com.melterix.enjoytimepraisebar.view.widget.IndicatorSeekBar;

import java.util.List;

public class PosUpdaListAdapter extends BaseQuickAdapter<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean, BaseViewHolder> {
    /**
     * The list given to the constructor, kept so putToatlMoney can update its entries by index.
     */
    private List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean> data;
    /**
     * Reassigned on every bind, so it holds the total view of the most recently bound row.
     */
    private TextView total_money;
    private UpOrderTotalMoney.DataBean databen;
    /**
     * Reassigned on every bind, so it holds the criteria of the most recently bound row.
     */
    private List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean> service_criterion_list;
    public OnSeekBarChangeListener onSeekBarChangeListener;

    public PosUpdaListAdapter(@Nullable List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean> data) {
        super(R.layout.item_pos_updte, data);
        this.data = data;
    }

    public void setOnSeekBarChangeListener(PosUpdaListAdapter.OnSeekBarChangeListener onSeekBarChange) {
        this.onSeekBarChangeListener = onSeekBarChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean item) {
        IndicatorSeekBar seekbar_view = helper.getView(R.id.seekbar_view);
        final IndicatorSeekBar.Builder build = seekbar_view.getBuilder();
        // An empty criterion list skips the block, leaving the seek bar with whatever
        // configuration it already had.
        service_criterion_list = item.getService_criterion_list();
        if (service_criterion_list.size() > 0) {
            // Tick labels follow list order; progress becomes the index of a selected criterion,
            // and if several are selected the last one wins. Example: three criteria with the
            // second selected give labels for indexes 0 to 2 and progress 1.
            String[] arr = new String[service_criterion_list.size()];
            for (int i = 0; i < service_criterion_list.size(); i++) {
                arr[i] = service_criterion_list.get(i).getFee_rate();
                if (service_criterion_list.get(i).isIs_select()) {
                    build.setProgress(i);
                }
            }
            // With n ticks and max n - 1, each progress value from 0 to n - 1 lands on one tick
            // and matches a list index.
            build.setTickNum(service_criterion_list.size())
                    .setMax(service_criterion_list.size() - 1)
                    .setSeekBarType(3)
                    .setTextArray(arr).apply();
        }
        total_money = helper.getView(R.id.total_money);
        ((TextView) helper.getView(R.id.title_name)).setText(item.getName());
        ((TextView) helper.getView(R.id.total_money)).setText(item.getTotal_money());
        ((TextView) helper.getView(R.id.title_content)).setText(item.getDescribe());
        // Registers the back, add and seek bar views with the helper's child-click mechanism.
        helper.addOnClickListener(R.id.back_view);
        helper.addOnClickListener(R.id.add_view);
        helper.addOnClickListener(R.id.seekbar_view);
        // A new listener is attached on every bind and captures this call's item, helper and
        // builder.
        seekbar_view.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                System.out.println(seekBar.getThumbPosOnTick());
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                // use the criteria of the row this seek bar belongs to, not the last bound row
                List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean> criterionList = item.getService_criterion_list();
                // A tick index outside the list returns before any model state or the listener is
                // touched.
                if (thumbPosOnTick < 0 || thumbPosOnTick >= criterionList.size()) {
                    return;
                }
                int criterion_level = criterionList.get(thumbPosOnTick).getCriterion_level();
                // The trade level is the chosen criterion's level, not the tick index.
                item.setTrade_level(criterion_level);
                for (int i = 0; i < criterionList.size(); i++) {
                    if (i == thumbPosOnTick) {
                        criterionList.get(i).setIs_select(true);
                        // Reapplies progress so the builder's stored progress matches the chosen
                        // tick.
                        build.setProgress(i).apply();
                    } else {
                        criterionList.get(i).setIs_select(false);
                    }
                }
                // Optional; without a registered listener the model still updates. The second
                // argument is the tick index.
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onSeekBarChange(helper.getLayoutPosition(), thumbPosOnTick);
                }
            }
        });
    }

    /**
     * Entry i of the argument becomes the total of row i. A shorter argument leaves the remaining
     * rows unchanged; a longer one throws IndexOutOfBoundsException. No views are refreshed here,
     * so new totals appear only on the next bind.
     */
    public void putToatlMoney(List<String> data) {
        for (int i = 0; i < data.size(); i++) {
            this.data.get(i).setTotal_money(data.get(i));
        }
    }

    /**
     * Implemented by the screen to react to a released seek bar: the row position and the tick
     * index.
     */
    public interface OnSeekBarChangeListener {
        void onSeekBarChange(int pos, int trade_level);
    }
}
