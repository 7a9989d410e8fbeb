/*
 * Looks up the views of PosUpdaManagerActivity's layout and stores each one in a field of that
 * activity, then clears those fields again when the activity is unbound. ButterKnife calls bind
 * with a Finder and a source to search in, and calls unbind later with the same target. Each view
 * is looked up by resource id, checked as required, cast to the type of the field it fills, and
 * assigned to that field. Only the tv_protocol view gets a click listener, which forwards clicks
 * to the activity's Protocol method.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.view.BubbleSeekBar.SwitchView;
import com.melterix.enjoytimepraisebar.view.scrollview.MyScrollView;

/**
 * Implements ButterKnife.ViewBinder for any PosUpdaManagerActivity subtype T, so it can write to
 * that activity's view fields directly. It holds no state of its own; everything it touches lives
 * on the target passed to bind and unbind.
 */
public class PosUpdaManagerActivity$$ViewBinder<T extends PosUpdaManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is handled in two steps. findRequiredView searches source and fails with the given
   * description if the id is absent, rather than returning null. castView then casts the view to
   * the type of the target field, so a layout whose view type does not fit the field fails here
   * and not at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. It always holds the view of the id most recently
    // found, which is why the listener below must be attached before the next lookup overwrites
    // it.
    View view;
    // Worked case: if the layout lacks R.id.cheBok_kaiguan, the call fails and mentions "field
    // 'cheBok_kaiguan'". No later field is assigned in that case, because the lookups run in
    // order.
    view = finder.findRequiredView(source, R.id.cheBok_kaiguan, "field 'cheBok_kaiguan'");
    target.cheBok_kaiguan = finder.castView(view, R.id.cheBok_kaiguan, "field 'cheBok_kaiguan'");
    view = finder.findRequiredView(source, R.id.ll_server_money, "field 'll_server_money'");
    target.ll_server_money = finder.castView(view, R.id.ll_server_money, "field 'll_server_money'");
    view = finder.findRequiredView(source, R.id.recy_view_title, "field 'recy_view_title'");
    target.recy_view_title = finder.castView(view, R.id.recy_view_title, "field 'recy_view_title'");
    view = finder.findRequiredView(source, R.id.huab_recy_view, "field 'huab_recy_view'");
    target.huab_recy_view = finder.castView(view, R.id.huab_recy_view, "field 'huab_recy_view'");
    view = finder.findRequiredView(source, R.id.back_off, "field 'back_off'");
    target.back_off = finder.castView(view, R.id.back_off, "field 'back_off'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.back_view1, "field 'back_view1'");
    target.back_view1 = finder.castView(view, R.id.back_view1, "field 'back_view1'");
    view = finder.findRequiredView(source, R.id.add_view1, "field 'add_view1'");
    target.add_view1 = finder.castView(view, R.id.add_view1, "field 'add_view1'");
    view = finder.findRequiredView(source, R.id.back_view2, "field 'back_view2'");
    target.back_view2 = finder.castView(view, R.id.back_view2, "field 'back_view2'");
    view = finder.findRequiredView(source, R.id.add_view2, "field 'add_view2'");
    target.add_view2 = finder.castView(view, R.id.add_view2, "field 'add_view2'");
    view = finder.findRequiredView(source, R.id.back_view3, "field 'back_view3'");
    target.back_view3 = finder.castView(view, R.id.back_view3, "field 'back_view3'");
    view = finder.findRequiredView(source, R.id.add_view3, "field 'add_view3'");
    target.add_view3 = finder.castView(view, R.id.add_view3, "field 'add_view3'");
    view = finder.findRequiredView(source, R.id.iv_title_icon, "field 'iv_title_icon'");
    target.iv_title_icon = finder.castView(view, R.id.iv_title_icon, "field 'iv_title_icon'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.tv_caid, "field 'tv_caid'");
    target.tv_caid = finder.castView(view, R.id.tv_caid, "field 'tv_caid'");
    view = finder.findRequiredView(source, R.id.procedures_name, "field 'procedures_name'");
    target.procedures_name = finder.castView(view, R.id.procedures_name, "field 'procedures_name'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_type_time, "field 'tv_type_time'");
    target.tv_type_time = finder.castView(view, R.id.tv_type_time, "field 'tv_type_time'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.purchase, "field 'purchase'");
    target.purchase = finder.castView(view, R.id.purchase, "field 'purchase'");
    view = finder.findRequiredView(source, R.id.server_money, "field 'server_money'");
    target.server_money = finder.castView(view, R.id.server_money, "field 'server_money'");
    view = finder.findRequiredView(source, R.id.order_money, "field 'order_money'");
    target.order_money = finder.castView(view, R.id.order_money, "field 'order_money'");
    view = finder.findRequiredView(source, R.id.title_content1, "field 'title_content1'");
    target.title_content1 = finder.castView(view, R.id.title_content1, "field 'title_content1'");
    view = finder.findRequiredView(source, R.id.title_content2, "field 'title_content2'");
    target.title_content2 = finder.castView(view, R.id.title_content2, "field 'title_content2'");
    view = finder.findRequiredView(source, R.id.title_content3, "field 'title_content3'");
    target.title_content3 = finder.castView(view, R.id.title_content3, "field 'title_content3'");
    view = finder.findRequiredView(source, R.id.total_money1, "field 'total_money1'");
    target.total_money1 = finder.castView(view, R.id.total_money1, "field 'total_money1'");
    view = finder.findRequiredView(source, R.id.total_money2, "field 'total_money2'");
    target.total_money2 = finder.castView(view, R.id.total_money2, "field 'total_money2'");
    view = finder.findRequiredView(source, R.id.total_money3, "field 'total_money3'");
    target.total_money3 = finder.castView(view, R.id.total_money3, "field 'total_money3'");
    view = finder.findRequiredView(source, R.id.title_name1, "field 'title_name1'");
    target.title_name1 = finder.castView(view, R.id.title_name1, "field 'title_name1'");
    view = finder.findRequiredView(source, R.id.title_name2, "field 'title_name2'");
    target.title_name2 = finder.castView(view, R.id.title_name2, "field 'title_name2'");
    view = finder.findRequiredView(source, R.id.title_name3, "field 'title_name3'");
    target.title_name3 = finder.castView(view, R.id.title_name3, "field 'title_name3'");
    view = finder.findRequiredView(source, R.id.chebox, "field 'chebox'");
    target.chebox = finder.castView(view, R.id.chebox, "field 'chebox'");
    // The description names both the field and the method 'Protocol'. A missing view therefore
    // reports that both uses of this id depend on it.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'Protocol'");
    target.tv_protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_protocol'");
    // The listener goes on the local view found just above, which is the same object stored in
    // target.tv_protocol. DebouncingOnClickListener lets a click through only while it is enabled,
    // then disables itself until a posted task re-enables it. Taps arriving in quick succession
    // therefore reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click argument p0 is ignored. target is captured here, which is why the bind
        // parameter is declared final, and Protocol is invoked with no arguments on each accepted
        // click.
        target.Protocol();
      }
    });
    // The lookups after the listener follow the same pattern and do not touch tv_protocol's
    // listener, because each one reassigns only the local view.
    view = finder.findRequiredView(source, R.id.huab_content, "field 'huab_content'");
    target.huab_content = finder.castView(view, R.id.huab_content, "field 'huab_content'");
    view = finder.findRequiredView(source, R.id.tv_xiaoshu, "field 'tv_xiaoshu'");
    target.tv_xiaoshu = finder.castView(view, R.id.tv_xiaoshu, "field 'tv_xiaoshu'");
    view = finder.findRequiredView(source, R.id.ll_recy_view, "field 'll_recy_view'");
    target.ll_recy_view = finder.castView(view, R.id.ll_recy_view, "field 'll_recy_view'");
    // The cast type comes from the scrollView field's declaration on the activity, not from
    // anything stated here. The view in the layout must be of that type.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tv_rmb'");
    target.tv_rmb = finder.castView(view, R.id.tv_rmb, "field 'tv_rmb'");
    // This is the last required lookup, so every earlier field is already assigned by the time it
    // can fail.
    view = finder.findRequiredView(source, R.id.ll_pos_pay_service, "field 'll_pos_pay_service'");
    target.ll_pos_pay_service = finder.castView(view, R.id.ll_pos_pay_service, "field 'll_pos_pay_service'");
  }

  /**
   * Sets every field assigned in bind back to null, one per field, in the same order, so the
   * activity stops referencing those views. It does not remove the click listener set on the
   * tv_protocol view; that listener keeps its reference to target for as long as the view exists.
   */
  @Override
  public void unbind(T target) {
    target.cheBok_kaiguan = null;
    target.ll_server_money = null;
    target.recy_view_title = null;
    target.huab_recy_view = null;
    target.back_off = null;
    target.iv_add = null;
    target.back_view1 = null;
    target.add_view1 = null;
    target.back_view2 = null;
    target.add_view2 = null;
    target.back_view3 = null;
    target.add_view3 = null;
    target.iv_title_icon = null;
    target.title_name = null;
    target.tv_caid = null;
    target.procedures_name = null;
    target.tv_money = null;
    target.tv_type_time = null;
    target.name = null;
    target.purchase = null;
    target.server_money = null;
    target.order_money = null;
    target.title_content1 = null;
    target.title_content2 = null;
    target.title_content3 = null;
    target.total_money1 = null;
    target.total_money2 = null;
    target.total_money3 = null;
    target.title_name1 = null;
    target.title_name2 = null;
    target.title_name3 = null;
    target.chebox = null;
    // Nulling this field leaves the view itself unchanged, including its debouncing listener that
    // calls Protocol.
    target.tv_protocol = null;
    target.huab_content = null;
    target.tv_xiaoshu = null;
    target.ll_recy_view = null;
    target.scrollView = null;
    target.bottom_layout = null;
    target.tv_rmb = null;
    // After this line, any activity code that reads one of these fields before another bind call
    // gets null.
    target.ll_pos_pay_service = null;
  }
}
