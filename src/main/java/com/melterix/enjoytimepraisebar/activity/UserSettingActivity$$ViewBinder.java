/*
 * Binds the views of UserSettingActivity's layout to its fields and wires its click handlers, as
 * Butter Knife does when the activity is bound. bind looks up each id through the supplied Finder
 * and casts the view into the matching field. For clickable rows it also attaches a
 * DebouncingOnClickListener that forwards to a method on the activity. unbind nulls the same
 * twelve fields, so the activity must not touch them again until bind runs once more.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class UserSettingActivity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the description
    // string names the field and method in that error. The one local view serves as both the field
    // value and the listener host.
    view = finder.findRequiredView(source, R.id.setting_name, "field 'setting_name' and method 'settingName'");
    target.setting_name = finder.castView(view, R.id.setting_name, "field 'setting_name'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on a row opens
    // its screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingName(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_phone, "field 'setting_phone' and method 'settingPhone'");
    target.setting_phone = finder.castView(view, R.id.setting_phone, "field 'setting_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_pasword, "field 'user_pasword' and method 'settingPasword'");
    target.user_pasword = finder.castView(view, R.id.user_pasword, "field 'user_pasword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingPasword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_collection, "field 'setting_collection' and method 'settingCollection'");
    target.setting_collection = finder.castView(view, R.id.setting_collection, "field 'setting_collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingCollection(p0);
      }
    });
    // name, phone, pasword and shoukuan are display-only fields, so they get a view but no
    // listener.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.pasword, "field 'pasword'");
    target.pasword = finder.castView(view, R.id.pasword, "field 'pasword'");
    view = finder.findRequiredView(source, R.id.shoukuan, "field 'shoukuan'");
    target.shoukuan = finder.castView(view, R.id.shoukuan, "field 'shoukuan'");
    view = finder.findRequiredView(source, R.id.log_out, "field 'log_out' and method 'LoginOut'");
    target.log_out = finder.castView(view, R.id.log_out, "field 'log_out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginOut(p0);
      }
    });
    // The layout id iv_icon goes into the field named icon, so the id and the field name differ
    // only here.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'icon' and method 'oupIcon'");
    target.icon = finder.castView(view, R.id.iv_icon, "field 'icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oupIcon(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
  }

  @Override
  public void unbind(T target) {
    target.setting_name = null;
    target.setting_phone = null;
    target.user_pasword = null;
    target.setting_collection = null;
    target.name = null;
    target.phone = null;
    target.pasword = null;
    target.shoukuan = null;
    target.log_out = null;
    target.icon = null;
    target.webView = null;
    target.pb = null;
  }
}
