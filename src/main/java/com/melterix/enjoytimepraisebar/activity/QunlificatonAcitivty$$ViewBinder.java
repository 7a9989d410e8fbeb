/*
 * Wires the activity's views for ButterKnife. bind finds three required views by id in the source,
 * casts each into the matching target field, and puts a debounced click listener on the inquire
 * view that forwards to ToInquire. unbind sets the same three fields back to null, so the target
 * no longer holds the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class QunlificatonAcitivty$$ViewBinder<T extends QunlificatonAcitivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inquire, "field 'inquire' and method 'ToInquire'");
    target.inquire = finder.castView(view, R.id.inquire, "field 'inquire'");
    // The listener goes on the view just found, so ToInquire gets that view as its argument;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToInquire(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recy_view'");
    target.recy_view = finder.castView(view, R.id.recy_view, "field 'recy_view'");
    view = finder.findRequiredView(source, R.id.ed_pnone, "field 'ed_pnone'");
    target.ed_pnone = finder.castView(view, R.id.ed_pnone, "field 'ed_pnone'");
  }

  @Override public void unbind(T target) {
    target.inquire = null;
    target.recy_view = null;
    target.ed_pnone = null;
  }
}
