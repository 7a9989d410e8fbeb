/*
 * Binds each of the fourteen view fields of AddServiceNoticeActivity to the view under its layout
 * id, and clears them again. bind looks up every id in the source through the ButterKnife finder,
 * then casts the view to the field's declared type. unbind sets the same fields back to null so
 * the activity stops holding the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class AddServiceNoticeActivity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.AddServiceNoticeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view and then casts it under the same id. The quoted text names
   * the field in the error the finder reports when a required view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The consent field takes its view from the id addaccount_consent, so renaming either side
    // must keep this pairing.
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
    // The titilbar field reads the id ll_titilbar; the field name and the id differ here too.
    view = finder.findRequiredView(source, R.id.ll_titilbar, "field 'titilbar'");
    target.titilbar = finder.castView(view, R.id.ll_titilbar, "field 'titilbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.service_meg, "field 'service_meg'");
    target.service_meg = finder.castView(view, R.id.service_meg, "field 'service_meg'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order. A field added to bind needs a
   * matching line here, or the activity keeps a reference to that view after unbinding.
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
    target.tv_title = null;
    target.service_meg = null;
  }
}
