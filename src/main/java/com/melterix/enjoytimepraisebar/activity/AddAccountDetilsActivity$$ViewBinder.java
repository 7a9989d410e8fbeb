/*
 * Wires the views of an AddAccountDetilsActivity to its twelve fields. bind finds each required
 * view by id in the source, casts it to the field's declared type and assigns it on the target, so
 * a layout missing any of these ids fails here rather than later. No click listeners are attached
 * here; the activity sets them itself once its data has loaded. unbind clears every field bind
 * set.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class AddAccountDetilsActivity$$ViewBinder<T extends AddAccountDetilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing or mistyped view is reported by field
    // name.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.servicer_phone, "field 'servicer_phone'");
    target.servicer_phone = finder.castView(view, R.id.servicer_phone, "field 'servicer_phone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.member, "field 'member'");
    target.member = finder.castView(view, R.id.member, "field 'member'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The layout id addaccount_consent feeds the field named consent, so the id and field names
    // differ.
    view = finder.findRequiredView(source, R.id.addaccount_consent, "field 'consent'");
    target.consent = finder.castView(view, R.id.addaccount_consent, "field 'consent'");
    view = finder.findRequiredView(source, R.id.reject, "field 'reject'");
    target.reject = finder.castView(view, R.id.reject, "field 'reject'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.ll_state, "field 'll_state'");
    target.ll_state = finder.castView(view, R.id.ll_state, "field 'll_state'");
    view = finder.findRequiredView(source, R.id.consent_or_reject, "field 'consent_or_reject'");
    target.consent_or_reject = finder.castView(view, R.id.consent_or_reject, "field 'consent_or_reject'");
    // The layout id ll_titilbar feeds the field named titilbar, which the activity hides when
    // loading fails.
    view = finder.findRequiredView(source, R.id.ll_titilbar, "field 'titilbar'");
    target.titilbar = finder.castView(view, R.id.ll_titilbar, "field 'titilbar'");
  }

  /**
   * Clears the same twelve fields in the same order bind set them.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.iv_status = null;
    target.servicer_phone = null;
    target.tv_time = null;
    target.member = null;
    target.content = null;
    target.consent = null;
    target.reject = null;
    target.tv_status = null;
    target.ll_state = null;
    target.consent_or_reject = null;
    target.titilbar = null;
  }
}
