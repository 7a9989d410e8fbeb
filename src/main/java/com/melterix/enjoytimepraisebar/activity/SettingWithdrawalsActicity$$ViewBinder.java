/*
 * Attaches four views of the withdrawal-account screen to the activity's fields and routes clicks
 * on two of them to its tv_time and next_btns methods. The click listeners are ButterKnife's
 * DebouncingOnClickListener, which ignores a second click that arrives before the first has been
 * handled. A missing id throws with a message that names both the field and the method. unbind
 * clears the fields only.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class SettingWithdrawalsActicity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.SettingWithdrawalsActicity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time' and method 'tv_time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_time(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.et_phone, "field 'phone'");
    // The same lookup also wires next_btn to next_btns, which starts code validation.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next_btns'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_btns(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first_propt, "field 'tv_first_propt'");
    target.tv_first_propt = finder.castView(view, R.id.first_propt, "field 'tv_first_propt'");
  }

  @Override
  public void unbind(T target) {
    target.time = null;
    target.phone = null;
    target.next_btn = null;
    target.tv_first_propt = null;
  }
}
