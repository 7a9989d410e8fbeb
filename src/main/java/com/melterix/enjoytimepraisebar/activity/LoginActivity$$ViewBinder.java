/*
 * ButterKnife binder for LoginActivity. bind looks up each view by id in source, stores it in the
 * target's field cast to that field's type, and attaches click listeners that call the target's
 * handler methods; unbind clears the same fields. The single view variable is reused, so each
 * setOnClickListener applies to the view found just before it.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if the id is absent from the layout, so
    // every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.<EditText>castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.forgetpassword, "field 'forgetpasswords' and method 'ForgetPassword'");
    target.forgetpasswords = finder.<TextView>castView(view, R.id.forgetpassword, "field 'forgetpasswords'");
    // The debouncing listener lets only one click through at a time, so a double tap does not call
    // ForgetPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.<EditText>castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onCilec'");
    target.btn_clear = finder.<ImageView>castView(view, R.id.btn_clear, "field 'btn_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btn_clear and iv_clear share onCilec, which tells them apart by the clicked view's id.
        target.onCilec(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onCilec'");
    target.iv_clear = finder.<CheckBox>castView(view, R.id.iv_clear, "field 'iv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCilec(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
    target.tv_prompt = finder.<TextView>castView(view, R.id.tv_prompt, "field 'tv_prompt'");
    view = finder.findRequiredView(source, R.id.seeting_aino, "field 'seeting_aino'");
    target.seeting_aino = finder.<LinearLayout>castView(view, R.id.seeting_aino, "field 'seeting_aino'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.<ImageView>castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.up_regist, "field 'up_regist'");
    target.up_regist = finder.<LinearLayout>castView(view, R.id.up_regist, "field 'up_regist'");
    // tv_registration and tv_login have no field. They are looked up only to attach listeners, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_registration, "method 'registration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registration(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'nextActivty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextActivty();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are nulled; the click listeners stay on the views.
    target.username = null;
    target.forgetpasswords = null;
    target.password = null;
    target.btn_clear = null;
    target.iv_clear = null;
    target.tv_prompt = null;
    target.seeting_aino = null;
    target.imageView3 = null;
    target.up_regist = null;
  }
}
