/*
 * Copies four views of the WeChat settings screen into the activity's package-visible fields and
 * releases them again. bind looks each id up with findRequiredView, which throws with the quoted
 * field text when the layout lacks that id, then castView converts the view to the field's
 * declared type. unbind nulls the same four fields so the activity stops referencing the views.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class SettingWeCatActivity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.SettingWeCatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    target.title_bar_back_tvs = finder.castView(view, R.id.title_bar_back_tvs, "field 'title_bar_back_tvs'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view = finder.findRequiredView(source, R.id.ll_title_bar_back_img_content, "field 'll_title_bar_back_img_content'");
    target.ll_title_bar_back_img_content = finder.castView(view, R.id.ll_title_bar_back_img_content, "field 'll_title_bar_back_img_content'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind sets, so a field added to bind needs a matching line here.
    target.username = null;
    target.title_bar_back_tvs = null;
    target.iv_cancel = null;
    target.ll_title_bar_back_img_content = null;
  }
}
