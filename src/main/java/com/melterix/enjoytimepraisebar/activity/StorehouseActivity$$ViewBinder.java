/*
 * Connects StorehouseActivity's annotated fields and click methods to the views of its layout.
 * bind looks up each view by id in the given source, casts it to the field's type and stores it on
 * the target. The three tab rows also get click listeners that call back into the activity. unbind
 * clears every field again, so bind must run after the layout is set and unbind only once the
 * views are no longer needed.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class StorehouseActivity$$ViewBinder<T extends StorehouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each lookup is required, so a layout
    // lacking any of these ids makes bind fail rather than leave a field null, and the quoted text
    // names the field in that failure message.
    View view;
    view = finder.findRequiredView(source, R.id.ll_activation, "field 'activation' and method 'Activation'");
    target.activation = finder.castView(view, R.id.ll_activation, "field 'activation'");
    // The debouncing listener drops rapid repeat clicks, so one tap switches the tab once; the
    // clicked view is passed straight to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Activation(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_beenpresentedview, "fie" +
        "ld 'beenpresented' and method 'beenPresented'");
    target.beenpresented = finder.castView(view, R.id.ll_beenpresentedview, "field 'beenpresented'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beenPresented(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stock, "field 'stock' and method 'stock'");
    target.stock = finder.castView(view, R.id.ll_stock, "field 'stock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stock(p0);
      }
    });
    // From here on the views are only stored, with no listener; note that the container id fills
    // the viewPager field.
    view = finder.findRequiredView(source, R.id.tv_activation, "field 'tv_activation'");
    target.tv_activation = finder.castView(view, R.id.tv_activation, "field 'tv_activation'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tv_stock'");
    target.tv_stock = finder.castView(view, R.id.tv_stock, "field 'tv_stock'");
    view = finder.findRequiredView(source, R.id.tv_beenpresented, "field 'tv_beenpresented'");
    target.tv_beenpresented = finder.castView(view, R.id.tv_beenpresented, "field 'tv_beenpresented'");
    view = finder.findRequiredView(source, R.id.tv_server, "field 'tv_server'");
    target.tv_server = finder.castView(view, R.id.tv_server, "field 'tv_server'");
    view = finder.findRequiredView(source, R.id.tv_activate, "field 'tv_activate'");
    target.tv_activate = finder.castView(view, R.id.tv_activate, "field 'tv_activate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.storehouse, "field 'storehouse'");
    target.storehouse = finder.castView(view, R.id.storehouse, "field 'storehouse'");
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    target.title_bar_back_tvs = finder.castView(view, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the activity release its views, but listeners already attached
    // in bind still hold the target.
    target.activation = null;
    target.beenpresented = null;
    target.stock = null;
    target.tv_activation = null;
    target.tv_stock = null;
    target.tv_beenpresented = null;
    target.tv_server = null;
    target.tv_activate = null;
    target.tv_number = null;
    target.storehouse = null;
    target.viewPager = null;
    target.title_bar_back_tvs = null;
  }
}
