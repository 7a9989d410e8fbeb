/*
 * Binds the views of DiscloseInformationActivity for ButterKnife. bind looks up each required view
 * in source by resource id, casts it into the matching field of the target, and attaches a
 * debouncing click listener to the area, business, shop and ll_transfer_pos views that forwards to
 * the target's handler method. unbind nulls the same eleven fields, so the activity drops its view
 * references. The handlers can only fire after bind has run, because the listeners are attached
 * only there.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class DiscloseInformationActivity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.DiscloseInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so every
    // view listed here must exist; the same view reference then receives the click listener below.
    view = finder.findRequiredView(source, 2131755253, "field 'area' and method 'Openarea'");
    target.area = finder.castView(view, 2131755253, "field 'area'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap opens the area popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Openarea(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755254, "field 'industry'");
    target.industry = finder.castView(view, 2131755254, "field 'industry'");
    view = finder.findRequiredView(source, 2131755257, "field 'pnone'");
    target.pnone = finder.castView(view, 2131755257, "field 'pnone'");
    view = finder.findRequiredView(source, 2131755255, "field 'business' and method 'NextActvity'");
    target.business = finder.castView(view, 2131755255, "field 'business'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NextActvity(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755256, "field 'shop' and method 'NextDoorhead'");
    target.shop = finder.castView(view, 2131755256, "field 'shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NextDoorhead(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755263, "field 'produced_code'");
    target.produced_code = finder.castView(view, 2131755263, "field 'produced_code'");
    view = finder.findRequiredView(source, 2131755260, "field 'll_sun_mobile'");
    target.ll_sun_mobile = finder.castView(view, 2131755260, "field 'll_sun_mobile'");
    view = finder.findRequiredView(source, R.id.ll_transfer_pos, "field 'll_transfer_pos' and method 'Transfer_pos'");
    target.ll_transfer_pos = finder.castView(view, R.id.ll_transfer_pos, "field 'll_transfer_pos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Transfer_pos(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755262, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, 2131755262, "field 'tv_msg'");
    view = finder.findRequiredView(source, R.id.pos_data, "field 'pos_data'");
    target.pos_data = finder.castView(view, R.id.pos_data, "field 'pos_data'");
    view = finder.findRequiredView(source, 2131755261, "field 'arrow'");
    target.arrow = finder.castView(view, 2131755261, "field 'arrow'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which are released with
   * the layout.
   */
  @Override
  public void unbind(T target) {
    target.area = null;
    target.industry = null;
    target.pnone = null;
    target.business = null;
    target.shop = null;
    target.produced_code = null;
    target.ll_sun_mobile = null;
    target.ll_transfer_pos = null;
    target.tv_msg = null;
    target.pos_data = null;
    target.arrow = null;
  }
}
