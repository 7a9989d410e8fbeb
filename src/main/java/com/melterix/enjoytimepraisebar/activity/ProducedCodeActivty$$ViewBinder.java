/*
 * Wires three views of ProducedCodeActivty into its fields. bind looks up each required view by id
 * in the source, casts it into the matching field, and hooks a click on iv_zengsong to the
 * target's ZengSong. unbind nulls the same three fields so the activity stops holding the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class ProducedCodeActivty$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.ProducedCodeActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'httpcode'");
    target.httpcode = finder.castView(view, R.id.iv_code, "field 'httpcode'");
    view = finder.findRequiredView(source, R.id.iv_zengsong, "field 'zengsong' and method 'ZengSong'");
    target.zengsong = finder.castView(view, R.id.iv_zengsong, "field 'zengsong'");
    // DebouncingOnClickListener ignores a rapid second tap, so ZengSong does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ZengSong(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    target.httpcode = null;
    target.zengsong = null;
    target.time = null;
  }
}
