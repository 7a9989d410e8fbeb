/*
 * Copies each view the activity needs out of its layout into the activity's package-private
 * fields, checking that each one exists and has the expected widget type. It also attaches
 * debounced click handlers to four of those views. bind must run after the layout is set so the
 * lookups can succeed. unbind later clears every field that bind filled. The activity's own code
 * adds further listeners to some of these same views afterwards.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

/**
 * Typed on the activity so the generated code can write its fields and call its handler methods
 * directly through target.
 */
public class PosMachineParticularsActivity$$ViewBinder<T extends PosMachineParticularsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One reused local holds each looked-up view. Each id is found first, then cast into its
     * field, then given a click listener if it has a handler, in that order. The quoted strings
     * only feed the error raised when a view is absent or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_aweek, "field 'aweek' and method 'aweek'");
        target.aweek = (TextView) finder.castView(view, R.id.tv_aweek, "field 'aweek'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            // Taps pass through the debouncing wrapper, so rapid repeat taps reach aweek once. The
            // activity's aweek then replaces this listener on the same view with its own tab
            // listener.
            public void doClick(View p0) {
                target.aweek(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_three_months,
                "field 'three_months' and method 'threemonths'");
        target.three_months = (TextView) finder.castView(view, R.id.tv_three_months, "field 'three_months'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.threemonths(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_one_months,
                "field 'one_months' and method 'months'");
        target.one_months = (TextView) finder.castView(view, R.id.tv_one_months, "field 'one_months'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.months(p0);
            }
        });
        // From here on most views are bound as fields only. kaitongfenqi, kaitonghuabei and
        // btn_yugu_tips get their click listeners from the activity once a detail response has
        // arrived.
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.posid, "field 'posi'");
        target.posi = (TextView) finder.castView(view, R.id.posid, "field 'posi'");
        view = (View) finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) finder.castView(view, R.id.money, "field 'money'");
        // shengji is the fourth and last view given a handler in this method; its taps go to
        // UpdaShengji.
        view = (View) finder.findRequiredView(source, R.id.shengji,
                "field 'shengji' and method 'UpdaShengji'");
        target.shengji = (TextView) finder.castView(view, R.id.shengji, "field 'shengji'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.UpdaShengji(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.kaitongfenqi, "field 'kaitongfenqi'");
        target.kaitongfenqi = (TextView) finder.castView(view, R.id.kaitongfenqi, "field 'kaitongfenqi'");
        view = (View) finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
        view = (View) finder.findRequiredView(source, R.id.kaitonghuabei, "field 'kaitonghuabei'");
        target.kaitonghuabei = (TextView) finder.castView(view, R.id.kaitonghuabei, "field 'kaitonghuabei'");
        view = (View) finder.findRequiredView(source, R.id.fenqifeil, "field 'fenqifeil'");
        target.fenqifeil = (TextView) finder.castView(view, R.id.fenqifeil, "field 'fenqifeil'");
        view = (View) finder.findRequiredView(source, R.id.jibie, "field 'jibie'");
        target.jibie = (TextView) finder.castView(view, R.id.jibie, "field 'jibie'");
        view = (View) finder.findRequiredView(source, R.id.zhifufenl, "field 'zhifufenl'");
        target.zhifufenl = (TextView) finder.castView(view, R.id.zhifufenl, "field 'zhifufenl'");
        view = (View) finder.findRequiredView(source, R.id.xiane, "field 'xiane'");
        target.xiane = (TextView) finder.castView(view, R.id.xiane, "field 'xiane'");
        view = (View) finder.findRequiredView(source, 2131755403, "field 'pos_name'");
        target.pos_name = (TextView) finder.castView(view, 2131755403, "field 'pos_name'");
        view = (View) finder.findRequiredView(source, R.id.btn_yugu_tips, "field 'btn_yugu_tips'");
        target.btn_yugu_tips = (ImageView) finder.castView(view, R.id.btn_yugu_tips, "field 'btn_yugu_tips'");
        view = (View) finder.findRequiredView(source, R.id.fenqishouxufei, "field 'fenqishouxufei'");
        target.fenqishouxufei = (TextView) finder.castView(view, R.id.fenqishouxufei, "field 'fenqishouxufei'");
    }

    /**
     * Sets all seventeen fields filled in bind back to null, one per bind step, so the activity no
     * longer holds those views. Listeners already attached stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.aweek = null;
        target.three_months = null;
        target.one_months = null;
        target.viewpager = null;
        target.posi = null;
        target.money = null;
        target.shengji = null;
        target.kaitongfenqi = null;
        target.number = null;
        target.kaitonghuabei = null;
        target.fenqifeil = null;
        target.jibie = null;
        target.zhifufenl = null;
        target.xiane = null;
        target.pos_name = null;
        target.btn_yugu_tips = null;
        target.fenqishouxufei = null;
    }
}
