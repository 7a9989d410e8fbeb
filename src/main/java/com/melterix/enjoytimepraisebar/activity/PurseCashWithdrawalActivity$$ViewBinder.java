/*
 * Generated ButterKnife binder for the withdrawal screen. bind looks up each annotated view by id,
 * fails if any is missing, casts it into the matching field, and hooks tv_purse to the Purse
 * handler and all to the PurseAll handler. unbind nulls the six fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class PurseCashWithdrawalActivity$$ViewBinder<T extends PurseCashWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_purse, "field 'tv_purse' and method 'Purse'");
    target.tv_purse = finder.castView(view, R.id.tv_purse, "field 'tv_purse'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset, so
    // a quick double tap on tv_purse calls Purse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Purse(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'PurseAll'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PurseAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yue, "field 'yue'");
    target.yue = finder.castView(view, R.id.yue, "field 'yue'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay set on the views.
    target.tv_purse = null;
    target.name = null;
    target.tv_hint = null;
    target.all = null;
    target.yue = null;
    target.money = null;
  }
}
