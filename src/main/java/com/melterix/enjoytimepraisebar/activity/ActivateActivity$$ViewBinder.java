/*
 * Wires the views of an ActivateActivity to its fields and click handler. bind looks up each view
 * by id in the source, casts it to the field's type and stores it on the target. unbind clears
 * those same three fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class ActivateActivity$$ViewBinder<T extends ActivateActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.ll_qualification, "field 'qualification' and method 'OpenQunlificaton'");
    target.qualification = finder.castView(view, R.id.ll_qualification, "field 'qualification'");
    // The debouncing listener suppresses rapid repeat taps before forwarding the click to
    // OpenQunlificaton, so one tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenQunlificaton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcode'");
    target.qrcode = finder.castView(view, R.id.qrcode, "field 'qrcode'");
    view = finder.findRequiredView(source, R.id.zhifbao, "field 'zhifbao'");
    target.zhifbao = finder.castView(view, R.id.zhifbao, "field 'zhifbao'");
  }

  /**
   * Nulling the fields lets the target stop holding views it no longer needs.
   */
  @Override public void unbind(T target) {
    target.qualification = null;
    target.qrcode = null;
    target.zhifbao = null;
  }
}
