/*
 * Binds the address-editing screen's views for a CompileAddressActivity target. bind looks up six
 * views by id in the given source and stores each one in the target's matching field. It also
 * attaches a click handler to the address-selection row that forwards to the target's
 * SelectAddress. unbind reverses the field assignments, so bind must run before the fields are
 * used.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class CompileAddressActivity$$ViewBinder<T extends CompileAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id. The quoted description names
    // both the field and the method, so the error points at whichever binding failed.
    view = finder.findRequiredView(source, R.id.ll_select_address, "field 'll_select_address' and method 'SelectAddress'");
    target.ll_select_address = finder.castView(view, R.id.ll_select_address, "field 'll_select_address'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. Any click that gets through calls SelectAddress with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    target.title_bar_back_tvs = finder.castView(view, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    view = finder.findRequiredView(source, R.id.ed_address_name, "field 'ed_address_name'");
    target.ed_address_name = finder.castView(view, R.id.ed_address_name, "field 'ed_address_name'");
    view = finder.findRequiredView(source, R.id.tv_address_mobile, "field 'tv_address_mobile'");
    target.tv_address_mobile = finder.castView(view, R.id.tv_address_mobile, "field 'tv_address_mobile'");
    view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tv_select_address'");
    target.tv_select_address = finder.castView(view, R.id.tv_select_address, "field 'tv_select_address'");
    view = finder.findRequiredView(source, R.id.tv_address_content, "field 'tv_address_content'");
    target.tv_address_content = finder.castView(view, R.id.tv_address_content, "field 'tv_address_content'");
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the field references. The click listener set on the row in bind stays on
    // that view.
    target.ll_select_address = null;
    target.title_bar_back_tvs = null;
    target.ed_address_name = null;
    target.tv_address_mobile = null;
    target.tv_select_address = null;
    target.tv_address_content = null;
  }
}
