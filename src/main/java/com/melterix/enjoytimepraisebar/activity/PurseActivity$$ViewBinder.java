/*
 * Wires PurseActivity's recyview field to the view with id rv_recyview when ButterKnife binds the
 * activity, fails if that view is missing, and clears the field again on unbind.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class PurseActivity$$ViewBinder<T extends PurseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recyview, "field 'recyview'");
    target.recyview = finder.castView(view, R.id.rv_recyview, "field 'recyview'");
  }

  @Override
  public void unbind(T target) {
    target.recyview = null;
  }
}
