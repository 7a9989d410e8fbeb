/*
 * Wires the withdrawal screen's views to the fields of WithdrawalsActicity. Each view is looked up
 * by id, cast to the field's type and stored on the activity. Taps on the purse, all and cancel
 * views all go to the activity's one Purse(View) handler, which tells them apart by view id. bind
 * has to run before the activity reads any of these fields. unbind sets the same nine fields back
 * to null.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class WithdrawalsActicity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.WithdrawalsActicity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the layout has no view with this id,
    // so every id below must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_purse, "field 'purse' and method 'Purse'");
    target.purse = finder.castView(view, R.id.tv_purse, "field 'purse'");
    // The debouncing listener ignores a second click that lands before the first one is handled,
    // so one quick double tap cannot start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Purse(p0);
      }
    });
    // This listener goes to the same Purse method as the one above; Purse uses the view id to
    // decide what to do.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'Purse'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Purse(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_user, "field 'alipay_user'");
    target.alipay_user = finder.castView(view, R.id.alipay_user, "field 'alipay_user'");
    view = finder.findRequiredView(source, R.id.yue, "field 'yue'");
    target.yue = finder.castView(view, R.id.yue, "field 'yue'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'money'");
    target.money = finder.castView(view, R.id.et_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'Purse'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Purse(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.icon_view, "field 'icon_view'");
    target.icon_view = finder.castView(view, R.id.icon_view, "field 'icon_view'");
    view = finder.findRequiredView(source, R.id.title_bar_text, "field 'title_bar_text'");
    target.title_bar_text = finder.castView(view, R.id.title_bar_text, "field 'title_bar_text'");
  }

  @Override
  public void unbind(T target) {
    // This clears every field set in bind, so the activity stops holding its views once it is
    // unbound.
    target.purse = null;
    target.all = null;
    target.alipay_user = null;
    target.yue = null;
    target.money = null;
    target.iv_cancel = null;
    target.tv_content = null;
    target.icon_view = null;
    target.title_bar_text = null;
  }
}
