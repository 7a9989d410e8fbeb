/*
 * Connects TerminalParticularsActivity's seven TextView fields to the views in its layout, and
 * releases them again. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and assigns it to the target. The description string passed with each
 * lookup names the field, so a missing view fails with an error that says which field could not be
 * bound. unbind nulls the same seven fields, so the activity no longer holds its views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class TerminalParticularsActivity$$ViewBinder<T extends TerminalParticularsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'city_name'");
    target.city_name = finder.castView(view, R.id.city_name, "field 'city_name'");
    view = finder.findRequiredView(source, R.id.dianpuname, "field 'dianpuname'");
    target.dianpuname = finder.castView(view, R.id.dianpuname, "field 'dianpuname'");
    view = finder.findRequiredView(source, R.id.tv_posno, "field 'tv_posno'");
    target.tv_posno = finder.castView(view, R.id.tv_posno, "field 'tv_posno'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.shoukuanzhuanghao, "field 'shoukuanzhuanghao'");
    target.shoukuanzhuanghao = finder.castView(view, R.id.shoukuanzhuanghao, "field 'shoukuanzhuanghao'");
    view = finder.findRequiredView(source, R.id.shouxufe, "field 'shouxufe'");
    target.shouxufe = finder.castView(view, R.id.shouxufe, "field 'shouxufe'");
    view = finder.findRequiredView(source, R.id.fenqifeilv, "field 'fenqifeilv'");
    target.fenqifeilv = finder.castView(view, R.id.fenqifeilv, "field 'fenqifeilv'");
  }

  /**
   * Clears exactly the fields that bind sets. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.city_name = null;
    target.dianpuname = null;
    target.tv_posno = null;
    target.tv_time = null;
    target.shoukuanzhuanghao = null;
    target.shouxufe = null;
    target.fenqifeilv = null;
  }
}
