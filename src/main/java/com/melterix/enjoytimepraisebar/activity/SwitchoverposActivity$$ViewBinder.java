/*
 * Binds the two views of SwitchoverposActivity for ButterKnife. bind looks up each required id in
 * the source and casts it into the matching target field, and unbind sets both fields back to null
 * so the activity keeps no view references afterward.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melterix.enjoytimepraisebar.R;

public class SwitchoverposActivity$$ViewBinder<T extends SwitchoverposActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recy_view'");
    target.recy_view = finder.castView(view, R.id.recy_view, "field 'recy_view'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
  }

  @Override
  public void unbind(T target) {
    target.recy_view = null;
    target.refresh_view = null;
  }
}
