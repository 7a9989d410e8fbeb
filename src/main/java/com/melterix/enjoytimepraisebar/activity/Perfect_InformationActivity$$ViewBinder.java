/*
 * Binds the profile-completion activity's views and click handling. bind looks up each view by id,
 * stores it in the matching field of the target activity, and attaches a click listener to five
 * rows that all forward to the same OnclickBtu method. unbind clears those same fields again.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

/**
 * Each binding step takes the view from source by id, using the id and field name to describe the
 * binding if the view is missing. It casts the view to the field's type before assigning it.
 */
public class Perfect_InformationActivity$$ViewBinder<T extends Perfect_InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, so every bound id must exist
    // in the activity's layout.
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name' and method 'OnclickBtu'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
    // All five clickable views share one handler. OnclickBtu tells them apart with view.getId(),
    // and DebouncingOnClickListener filters rapid repeated taps before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBtu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'OnclickBtu'");
    target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBtu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'OnclickBtu'");
    target.ll_area = finder.castView(view, R.id.ll_area, "field 'll_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBtu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_btn, "field 'open_btn' and method 'OnclickBtu'");
    target.open_btn = finder.castView(view, R.id.open_btn, "field 'open_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBtu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_login, "field 'switch_login' and method 'OnclickBtu'");
    target.switch_login = finder.castView(view, R.id.switch_login, "field 'switch_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBtu(p0);
      }
    });
    // The remaining six views are display-only labels and icons, so they get a field but no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tv_wechat'");
    target.tv_wechat = finder.castView(view, R.id.tv_wechat, "field 'tv_wechat'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.area_wans, "field 'area_wans'");
    target.area_wans = finder.castView(view, R.id.area_wans, "field 'area_wans'");
    view = finder.findRequiredView(source, R.id.wechat_wans, "field 'wechat_wans'");
    target.wechat_wans = finder.castView(view, R.id.wechat_wans, "field 'wechat_wans'");
    view = finder.findRequiredView(source, R.id.perfect_name, "field 'perfect_name'");
    target.perfect_name = finder.castView(view, R.id.perfect_name, "field 'perfect_name'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all eleven fields bound above so the target no longer references the views once
    // unbound.
    target.ll_name = null;
    target.ll_wechat = null;
    target.ll_area = null;
    target.open_btn = null;
    target.switch_login = null;
    target.tv_name = null;
    target.tv_wechat = null;
    target.area = null;
    target.area_wans = null;
    target.wechat_wans = null;
    target.perfect_name = null;
  }
}
