/*
 * Binds the views of a UserDataActivity to its fields and routes their taps. bind looks up each
 * view by resource id in the source, casts it to the field's type, stores it on the target, and
 * gives seven of them a debouncing click listener that calls the target's OnBtn. unbind sets every
 * field that bind filled back to null. The activity's fields are only usable between these two
 * calls, so bind has to run before the activity reads any of them.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.view.RoundImageView;

/**
 * T is bounded by UserDataActivity so the binder can write the activity's package-private view
 * fields directly; it lives in the same package for that reason.
 */
public class UserDataActivity$$ViewBinder<T extends UserDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where the views come from, so source can be whatever holds the inflated
   * layout. The last argument of each lookup or cast is the description ButterKnife puts in its
   * error when the id is absent or the view has another type. A missing view therefore fails here,
   * at bind time, not later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found.
    View view;
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name' and method 'OnBtn'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled. Without it, a double tap could call OnBtn twice and open the same editor screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same OnBtn, and OnBtn decides what to do from
        // the view's id. A new clickable row needs both a listener here and a case there.
        target.OnBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_servicer_level, "field 'll_servicer_level' and method 'OnBtn'");
    target.ll_servicer_level = finder.castView(view, R.id.ll_servicer_level, "field 'll_servicer_level'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'OnBtn'");
    target.ll_area = finder.castView(view, R.id.ll_area, "field 'll_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'OnBtn'");
    target.ll_sex = finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'OnBtn'");
    target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtn(p0);
      }
    });
    // ll_servicer, ll_mobile and ll_inviter are bound without a click listener. The activity adds
    // its own long-click listener to ll_servicer.
    view = finder.findRequiredView(source, R.id.ll_servicer, "field 'll_servicer'");
    target.ll_servicer = finder.castView(view, R.id.ll_servicer, "field 'll_servicer'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'll_mobile'");
    target.ll_mobile = finder.castView(view, R.id.ll_mobile, "field 'll_mobile'");
    view = finder.findRequiredView(source, R.id.ll_inviter, "field 'll_inviter'");
    target.ll_inviter = finder.castView(view, R.id.ll_inviter, "field 'll_inviter'");
    // The cast gives the field its declared type, RoundImageView. If the layout used another view
    // class under this id, the cast would fail.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'user_icon' and method 'OnBtn'");
    target.user_icon = finder.castView(view, R.id.user_icon, "field 'user_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtn(p0);
      }
    });
    // From here on, several layout ids differ from the field names: tv_name fills name, and
    // tv_moblie fills moblie, spelled as the id is.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_moblie, "field 'moblie'");
    target.moblie = finder.castView(view, R.id.tv_moblie, "field 'moblie'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.tv_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.tv_wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'service'");
    target.service = finder.castView(view, R.id.tv_service, "field 'service'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'area'");
    target.area = finder.castView(view, R.id.tv_area, "field 'area'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'tv_service_title'");
    target.tv_service_title = finder.castView(view, R.id.tv_service_title, "field 'tv_service_title'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat'");
    target.iv_wechat = finder.castView(view, R.id.iv_wechat, "field 'iv_wechat'");
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = finder.castView(view, R.id.ll_view, "field 'll_view'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.iv_wechat_jiant, "field 'iv_wechat_jiant'");
    target.iv_wechat_jiant = finder.castView(view, R.id.iv_wechat_jiant, "field 'iv_wechat_jiant'");
    view = finder.findRequiredView(source, R.id.iv_area_jiant, "field 'iv_area_jiant'");
    target.iv_area_jiant = finder.castView(view, R.id.iv_area_jiant, "field 'iv_area_jiant'");
    view = finder.findRequiredView(source, R.id.tv_sp_title, "field 'tv_sp_title'");
    target.tv_sp_title = finder.castView(view, R.id.tv_sp_title, "field 'tv_sp_title'");
    // The mailing-address row is the last of the seven views that forward taps to OnBtn.
    view = finder.findRequiredView(source, R.id.ll_mailing_address, "field 'll_mailing_address' and method 'OnBtn'");
    target.ll_mailing_address = finder.castView(view, R.id.ll_mailing_address, "field 'll_mailing_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_title, "field 'tv_contact_title'");
    target.tv_contact_title = finder.castView(view, R.id.tv_contact_title, "field 'tv_contact_title'");
    view = finder.findRequiredView(source, R.id.ll_top_sp, "field 'll_top_sp'");
    target.ll_top_sp = finder.castView(view, R.id.ll_top_sp, "field 'll_top_sp'");
    view = finder.findRequiredView(source, R.id.top_sp_title, "field 'top_sp_title'");
    target.top_sp_title = finder.castView(view, R.id.top_sp_title, "field 'top_sp_title'");
    view = finder.findRequiredView(source, R.id.top_sp_name, "field 'top_sp_name'");
    target.top_sp_name = finder.castView(view, R.id.top_sp_name, "field 'top_sp_name'");
    view = finder.findRequiredView(source, R.id.tv_mailing_address, "field 'tv_mailing_address'");
    target.tv_mailing_address = finder.castView(view, R.id.tv_mailing_address, "field 'tv_mailing_address'");
    view = finder.findRequiredView(source, R.id.tv_inviter, "field 'tv_inviter'");
    target.tv_inviter = finder.castView(view, R.id.tv_inviter, "field 'tv_inviter'");
    view = finder.findRequiredView(source, R.id.iv_name_back, "field 'iv_name_back'");
    target.iv_name_back = finder.castView(view, R.id.iv_name_back, "field 'iv_name_back'");
  }

  /**
   * Nulls the same 30 fields that bind set, so the activity does not keep references to the old
   * view tree. Views added to bind also need a line here.
   */
  @Override public void unbind(T target) {
    target.ll_name = null;
    target.ll_servicer_level = null;
    target.ll_area = null;
    target.ll_sex = null;
    target.ll_wechat = null;
    target.ll_servicer = null;
    target.ll_mobile = null;
    target.ll_inviter = null;
    target.user_icon = null;
    target.name = null;
    target.moblie = null;
    target.sex = null;
    target.wechat = null;
    target.service = null;
    target.area = null;
    target.tv_service_title = null;
    target.iv_wechat = null;
    target.ll_view = null;
    target.tv_level = null;
    target.iv_wechat_jiant = null;
    target.iv_area_jiant = null;
    target.tv_sp_title = null;
    target.ll_mailing_address = null;
    target.tv_contact_title = null;
    target.ll_top_sp = null;
    target.top_sp_title = null;
    target.top_sp_name = null;
    target.tv_mailing_address = null;
    target.tv_inviter = null;
    target.iv_name_back = null;
  }
}
