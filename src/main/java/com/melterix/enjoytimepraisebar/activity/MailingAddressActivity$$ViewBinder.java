/*
 * Connects a MailingAddressActivity to its layout. bind finds five required views by id and stores
 * each in the matching field, and unbind clears them again. No click handlers are attached here;
 * the activity wires the edit action's listener itself.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class MailingAddressActivity$$ViewBinder<T extends MailingAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so every view listed here must be present in
    // the activity's layout.
    view = finder.findRequiredView(source, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    target.title_bar_back_tvs = finder.castView(view, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tv_address_name'");
    target.tv_address_name = finder.castView(view, R.id.tv_address_name, "field 'tv_address_name'");
    view = finder.findRequiredView(source, R.id.tv_address_mobile, "field 'tv_address_mobile'");
    target.tv_address_mobile = finder.castView(view, R.id.tv_address_mobile, "field 'tv_address_mobile'");
    view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tv_select_address'");
    target.tv_select_address = finder.castView(view, R.id.tv_select_address, "field 'tv_select_address'");
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = finder.castView(view, R.id.ll_view, "field 'll_view'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each bound field so the activity stops holding its views.
    target.title_bar_back_tvs = null;
    target.tv_address_name = null;
    target.tv_address_mobile = null;
    target.tv_select_address = null;
    target.ll_view = null;
  }
}
