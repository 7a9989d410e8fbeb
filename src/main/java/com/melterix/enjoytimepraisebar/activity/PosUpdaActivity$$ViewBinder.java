/*
 * Binds the activity's view fields to views in its inflated layout by resource id, and clears them
 * again. bind looks up each required view through the Finder, casts it to the field's declared
 * type and stores it on the target. unbind sets the same eighteen fields back to null. bind must
 * run after the layout has been set, because every lookup is for a required view.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.view.BubbleSeekBar.SwitchView;

/**
 * The bound T extends PosUpdaActivity, so subclasses of the activity can use this binder too. The
 * fields are written directly, which works because they are package-private and this class sits in
 * the same package.
 */
public class PosUpdaActivity$$ViewBinder<T extends PosUpdaActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each of the eighteen pairs of lines has two steps. findRequiredView fails if the id is missing
   * from the layout. castView then converts the view to the type of the target field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target straight
    // after it is cast.
    View view;
    // The quoted descriptor is only used to name the field in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.cheBok_kaiguan, "field 'cheBok_kaiguan'");
    // castView fails here if the layout's view is not a SwitchView.
    target.cheBok_kaiguan = finder.castView(view, R.id.cheBok_kaiguan, "field 'cheBok_kaiguan'");
    view = finder.findRequiredView(source, R.id.ll_server_money, "field 'll_server_money'");
    target.ll_server_money = finder.castView(view, R.id.ll_server_money, "field 'll_server_money'");
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recy_view'");
    target.recy_view = finder.castView(view, R.id.recy_view, "field 'recy_view'");
    view = finder.findRequiredView(source, R.id.recy_view_title, "field 'recy_view_title'");
    target.recy_view_title = finder.castView(view, R.id.recy_view_title, "field 'recy_view_title'");
    view = finder.findRequiredView(source, R.id.huab_recy_view, "field 'huab_recy_view'");
    target.huab_recy_view = finder.castView(view, R.id.huab_recy_view, "field 'huab_recy_view'");
    view = finder.findRequiredView(source, R.id.ll_recy_view, "field 'll_recy_view'");
    target.ll_recy_view = finder.castView(view, R.id.ll_recy_view, "field 'll_recy_view'");
    view = finder.findRequiredView(source, R.id.back_off, "field 'back_off'");
    target.back_off = finder.castView(view, R.id.back_off, "field 'back_off'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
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
  }

  /**
   * Clears every field that bind assigns, so the activity no longer holds references into the old
   * view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.cheBok_kaiguan = null;
    target.ll_server_money = null;
    target.recy_view = null;
    target.recy_view_title = null;
    target.huab_recy_view = null;
    target.ll_recy_view = null;
    target.back_off = null;
    target.iv_add = null;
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
  }
}
