/*
 * Connects the four view fields of ServiceProvidersActivity to views found by id in source, and
 * sends clicks on open_user to its Open_user method; unbind clears those fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class ServiceProvidersActivity$$ViewBinder<T extends com.melterix.enjoytimepraisebar.activity.ServiceProvidersActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is missing, using the quoted text to name the field
        // in the error; castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.tv_sp_num, "field 'sp_num'");
        target.sp_num = finder.castView(view, R.id.tv_sp_num, "field 'sp_num'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.open_user, "field 'open_user' and method 'Open_user'");
        target.open_user = finder.castView(view, R.id.open_user, "field 'open_user'");
        // DebouncingOnClickListener drops taps that arrive too close together, so Open_user runs
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Open_user(p0);

            }
        });
        view = finder.findRequiredView(source, R.id.ll_text_message, "field 'll_text_message'");
        target.ll_text_message = finder.castView(view, R.id.ll_text_message, "field 'll_text_message'");
    }
    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from holding the views after unbinding.
        target.sp_num = null;
        target.tv_num = null;
        target.open_user = null;
        target.ll_text_message = null;

    }
}
