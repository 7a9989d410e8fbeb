/*
 * Connects RegistrationActivity's annotated fields to the views in its layout, and sends three
 * views' clicks to activity methods. bind finds each id in source through the finder and casts the
 * view to the field's type. The code-timer, protocol and register views also get a debouncing
 * click listener that calls tv_time, Protocol or nextActivty. unbind clears all eight fields. bind
 * must run after the activity's layout is set, because each lookup requires the view to exist.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener attaches to the view
    // found just before it.
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone'");
    target.phone = (TextInputEditText) finder.castView(view, R.id.et_phone, "field 'phone'");
    // This one view is both the code field and the source of tv_time clicks, so the countdown
    // label is also the button that requests an SMS code.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'code' and method 'tv_time'");
    target.code = (TextView) finder.castView(view, R.id.tv_time, "field 'code'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // fire two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_time(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'protocol' and method 'Protocol'");
    target.protocol = (TextView) finder.castView(view, R.id.tv_protocol, "field 'protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Protocol();
      }
    });
    view = finder.findRequiredView(source, R.id.regist_btn, "field 'regist_btn' and method 'nextActivty'");
    target.regist_btn = (TextView) finder.castView(view, R.id.regist_btn, "field 'regist_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextActivty(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick, "field 'onclick'");
    target.onclick = (TextView) finder.castView(view, R.id.onclick, "field 'onclick'");
    view = finder.findRequiredView(source, R.id.chebox, "field 'chebox'");
    target.chebox = (CheckBox) finder.castView(view, R.id.chebox, "field 'chebox'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = (TextInputEditText) finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.input_pasw, "field 'input_pasw'");
    target.input_pasw = (TextInputEditText) finder.castView(view, R.id.input_pasw, "field 'input_pasw'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners attached in bind stay on the views.
    target.phone = null;
    target.code = null;
    target.protocol = null;
    target.regist_btn = null;
    target.onclick = null;
    target.chebox = null;
    target.ed_code = null;
    target.input_pasw = null;
  }
}
