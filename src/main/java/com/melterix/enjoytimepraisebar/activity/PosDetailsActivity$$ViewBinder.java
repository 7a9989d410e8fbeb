/*
 * Wires the activity's layout views into its fields and later clears them. bind asks the finder
 * for each id in the source view tree, which fails with the given field description when a
 * required view is absent, then casts the view to the field's declared type. unbind nulls the same
 * fourteen fields that bind fills, so the activity no longer holds those views. bind needs the
 * layout already inflated, and any field added to bind needs a matching line in unbind.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melterix.enjoytimepraisebar.R;

public class PosDetailsActivity$$ViewBinder<T extends PosDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the error names when the id is missing from the layout,
        // so it should follow the field name if the field is renamed.
        view = finder.findRequiredView(source, R.id.recy_view, "field 'recy_view'");
        // castView infers the target type from the field, so changing a field's declared type in
        // the activity changes the cast here without further edits.
        target.recy_view = finder.castView(view, R.id.recy_view, "field 'recy_view'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.mailbox, "field 'mailbox'");
        target.mailbox = finder.castView(view, R.id.mailbox, "field 'mailbox'");
        view = finder.findRequiredView(source, R.id.poslevel, "field 'poslevel'");
        target.poslevel = finder.castView(view, R.id.poslevel, "field 'poslevel'");
        view = finder.findRequiredView(source, R.id.pay_service, "field 'pay_service'");
        target.pay_service = finder.castView(view, R.id.pay_service, "field 'pay_service'");
        view = finder.findRequiredView(source, R.id.present_type, "field 'present_type'");
        target.present_type = finder.castView(view, R.id.present_type, "field 'present_type'");
        view = finder.findRequiredView(source, R.id.fq_type, "field 'fq_type'");
        target.fq_type = finder.castView(view, R.id.fq_type, "field 'fq_type'");
        view = finder.findRequiredView(source, R.id.presentfeerate, "field 'presentfeerate'");
        target.presentfeerate = finder.castView(view, R.id.presentfeerate, "field 'presentfeerate'");
        view = finder.findRequiredView(source, R.id.tradefeerate, "field 'tradefeerate'");
        target.tradefeerate = finder.castView(view, R.id.tradefeerate, "field 'tradefeerate'");
        view = finder.findRequiredView(source, R.id.ll_ishuabei, "field 'll_ishuabei'");
        target.ll_ishuabei = finder.castView(view, R.id.ll_ishuabei, "field 'll_ishuabei'");
        view = finder.findRequiredView(source, R.id.ll_instalment, "field 'll_instalment'");
        target.ll_instalment = finder.castView(view, R.id.ll_instalment, "field 'll_instalment'");
        view = finder.findRequiredView(source, R.id.pos_level, "field 'pos_level'");
        target.pos_level = finder.castView(view, R.id.pos_level, "field 'pos_level'");
        view = finder.findRequiredView(source, R.id.fenqi_top, "field 'fenqi_top'");
        // fenqi_top is declared as a plain View, so the found view is assigned directly with no
        // cast.
        target.fenqi_top = view;
        view = finder.findRequiredView(source, R.id.pos_name, "field 'pos_name'");
        target.pos_name = finder.castView(view, R.id.pos_name, "field 'pos_name'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the references once the views are gone; the list must stay in step with
        // the assignments in bind.
        target.recy_view = null;
        target.tv_money = null;
        target.mailbox = null;
        target.poslevel = null;
        target.pay_service = null;
        target.present_type = null;
        target.fq_type = null;
        target.presentfeerate = null;
        target.tradefeerate = null;
        target.ll_ishuabei = null;
        target.ll_instalment = null;
        target.pos_level = null;
        target.fenqi_top = null;
        target.pos_name = null;
    }
}
