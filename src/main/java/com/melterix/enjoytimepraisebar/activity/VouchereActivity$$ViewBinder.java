/*
 * Binds the five view fields of VouchereActivity: bind looks up each required view by its resource
 * id inside the given source and casts it to the field's type, and unbind sets the same fields
 * back to null. Each finder call carries the field's name so that a failed lookup or cast can
 * report which field it was. bind must run before the activity reads these fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class VouchereActivity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.VouchereActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is reused for every lookup, and each lookup is required, so a layout lacking one of
        // these ids fails here rather than leaving a field null.
        view = (View) finder.findRequiredView(source, R.id.chebox, "field 'chebox'");
        target.chebox = (CheckBox) finder.castView(view, R.id.chebox, "field 'chebox'");
        view = (View) finder.findRequiredView(source, R.id.ll_unavailable, "field 'll_unavailable'");
        target.ll_unavailable = (LinearLayout) finder.castView(view, R.id.ll_unavailable, "field 'll_unavailable'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_vouchere, "field 'll_no_vouchere'");
        target.ll_no_vouchere = (LinearLayout) finder.castView(view, R.id.ll_no_vouchere, "field 'll_no_vouchere'");
        view = (View) finder.findRequiredView(source, R.id.ll_data, "field 'll_data'");
        target.ll_data = (LinearLayout) finder.castView(view, R.id.ll_data, "field 'll_data'");
        view = (View) finder.findRequiredView(source, R.id.fl_data, "field 'fl_data'");
        target.fl_data = (FrameLayout) finder.castView(view, R.id.fl_data, "field 'fl_data'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any code that still reads these fields gets null rather than a view.
        target.chebox = null;
        target.ll_unavailable = null;
        target.ll_no_vouchere = null;
        target.ll_data = null;
        target.fl_data = null;
    }
}
