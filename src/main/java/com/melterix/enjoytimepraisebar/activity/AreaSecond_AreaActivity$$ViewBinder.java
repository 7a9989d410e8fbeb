/*
 * ButterKnife binder for AreaSecond_AreaActivity. bind resolves three required views by id from
 * source and casts each into its target field, and unbind sets them back to null.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.melterix.enjoytimepraisebar.R;

public class AreaSecond_AreaActivity$$ViewBinder<T extends AreaSecond_AreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    target.title_bar_back_tvs = finder.castView(view, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    view = finder.findRequiredView(source, R.id.ll_title_bar_back_img_content, "field 'll_title_bar_back_img_content'");
    // castView casts to the field's declared type, here LinearLayout. A view of another type under
    // this id fails with an error naming the field.
    target.ll_title_bar_back_img_content = finder.castView(view, R.id.ll_title_bar_back_img_content, "field 'll_title_bar_back_img_content'");
  }

  /**
   * Clearing these fields stops the activity from holding the bound views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.refresh_view = null;
    target.title_bar_back_tvs = null;
    target.ll_title_bar_back_img_content = null;
  }
}
