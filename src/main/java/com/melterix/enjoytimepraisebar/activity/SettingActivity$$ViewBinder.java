/*
 * Binds SettingActivity's layout views into its fields and wires up taps on five rows. bind finds
 * each view by id in the given source, casts it and stores it in the matching field of the target.
 * The cache, account, password and logout rows get a debouncing listener that forwards to onbtn,
 * and the version row forwards to getVersion. unbind clears the same eleven fields, so it belongs
 * where the activity's views go away.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.ll_totalcachesize, "field 'totalcachesize' and method 'onbtn'");
    target.totalcachesize = finder.castView(view, R.id.ll_totalcachesize, "field 'totalcachesize'");
    // DebouncingOnClickListener filters out rapid repeated taps, so onbtn runs once per burst; the
    // listener goes on the same view instance just stored in the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_account, "field 'setting_account' and method 'onbtn'");
    target.setting_account = finder.castView(view, R.id.ll_setting_account, "field 'setting_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_pasw, "field 'login_pasw' and method 'onbtn'");
    target.login_pasw = finder.castView(view, R.id.ll_login_pasw, "field 'login_pasw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_out, "field 'sign_out' and method 'onbtn'");
    target.sign_out = finder.castView(view, R.id.sign_out, "field 'sign_out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtn(p0);
      }
    });
    // The next four views are bound as fields only, with no listener; the alino request in the
    // activity drives their visibility and text.
    view = finder.findRequiredView(source, R.id.seeting_aino, "field 'seeting_aino'");
    target.seeting_aino = finder.castView(view, R.id.seeting_aino, "field 'seeting_aino'");
    view = finder.findRequiredView(source, R.id.iv_jiantou, "field 'iv_jiantou'");
    target.iv_jiantou = finder.castView(view, R.id.iv_jiantou, "field 'iv_jiantou'");
    view = finder.findRequiredView(source, R.id.ll_tv_text, "field 'll_tv_text'");
    target.ll_tv_text = finder.castView(view, R.id.ll_tv_text, "field 'll_tv_text'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    // This is the only row routed to getVersion instead of onbtn.
    view = finder.findRequiredView(source, R.id.ll_version, "field 'll_version' and method 'getVersion'");
    target.ll_version = finder.castView(view, R.id.ll_version, "field 'll_version'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVersion(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views, so code touching these
    // fields after unbind would meet null.
    target.tv_cache = null;
    target.tv_text = null;
    target.totalcachesize = null;
    target.setting_account = null;
    target.login_pasw = null;
    target.sign_out = null;
    target.seeting_aino = null;
    target.iv_jiantou = null;
    target.ll_tv_text = null;
    target.tv_version = null;
    target.ll_version = null;
  }
}
