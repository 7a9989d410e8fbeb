/*
 * ButterKnife binder for LoginForgetPasswordActivity. It stores four views in the target's fields
 * as TextView and routes clicks on tv_time and regist_btn to the target's methods of those names,
 * with unbind nulling the fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class LoginForgetPasswordActivity$$ViewBinder<T extends LoginForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.<TextView>castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = finder.<TextView>castView(view, R.id.tv_time, "field 'tv_time'");
    // Debounced, so a double tap on tv_time results in one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_time(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_btn, "field 'regist_btn' and method 'ForgetPasword'");
    target.regist_btn = finder.<TextView>castView(view, R.id.regist_btn, "field 'regist_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgetPasword(p0);
      }
    });
    // ed_code gets no listener; its text is only read when regist_btn is pressed.
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.<TextView>castView(view, R.id.ed_code, "field 'ed_code'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the fields are cleared.
    target.et_phone = null;
    target.tv_time = null;
    target.regist_btn = null;
    target.ed_code = null;
  }
}
