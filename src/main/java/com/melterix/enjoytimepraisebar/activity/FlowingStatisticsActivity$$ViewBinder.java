/*
 * Binds the eight views of the flow statistics screen to the activity's fields and clears them
 * again on unbind. Each field is found by id in the source and cast to its declared type; a
 * missing id stops binding with the quoted field name as the description.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melterix.enjoytimepraisebar.R;

public class FlowingStatisticsActivity$$ViewBinder<T extends FlowingStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    // The rv_recyview id fills the field named recy_view, which the activity later replaces with
    // the pull layout's own pullable view.
    view = finder.findRequiredView(source, R.id.rv_recyview, "field 'recy_view'");
    target.recy_view = finder.castView(view, R.id.rv_recyview, "field 'recy_view'");
    view = finder.findRequiredView(source, R.id.ll_day, "field 'll_day'");
    target.ll_day = finder.castView(view, R.id.ll_day, "field 'll_day'");
    view = finder.findRequiredView(source, R.id.fl_date, "field 'fl_date'");
    target.fl_date = finder.castView(view, R.id.fl_date, "field 'fl_date'");
    // data_time and data_month hold the year and month labels that the activity fills from each
    // successful response.
    view = finder.findRequiredView(source, R.id.data_time, "field 'data_time'");
    target.data_time = finder.castView(view, R.id.data_time, "field 'data_time'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_money_z, "field 'tv_money_z'");
    target.tv_money_z = finder.castView(view, R.id.tv_money_z, "field 'tv_money_z'");
    view = finder.findRequiredView(source, R.id.data_month, "field 'data_month'");
    target.data_month = finder.castView(view, R.id.data_month, "field 'data_month'");
  }

  /**
   * Nulling every field lets the activity drop its view references once binding ends.
   */
  @Override public void unbind(T target) {
    target.refresh_view = null;
    target.recy_view = null;
    target.ll_day = null;
    target.fl_date = null;
    target.data_time = null;
    target.tv_money = null;
    target.tv_money_z = null;
    target.data_month = null;
  }
}
