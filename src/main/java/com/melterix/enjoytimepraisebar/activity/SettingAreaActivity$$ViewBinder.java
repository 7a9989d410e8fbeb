/*
 * Binds SettingAreaActivity's single pull-to-refresh layout into refresh_view on bind and nulls it
 * on unbind; binding fails if the layout lacks that id.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class SettingAreaActivity$$ViewBinder<T extends SettingAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
  }

  @Override
  public void unbind(T target) {
    target.refresh_view = null;
  }
}
