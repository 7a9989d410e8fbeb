/*
 * Connects a CollectionCodeActivity to its layout for ButterKnife. bind looks up each of twelve
 * views by id in the source through the Finder, casts it to the type of the matching target field
 * and stores it there. It also attaches a debounced click on ll_repacket that calls openRetPacket.
 * unbind clears the same twelve fields, so the activity's view fields hold views only between the
 * two calls.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class CollectionCodeActivity$$ViewBinder<T extends CollectionCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so every one of these views must exist in the layout. castView then converts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recy_view'");
    target.recy_view = finder.castView(view, R.id.recy_view, "field 'recy_view'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'pay_money'");
    target.pay_money = finder.castView(view, R.id.pay_money, "field 'pay_money'");
    view = finder.findRequiredView(source, R.id.pay_redpacket, "field 'pay_redpacket'");
    target.pay_redpacket = finder.castView(view, R.id.pay_redpacket, "field 'pay_redpacket'");
    view = finder.findRequiredView(source, R.id.qushoul, "field 'qushoul'");
    target.qushoul = finder.castView(view, R.id.qushoul, "field 'qushoul'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.chacha, "field 'chacha'");
    target.chacha = finder.castView(view, R.id.chacha, "field 'chacha'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.iv_redpacket, "field 'iv_redpacket'");
    target.iv_redpacket = finder.castView(view, R.id.iv_redpacket, "field 'iv_redpacket'");
    // The description also names openRetPacket because this one view carries both a field binding
    // and the click binding.
    view = finder.findRequiredView(source, R.id.ll_repacket, "field 'll_repacket' and method 'openRetPacket'");
    target.ll_repacket = finder.castView(view, R.id.ll_repacket, "field 'll_repacket'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a rapid double tap calls openRetPacket only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openRetPacket(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pos_pursecash, "field 'll_pos_pursecash'");
    target.ll_pos_pursecash = finder.castView(view, R.id.ll_pos_pursecash, "field 'll_pos_pursecash'");
    view = finder.findRequiredView(source, R.id.fishi_redpack, "field 'fishi_redpack'");
    target.fishi_redpack = finder.castView(view, R.id.fishi_redpack, "field 'fishi_redpack'");
    view = finder.findRequiredView(source, R.id.ll_fram_bg, "field 'll_fram_bg'");
    target.ll_fram_bg = finder.castView(view, R.id.ll_fram_bg, "field 'll_fram_bg'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the ll_repacket
    // view.
    target.recy_view = null;
    target.pay_money = null;
    target.pay_redpacket = null;
    target.qushoul = null;
    target.textView = null;
    target.chacha = null;
    target.textview = null;
    target.iv_redpacket = null;
    target.ll_repacket = null;
    target.ll_pos_pursecash = null;
    target.fishi_redpack = null;
    target.ll_fram_bg = null;
  }
}
