/*
 * Connects a LoginPaswordActivity to the views of its layout. bind looks up five required views by
 * id, casts each into the matching field, and wires the confirm button and the forgot-password
 * text to the activity's click methods; unbind sets the same fields back to null. findRequiredView
 * throws when an id is absent, so bind only succeeds against a layout that holds every one of
 * these views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class LoginPaswordActivity$$ViewBinder<T extends LoginPaswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.ed_pasd, "field 'ed_pasd'");
    target.ed_pasd = finder.castView(view, R.id.ed_pasd, "field 'ed_pasd'");
    view = finder.findRequiredView(source, R.id.ed_pasd_second, "field 'ed_pasd_second'");
    target.ed_pasd_second = finder.castView(view, R.id.ed_pasd_second, "field 'ed_pasd_second'");
    // The description names both the field and the method, so an error for a missing view also
    // mentions the click binding that depends on it.
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'SurePawd'");
    target.sure_btn = finder.castView(view, R.id.sure_btn, "field 'sure_btn'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not run SurePawd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.SurePawd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpassword, "field 'forgetpassword' and method 'ForgetPassword'");
    target.forgetpassword = finder.castView(view, R.id.forgetpassword, "field 'forgetpassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ForgetPassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind each bound field is null, so the activity no longer holds references to its
    // views.
    target.et_phone = null;
    target.ed_pasd = null;
    target.ed_pasd_second = null;
    target.sure_btn = null;
    target.forgetpassword = null;
  }
}
