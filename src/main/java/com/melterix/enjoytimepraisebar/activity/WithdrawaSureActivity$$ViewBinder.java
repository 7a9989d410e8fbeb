/*
 * Binds the result list and the share row of WithdrawaSureActivity to its fields and nulls both on
 * unbind. Binding fails if either view is missing from the layout, because each lookup uses
 * findRequiredView.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class WithdrawaSureActivity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.WithdrawaSureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755205, "field 'recy_view'");
    target.recy_view = finder.castView(view, 2131755205, "field 'recy_view'");
    view = finder.findRequiredView(source, R.id.ll_to_shard, "field 'll_to_shard'");
    target.ll_to_shard = finder.castView(view, R.id.ll_to_shard, "field 'll_to_shard'");
  }

  @Override public void unbind(T target) {
    target.recy_view = null;
    target.ll_to_shard = null;
  }
}
