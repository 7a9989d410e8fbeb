/*
 * Binds the withdrawal-history screen's two views, the pull-to-refresh container and the no-data
 * layout, into a Cumulative_Withdrawals target by id. unbind clears both fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.melterix.enjoytimepraisebar.R;

public class Cumulative_Withdrawals$$ViewBinder<T extends Cumulative_Withdrawals> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, and the views themselves are not touched.
    target.refresh_view = null;
    target.ll_no_data = null;
  }
}
