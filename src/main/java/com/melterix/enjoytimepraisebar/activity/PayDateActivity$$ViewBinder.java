/*
 * Binds PayDateActivity's annotated fields to views found in the given source and attaches its two
 * click handlers. bind looks up each id through the finder, casts the view to the field's type and
 * stores it on the target. unbind sets the same eleven fields back to null.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class PayDateActivity$$ViewBinder<T extends PayDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description string, if the id is absent. Every id listed
    // here must therefore exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.qushoul, "field 'qushoul' and method 'finishZishen'");
    target.qushoul = finder.castView(view, R.id.qushoul, "field 'qushoul'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on qushoul calls
    // finishZishen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.finishZishen(p0);
      }
    });
    // The same debounced wiring routes taps on iv_hongbao to Hongbao, which is the red packet
    // claim.
    view = finder.findRequiredView(source, R.id.iv_hongbao, "field 'iv_hongbao' and method 'Hongbao'");
    target.iv_hongbao = finder.castView(view, R.id.iv_hongbao, "field 'iv_hongbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.Hongbao(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The id is type but the field is types; the description string names the field.
    view = finder.findRequiredView(source, R.id.type, "field 'types'");
    target.types = finder.castView(view, R.id.type, "field 'types'");
    view = finder.findRequiredView(source, R.id.createtime, "field 'createtime'");
    target.createtime = finder.castView(view, R.id.createtime, "field 'createtime'");
    view = finder.findRequiredView(source, R.id.tradeno, "field 'tradeno'");
    target.tradeno = finder.castView(view, R.id.tradeno, "field 'tradeno'");
    view = finder.findRequiredView(source, R.id.pos_no, "field 'pos_no'");
    target.pos_no = finder.castView(view, R.id.pos_no, "field 'pos_no'");
    view = finder.findRequiredView(source, R.id.ll_hongbao, "field 'll_hongbao'");
    target.ll_hongbao = finder.castView(view, R.id.ll_hongbao, "field 'll_hongbao'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.rla_view, "field 'rla_view'");
    target.rla_view = finder.castView(view, R.id.rla_view, "field 'rla_view'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.qushoul = null;
    target.iv_hongbao = null;
    target.money = null;
    target.name = null;
    target.types = null;
    target.createtime = null;
    target.tradeno = null;
    target.pos_no = null;
    target.ll_hongbao = null;
    target.textView = null;
    target.rla_view = null;
  }
}
