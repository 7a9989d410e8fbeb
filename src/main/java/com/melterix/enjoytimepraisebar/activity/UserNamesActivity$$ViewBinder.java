/*
 * Binds the four views the nickname screen uses into the activity's fields by resource id in bind:
 * the text field, its clear icon and two title-bar labels. unbind sets all four back to null so
 * the activity no longer holds them.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class UserNamesActivity$$ViewBinder<T extends UserNamesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes bind fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
    target.iv_cancel = (ImageView) finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    target.title_bar_back_tvs = (TextView) finder.castView(view, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    view = finder.findRequiredView(source, R.id.tv_title_color, "field 'tv_title_color'");
    target.tv_title_color = (TextView) finder.castView(view, R.id.tv_title_color, "field 'tv_title_color'");
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.iv_cancel = null;
    target.title_bar_back_tvs = null;
    target.tv_title_color = null;
  }
}
