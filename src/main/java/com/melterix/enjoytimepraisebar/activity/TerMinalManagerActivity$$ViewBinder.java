/*
 * Binds the three views of TerMinalManagerActivity for ButterKnife and attaches click handlers. A
 * tap on iv_add_terminal calls nextStorehouse and a tap on image_cangku calls nextActivty, each
 * through a DebouncingOnClickListener so that a burst of taps triggers one call. unbind sets the
 * three fields to null but leaves the listeners on the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class TerMinalManagerActivity$$ViewBinder<T extends TerMinalManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_add_terminal, "field 'iv_add_terminal' and method 'nextStorehouse'");
    target.iv_add_terminal = finder.castView(view, R.id.iv_add_terminal, "field 'iv_add_terminal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStorehouse();
      }
    });
    view = finder.findRequiredView(source, R.id.image_cangku, "field 'image_cangku' and method 'nextActivty'");
    target.image_cangku = finder.castView(view, R.id.image_cangku, "field 'image_cangku'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextActivty();
      }
    });
    // fl_date is bound without a listener; the activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.fl_date, "field 'fl_date'");
    target.fl_date = finder.castView(view, R.id.fl_date, "field 'fl_date'");
  }

  @Override
  public void unbind(T target) {
    target.iv_add_terminal = null;
    target.image_cangku = null;
    target.fl_date = null;
  }
}
