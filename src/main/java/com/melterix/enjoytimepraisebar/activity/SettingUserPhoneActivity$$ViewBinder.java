/*
 * Binds SettingUserPhoneActivity's one @Bind field, the et_type input, and clears it on unbind.
 * bind must follow setContentView, because the lookup is required.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class SettingUserPhoneActivity$$ViewBinder<T extends SettingUserPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_type, "field 'et_type'");
        target.et_type = (EditText) finder.castView(view, R.id.et_type, "field 'et_type'");
    }

    @Override
    public void unbind(T target) {
        target.et_type = null;
    }
}
