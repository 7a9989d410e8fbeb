/*
 * Binds SettingPasWordActivity's three password EditTexts to the views found by id in source,
 * casting each to its field type; unbind sets all three back to null. bind must run before the
 * fields are used, and each id must be present or findRequiredView fails with the quoted
 * description.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class SettingPasWordActivity$$ViewBinder<T extends SettingPasWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.znewpassword, "field 'znewpassword'");
        target.znewpassword = finder.castView(view, R.id.znewpassword, "field 'znewpassword'");
        view = finder.findRequiredView(source, R.id.newpassword, "field 'newpassword'");
        target.newpassword = finder.castView(view, R.id.newpassword, "field 'newpassword'");
        view = finder.findRequiredView(source, R.id.theoldpassword, "field 'theoldpassword'");
        target.theoldpassword = finder.castView(view, R.id.theoldpassword, "field 'theoldpassword'");
    }

    @Override
    public void unbind(T target) {
        target.znewpassword = null;
        target.newpassword = null;
        target.theoldpassword = null;
    }
}
