/*
 * Wires PurchasingTerminalActivity's seven view fields to the layout and routes clicks on three of
 * them to methods of the activity. Each view is looked up by id, with Butter Knife failing on a
 * missing one, and then cast to the field's type; unbind nulls every field.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class PurchasingTerminalActivity$$ViewBinder<T extends PurchasingTerminalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'number'");
    target.number = finder.castView(view, R.id.tv_number, "field 'number'");
    // One lookup serves both the field and the click listener, so deleting and its handler always
    // refer to the same view.
    view = finder.findRequiredView(source, R.id.deleting, "field 'deleting' and method 'Deleting'");
    target.deleting = finder.castView(view, R.id.deleting, "field 'deleting'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap changes the count only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Deleting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_installment, "field 'cb_installment'");
    target.cb_installment = finder.castView(view, R.id.cb_installment, "field 'cb_installment'");
    view = finder.findRequiredView(source, R.id.cb_spend, "field 'cb_spend'");
    target.cb_spend = finder.castView(view, R.id.cb_spend, "field 'cb_spend'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'Pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    // The pay button gets the same debouncing, so a double tap starts the payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pay(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.number = null;
    target.deleting = null;
    target.add = null;
    target.cb_installment = null;
    target.cb_spend = null;
    target.price = null;
    target.tv_pay = null;
  }
}
