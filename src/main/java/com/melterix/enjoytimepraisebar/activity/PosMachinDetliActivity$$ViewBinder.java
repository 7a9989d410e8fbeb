/*
 * Connects the activity's twelve @Bind fields to their views in the inflated layout. ButterKnife
 * calls bind with a finder and a source, and unbind later clears the same fields. Each field is
 * looked up by its R.id, cast to the field's declared type (TextView, or ImageView for
 * btn_yugu_tips) and stored on the target, so those fields hold views only between the two calls.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class PosMachinDetliActivity$$ViewBinder<T extends PosMachinDetliActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.shengji, "field 'shengji'");
    target.shengji = finder.castView(view, R.id.shengji, "field 'shengji'");
    view = finder.findRequiredView(source, R.id.kaitongfenqi, "field 'kaitongfenqi'");
    target.kaitongfenqi = finder.castView(view, R.id.kaitongfenqi, "field 'kaitongfenqi'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.kaitonghuabei, "field 'kaitonghuabei'");
    target.kaitonghuabei = finder.castView(view, R.id.kaitonghuabei, "field 'kaitonghuabei'");
    view = finder.findRequiredView(source, R.id.fenqifeil, "field 'fenqifeil'");
    target.fenqifeil = finder.castView(view, R.id.fenqifeil, "field 'fenqifeil'");
    view = finder.findRequiredView(source, R.id.jibie, "field 'jibie'");
    target.jibie = finder.castView(view, R.id.jibie, "field 'jibie'");
    view = finder.findRequiredView(source, R.id.zhifufenl, "field 'zhifufenl'");
    target.zhifufenl = finder.castView(view, R.id.zhifufenl, "field 'zhifufenl'");
    view = finder.findRequiredView(source, R.id.xiane, "field 'xiane'");
    target.xiane = finder.castView(view, R.id.xiane, "field 'xiane'");
    view = finder.findRequiredView(source, R.id.pos_name, "field 'pos_name'");
    target.pos_name = finder.castView(view, R.id.pos_name, "field 'pos_name'");
    view = finder.findRequiredView(source, R.id.btn_yugu_tips, "field 'btn_yugu_tips'");
    target.btn_yugu_tips = finder.castView(view, R.id.btn_yugu_tips, "field 'btn_yugu_tips'");
    view = finder.findRequiredView(source, R.id.fenqishouxufei, "field 'fenqishouxufei'");
    target.fenqishouxufei = finder.castView(view, R.id.fenqishouxufei, "field 'fenqishouxufei'");
  }

  @Override
  public void unbind(T target) {
    target.money = null;
    target.shengji = null;
    target.kaitongfenqi = null;
    target.number = null;
    target.kaitonghuabei = null;
    target.fenqifeil = null;
    target.jibie = null;
    target.zhifufenl = null;
    target.xiane = null;
    target.pos_name = null;
    target.btn_yugu_tips = null;
    target.fenqishouxufei = null;
  }
}
