/*
 * Wires the views of the terminal purchase layout into a PayPosinfoActivity's fields and connects
 * its click handlers, then lets them go again. bind looks up each id in the source through the
 * Finder, casts the view to the field's type and, for six views, installs a listener that forwards
 * the click to Vouchere, DeletOrAdd or Protocol on the target. unbind nulls the same 25 fields, so
 * the target stops holding the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

/**
 * Generic over T so a subclass of PayPosinfoActivity can reuse these bindings; because this class
 * assigns the target's fields directly, those fields cannot be private.
 */
public class PayPosinfoActivity$$ViewBinder<T extends PayPosinfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is missing from the layout, so
   * a missing view fails here at bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; each castView call checks the found view
    // against the declared field type, a RecyclerView in this case.
    view = finder.findRequiredView(source, R.id.support_recy_view, "field 'support_recy_view'");
    target.support_recy_view = finder.castView(view, R.id.support_recy_view, "field 'support_recy_view'");
    view = finder.findRequiredView(source, R.id.support_huabei_recy_view, "field 'support_huabei_recy_view'");
    target.support_huabei_recy_view = finder.castView(view, R.id.support_huabei_recy_view, "field 'support_huabei_recy_view'");
    view = finder.findRequiredView(source, R.id.edition_recy_view, "field 'edition_recy_view'");
    target.edition_recy_view = finder.castView(view, R.id.edition_recy_view, "field 'edition_recy_view'");
    view = finder.findRequiredView(source, R.id.ll_vouchers, "field 'll_vouchers' and method 'Vouchere'");
    target.ll_vouchers = finder.castView(view, R.id.ll_vouchers, "field 'll_vouchers'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap on the voucher row reaches Vouchere once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Vouchere(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_promotion, "field 'll_promotion'");
    target.ll_promotion = finder.castView(view, R.id.ll_promotion, "field 'll_promotion'");
    view = finder.findRequiredView(source, R.id.iv_num_delet, "field 'iv_num_delet' and method 'DeletOrAdd'");
    target.iv_num_delet = finder.castView(view, R.id.iv_num_delet, "field 'iv_num_delet'");
    // Both quantity buttons, the info icon and the purchase button share DeletOrAdd, which
    // branches on the clicked view's id, so p0 has to be passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DeletOrAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_num_add, "field 'iv_num_add' and method 'DeletOrAdd'");
    target.iv_num_add = finder.castView(view, R.id.iv_num_add, "field 'iv_num_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DeletOrAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_number, "field 'ed_number'");
    target.ed_number = finder.castView(view, R.id.ed_number, "field 'ed_number'");
    view = finder.findRequiredView(source, R.id.edition_type, "field 'edition_type'");
    target.edition_type = finder.castView(view, R.id.edition_type, "field 'edition_type'");
    view = finder.findRequiredView(source, R.id.tv_trade_fee_rate, "field 'tv_trade_fee_rate'");
    target.tv_trade_fee_rate = finder.castView(view, R.id.tv_trade_fee_rate, "field 'tv_trade_fee_rate'");
    view = finder.findRequiredView(source, R.id.pos_num, "field 'pos_num'");
    target.pos_num = finder.castView(view, R.id.pos_num, "field 'pos_num'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.order_money, "field 'order_money'");
    target.order_money = finder.castView(view, R.id.order_money, "field 'order_money'");
    view = finder.findRequiredView(source, R.id.tv_reduce_str, "field 'tv_reduce_str'");
    target.tv_reduce_str = finder.castView(view, R.id.tv_reduce_str, "field 'tv_reduce_str'");
    view = finder.findRequiredView(source, R.id.tv_vouchere, "field 'tv_vouchere'");
    target.tv_vouchere = finder.castView(view, R.id.tv_vouchere, "field 'tv_vouchere'");
    view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tv_pay_title'");
    target.tv_pay_title = finder.castView(view, R.id.tv_pay_title, "field 'tv_pay_title'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.iv_show_icon, "field 'iv_show_icon' and method 'DeletOrAdd'");
    target.iv_show_icon = finder.castView(view, R.id.iv_show_icon, "field 'iv_show_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DeletOrAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = finder.castView(view, R.id.tv_title_name, "field 'tv_title_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_title_describe, "field 'tv_title_describe'");
    target.tv_title_describe = finder.castView(view, R.id.tv_title_describe, "field 'tv_title_describe'");
    view = finder.findRequiredView(source, R.id.purchase, "field 'purchase' and method 'DeletOrAdd'");
    target.purchase = finder.castView(view, R.id.purchase, "field 'purchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DeletOrAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'Protocol'");
    target.tv_protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Protocol takes no arguments, so the clicked view is not forwarded.
        target.Protocol();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pos_pay_service, "field 'll_pos_pay_service'");
    target.ll_pos_pay_service = finder.castView(view, R.id.ll_pos_pay_service, "field 'll_pos_pay_service'");
    view = finder.findRequiredView(source, R.id.chebox, "field 'chebox'");
    target.chebox = finder.castView(view, R.id.chebox, "field 'chebox'");
  }

  /**
   * Clears every field that bind assigned, in the same order; the click listeners stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.support_recy_view = null;
    target.support_huabei_recy_view = null;
    target.edition_recy_view = null;
    target.ll_vouchers = null;
    target.ll_promotion = null;
    target.iv_num_delet = null;
    target.iv_num_add = null;
    target.ed_number = null;
    target.edition_type = null;
    target.tv_trade_fee_rate = null;
    target.pos_num = null;
    target.tv_money = null;
    target.order_money = null;
    target.tv_reduce_str = null;
    target.tv_vouchere = null;
    target.tv_pay_title = null;
    target.iv_icon = null;
    target.iv_show_icon = null;
    target.tv_title_name = null;
    target.tv_num = null;
    target.tv_title_describe = null;
    target.purchase = null;
    target.tv_protocol = null;
    target.ll_pos_pay_service = null;
    target.chebox = null;
  }
}
