/*
 * Wires the views of ProductioncodeActivity's layout into its fields and attaches click handling,
 * then clears those fields again on unbind. bind looks up each view by resource id with
 * findRequiredView, casts it to the field's declared type with castView and stores it on the
 * target. The two clickable views, save_phone and longtime, both route to the same target method,
 * TextSetting, which tells them apart by the tapped view's id. unbind nulls the same fourteen
 * fields, so the activity no longer holds the views after unbinding.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.view.circleprogress.CustomFontText;

public class ProductioncodeActivity$$ViewBinder<T extends ProductioncodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, holding the view long enough to cast it and, for the
    // two buttons, to attach a listener.
    View view;
    // The description string is what ButterKnife reports when a required id is absent from the
    // inflated layout, so it names the field the lookup was for.
    view = finder.findRequiredView(source, R.id.code, "field 'httpcode'");
    target.httpcode = finder.castView(view, R.id.code, "field 'httpcode'");
    view = finder.findRequiredView(source, R.id.save_phone, "field 'save_phone' and method 'TextSetting'");
    target.save_phone = finder.castView(view, R.id.save_phone, "field 'save_phone'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap on save runs TextSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TextSetting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longtime, "field 'longtime' and method 'TextSetting'");
    target.longtime = finder.castView(view, R.id.longtime, "field 'longtime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TextSetting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.caid, "field 'caid'");
    target.caid = finder.castView(view, R.id.caid, "field 'caid'");
    view = finder.findRequiredView(source, R.id.installment_money, "field 'installment_money'");
    target.installment_money = finder.castView(view, R.id.installment_money, "field 'installment_money'");
    view = finder.findRequiredView(source, R.id.installment_num, "field 'installment_num'");
    target.installment_num = finder.castView(view, R.id.installment_num, "field 'installment_num'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.fenqi_fee, "field 'fenqi_fee'");
    target.fenqi_fee = finder.castView(view, R.id.fenqi_fee, "field 'fenqi_fee'");
    // The layout id money is bound to the field moneys, so here the id and the field name differ.
    view = finder.findRequiredView(source, R.id.money, "field 'moneys'");
    target.moneys = finder.castView(view, R.id.money, "field 'moneys'");
    view = finder.findRequiredView(source, R.id.installment_num_money, "field 'installment_num_money'");
    target.installment_num_money = finder.castView(view, R.id.installment_num_money, "field 'installment_num_money'");
    view = finder.findRequiredView(source, R.id.ll_installment, "field 'll_installment'");
    target.ll_installment = finder.castView(view, R.id.ll_installment, "field 'll_installment'");
    view = finder.findRequiredView(source, R.id.pay_type, "field 'pay_type'");
    target.pay_type = finder.castView(view, R.id.pay_type, "field 'pay_type'");
    view = finder.findRequiredView(source, R.id.ll_data, "field 'll_data'");
    target.ll_data = finder.castView(view, R.id.ll_data, "field 'll_data'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every one of these fields is null, so any code that still runs afterwards must
    // not touch the views through them.
    target.httpcode = null;
    target.save_phone = null;
    target.longtime = null;
    target.city = null;
    target.caid = null;
    target.installment_money = null;
    target.installment_num = null;
    target.tv_time = null;
    target.fenqi_fee = null;
    target.moneys = null;
    target.installment_num_money = null;
    target.ll_installment = null;
    target.pay_type = null;
    target.ll_data = null;
  }
}
