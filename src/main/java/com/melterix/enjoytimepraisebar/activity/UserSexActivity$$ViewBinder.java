/*
 * Wires UserSexActivity's views and click handling. bind looks up each required view in the source
 * and casts it into the matching field of the target. For the two sex rows it also attaches a
 * click listener that forwards to SetSex. unbind clears those same fields so the activity no
 * longer holds the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class UserSexActivity$$ViewBinder<T extends UserSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a failure to find this view
    // reports what depended on it.
    view = finder.findRequiredView(source, R.id.ll_sex_woman, "field 'll_sex_woman' and method 'SetSex'");
    target.ll_sex_woman = finder.castView(view, R.id.ll_sex_woman, "field 'll_sex_woman'");
    // DebouncingOnClickListener suppresses clicks that arrive in rapid succession, so a quick
    // double tap is not forwarded to SetSex, and its save request, each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex_male, "field 'll_sex_male' and method 'SetSex'");
    target.ll_sex_male = finder.castView(view, R.id.ll_sex_male, "field 'll_sex_male'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex_woman, "field 'iv_sex_woman'");
    target.iv_sex_woman = finder.castView(view, R.id.iv_sex_woman, "field 'iv_sex_woman'");
    view = finder.findRequiredView(source, R.id.iv_sex_male, "field 'iv_sex_male'");
    target.iv_sex_male = finder.castView(view, R.id.iv_sex_male, "field 'iv_sex_male'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    target.title_bar_back_tvs = finder.castView(view, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    view = finder.findRequiredView(source, R.id.tv_title_color, "field 'tv_title_color'");
    target.tv_title_color = finder.castView(view, R.id.tv_title_color, "field 'tv_title_color'");
  }

  @Override
  public void unbind(T target) {
    // Each of the six fields assigned in bind is nulled here, matching the assignments above one
    // for one.
    target.ll_sex_woman = null;
    target.ll_sex_male = null;
    target.iv_sex_woman = null;
    target.iv_sex_male = null;
    target.title_bar_back_tvs = null;
    target.tv_title_color = null;
  }
}
