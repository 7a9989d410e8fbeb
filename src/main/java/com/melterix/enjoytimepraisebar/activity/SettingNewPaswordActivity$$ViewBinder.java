/*
 * Connects SettingNewPaswordActivity's two EditTexts and two CheckBoxes to their layout views, and
 * routes clicks on regist_btn to ForgetPasword. bind finds each required view by id in source,
 * casts it and stores it on target. unbind nulls the four fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class SettingNewPaswordActivity$$ViewBinder<T extends SettingNewPaswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.et_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
        target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
        view = finder.findRequiredView(source, R.id.cb_password, "field 'cb_password'");
        target.cb_password = finder.castView(view, R.id.cb_password, "field 'cb_password'");
        view = finder.findRequiredView(source, R.id.cb_password_clear, "field 'cb_password_clear'");
        target.cb_password_clear = finder.castView(view, R.id.cb_password_clear, "field 'cb_password_clear'");
        view = finder.findRequiredView(source, R.id.regist_btn, "method 'ForgetPasword'");
        // DebouncingOnClickListener filters rapid repeat taps before calling ForgetPasword, so one
        // burst of taps is handled as a single validation and request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ForgetPasword(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.phone = null;
        target.ed_code = null;
        target.cb_password = null;
        target.cb_password_clear = null;
    }
}
