/*
 * Binds ForgetPasswordActivity's views to its layout. bind looks up each id in the source, casts
 * the view into the matching target field, and gives the countdown label and the submit button
 * debounced click handlers that call the activity's methods. unbind nulls the same five fields, so
 * the activity no longer holds the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.et_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    // A single lookup fills both the field and the click wiring, so this id must resolve to a
    // TextView that also forwards its taps to tv_time.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'code' and method 'tv_time'");
    target.code = finder.castView(view, R.id.tv_time, "field 'code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_time(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_btn, "field 'regist_btn' and method 'ForgetPasword'");
    target.regist_btn = finder.castView(view, R.id.regist_btn, "field 'regist_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgetPasword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_pasw, "field 'input_pasw'");
    target.input_pasw = finder.castView(view, R.id.input_pasw, "field 'input_pasw'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind remain attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.phone = null;
    target.ed_code = null;
    target.code = null;
    target.regist_btn = null;
    target.input_pasw = null;
  }
}
