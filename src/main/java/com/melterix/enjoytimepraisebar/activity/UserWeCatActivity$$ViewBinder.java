/*
 * Wires UserWeCatActivity's views. bind finds each required view in the source and casts it into
 * the target's field of the same name, without attaching any click listeners. unbind sets the same
 * four fields back to null.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class UserWeCatActivity$$ViewBinder<T extends UserWeCatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    target.title_bar_back_tvs = finder.castView(view, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    // Here username is the EditText holding the WeChat ID, not a plain string.
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_title_color, "field 'tv_title_color'");
    target.tv_title_color = finder.castView(view, R.id.tv_title_color, "field 'tv_title_color'");
  }

  @Override
  public void unbind(T target) {
    target.title_bar_back_tvs = null;
    target.username = null;
    target.iv_cancel = null;
    target.tv_title_color = null;
  }
}
