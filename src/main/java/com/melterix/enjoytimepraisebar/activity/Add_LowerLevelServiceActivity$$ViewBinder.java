/*
 * ButterKnife binder for Add_LowerLevelServiceActivity. bind looks up four required views by id in
 * source and casts each into its target field. It also wires the add button's click to AddSearch.
 * unbind nulls the same four fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class Add_LowerLevelServiceActivity$$ViewBinder<T extends Add_LowerLevelServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.textView3, "field 'textname'");
    target.textname = finder.castView(view, R.id.textView3, "field 'textname'");
    view = finder.findRequiredView(source, R.id.tv_pos_num, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_pos_num, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.sp_num, "field 'sp_num'");
    target.sp_num = finder.castView(view, R.id.sp_num, "field 'sp_num'");
    view = finder.findRequiredView(source, R.id.add_search, "field 'add_search' and method 'AddSearch'");
    target.add_search = finder.castView(view, R.id.add_search, "field 'add_search'");
    // The debouncing listener ignores a repeat tap until the first one has been handled, so a
    // quick double tap calls AddSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddSearch(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.textname = null;
    target.tv_mobile = null;
    target.sp_num = null;
    target.add_search = null;
  }
}
