/*
 * Binds the wallet detail screen's list and its two text views onto the fields of a
 * WalletDetailActivity, and clears them again on unbind.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class WalletDetailActivity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.WalletDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the source has no view with this id, so the layout must contain
    // all three views; the quoted field name is used in that failure message.
    view = finder.findRequiredView(source, 2131755205, "field 'recy_view'");
    target.recy_view = finder.castView(view, 2131755205, "field 'recy_view'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.recy_view = null;
    target.money = null;
    target.describe = null;
  }
}
