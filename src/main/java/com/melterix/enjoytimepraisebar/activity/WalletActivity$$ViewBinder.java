/*
 * Connects a WalletActivity to its layout: bind finds each view by id in the source, casts it to
 * the type of the matching activity field and stores it there, and unbind sets those same thirteen
 * fields back to null. Four row containers also get click listeners: unsettled, monthly income,
 * cumulative withdrawals and withdrawals. All four forward to target.onBack, which tells them
 * apart by view id. bind needs the layout to be in place already so that every id can be found.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. findRequiredView fails with the quoted description when an
    // id is missing, so a layout lacking any of these ids cannot be bound.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_unsettlement, "field 'll_unsettlement' and method 'onBack'");
    target.ll_unsettlement = finder.castView(view, R.id.ll_unsettlement, "field 'll_unsettlement'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_month_income, "field 'll_month_income' and method 'onBack'");
    target.ll_month_income = finder.castView(view, R.id.ll_month_income, "field 'll_month_income'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cumulative_withdrawals, "field 'cumulative_withdrawals' and method 'onBack'");
    target.cumulative_withdrawals = finder.castView(view, R.id.cumulative_withdrawals, "field 'cumulative_withdrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_withdrawals, "field 'll_withdrawals' and method 'onBack'");
    target.ll_withdrawals = finder.castView(view, R.id.ll_withdrawals, "field 'll_withdrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // The rest are display-only views, bound without listeners.
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = (View) finder.findRequiredView(source, R.id.tv_not_settlement, "field 'tv_not_settlement'");
    target.tv_not_settlement = finder.castView(view, R.id.tv_not_settlement, "field 'tv_not_settlement'");
    view = (View) finder.findRequiredView(source, R.id.month_money, "field 'month_money'");
    target.month_money = finder.castView(view, R.id.month_money, "field 'month_money'");
    view = (View) finder.findRequiredView(source, R.id.total_withdraw, "field 'total_withdraw'");
    target.total_withdraw = finder.castView(view, R.id.total_withdraw, "field 'total_withdraw'");
    view = (View) finder.findRequiredView(source, R.id.total_income, "field 'total_income'");
    target.total_income = finder.castView(view, R.id.total_income, "field 'total_income'");
    view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_money_branch, "field 'tv_money_branch'");
    target.tv_money_branch = finder.castView(view, R.id.tv_money_branch, "field 'tv_money_branch'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared; the click listeners set in bind stay attached to
    // the views themselves.
    target.ll_unsettlement = null;
    target.ll_month_income = null;
    target.cumulative_withdrawals = null;
    target.ll_withdrawals = null;
    target.tv_money = null;
    target.tv_not_settlement = null;
    target.month_money = null;
    target.total_withdraw = null;
    target.total_income = null;
    target.ll_no_data = null;
    target.tv_type = null;
    target.tv_money_branch = null;
    target.tv_content = null;
  }
}
