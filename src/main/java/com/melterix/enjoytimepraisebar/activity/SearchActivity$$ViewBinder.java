/*
 * Connects SearchActivity's five annotated fields to views in its layout. bind looks up and casts
 * each id; only the search view gets a debouncing click listener, which calls search. unbind
 * clears all five fields, and bind must run after the activity's layout is set.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search view is both a bound field and the click source for search, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'search'");
    target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.seeting_aino, "field 'seeting_aino'");
    target.seeting_aino = (LinearLayout) finder.castView(view, R.id.seeting_aino, "field 'seeting_aino'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'");
    target.iv_clear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
  }

  /**
   * Only the references are cleared; the click listener set in bind stays on the search view.
   */
  @Override
  public void unbind(T target) {
    target.search = null;
    target.text = null;
    target.seeting_aino = null;
    target.username = null;
    target.iv_clear = null;
  }
}
