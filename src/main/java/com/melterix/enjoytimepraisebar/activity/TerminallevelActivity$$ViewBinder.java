/*
 * Connects TerminallevelActivity's twelve bound fields to views in its layout: two RecyclerViews,
 * seven TextViews, two LinearLayouts and one FrameLayout. Each lookup goes through the Finder with
 * a description naming the field, so a missing view id fails with that name. castView then assigns
 * the view as the field's declared type. unbind clears all twelve fields again.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class TerminallevelActivity$$ViewBinder<T extends TerminallevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grade_recyview, "field 'grade_recyview'");
    target.grade_recyview = finder.castView(view, R.id.grade_recyview, "field 'grade_recyview'");
    view = finder.findRequiredView(source, R.id.level_recyview, "field 'level_recyview'");
    target.level_recyview = finder.castView(view, R.id.level_recyview, "field 'level_recyview'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_presentname, "field 'tv_presentname'");
    target.tv_presentname = finder.castView(view, R.id.tv_presentname, "field 'tv_presentname'");
    view = finder.findRequiredView(source, R.id.tv_upinfo, "field 'tv_upinfo'");
    target.tv_upinfo = finder.castView(view, R.id.tv_upinfo, "field 'tv_upinfo'");
    view = finder.findRequiredView(source, R.id.level_p, "field 'level_p'");
    target.level_p = finder.castView(view, R.id.level_p, "field 'level_p'");
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tv_up'");
    target.tv_up = finder.castView(view, R.id.tv_up, "field 'tv_up'");
    view = finder.findRequiredView(source, R.id.level_max, "field 'level_max'");
    target.level_max = finder.castView(view, R.id.level_max, "field 'level_max'");
    view = finder.findRequiredView(source, R.id.ll_upinfo, "field 'll_upinfo'");
    target.ll_upinfo = finder.castView(view, R.id.ll_upinfo, "field 'll_upinfo'");
    // fl_total_length and ll_actual_ength are the outer frame and the inner bar that the activity
    // measures and resizes to draw its progress display.
    view = finder.findRequiredView(source, R.id.fl_total_length, "field 'fl_total_length'");
    target.fl_total_length = finder.castView(view, R.id.fl_total_length, "field 'fl_total_length'");
    view = finder.findRequiredView(source, R.id.ll_actual_ength, "field 'll_actual_ength'");
    target.ll_actual_ength = finder.castView(view, R.id.ll_actual_ength, "field 'll_actual_ength'");
  }

  /**
   * Nulls the twelve fields in the same order bind assigns them, which drops the activity's
   * references to its views. Adapters and listeners the activity attached are not touched here.
   */
  @Override public void unbind(T target) {
    target.grade_recyview = null;
    target.level_recyview = null;
    target.tv_level = null;
    target.name = null;
    target.tv_presentname = null;
    target.tv_upinfo = null;
    target.level_p = null;
    target.tv_up = null;
    target.level_max = null;
    target.ll_upinfo = null;
    target.fl_total_length = null;
    target.ll_actual_ength = null;
  }
}
