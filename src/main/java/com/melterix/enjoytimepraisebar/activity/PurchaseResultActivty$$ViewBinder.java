/*
 * Connects the four view fields of PurchaseResultActivty to their views: bind looks each one up by
 * its id in the given source, with Butter Knife failing if one is absent, and casts it to the
 * field's type; unbind sets all four back to null so the activity no longer holds the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class PurchaseResultActivty$$ViewBinder<T extends PurchaseResultActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only name the field in Butter Knife's error message when a lookup or cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recy_view'");
    target.recy_view = finder.castView(view, R.id.recy_view, "field 'recy_view'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.iv_zanbei_ad, "field 'iv_zanbei_ad'");
    target.iv_zanbei_ad = finder.castView(view, R.id.iv_zanbei_ad, "field 'iv_zanbei_ad'");
  }

  @Override public void unbind(T target) {
    target.recy_view = null;
    target.tv_state = null;
    target.icon = null;
    target.iv_zanbei_ad = null;
  }
}
