/*
 * Binds five views of the payment-code screen onto ReceivaPayActivity's fields and releases them
 * again. bind looks each view up by its layout id, casts it to the field's declared type and
 * assigns it; unbind sets the same fields back to null.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class ReceivaPayActivity$$ViewBinder<T extends ReceivaPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, so every id here must exist.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'httpcode'");
    target.httpcode = finder.castView(view, R.id.iv_code, "field 'httpcode'");
    view = finder.findRequiredView(source, R.id.pos_name, "field 'pos_name'");
    target.pos_name = finder.castView(view, R.id.pos_name, "field 'pos_name'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    // The layout id money fills the field moneys, because the activity already uses the name money
    // for its amount String.
    view = finder.findRequiredView(source, R.id.money, "field 'moneys'");
    target.moneys = finder.castView(view, R.id.money, "field 'moneys'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.httpcode = null;
    target.pos_name = null;
    target.username = null;
    target.moneys = null;
    target.tv_time = null;
  }
}
