/*
 * Looks up the pull-to-refresh layout by its resource id in bind and casts it into the activity's
 * refresh_view field, then clears that field again in unbind.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.melterix.enjoytimepraisebar.R;

public class UserAreaActivity$$ViewBinder<T extends UserAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
  }

  @Override public void unbind(T target) {
    target.refresh_view = null;
  }
}
