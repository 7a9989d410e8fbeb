/*
 * Turns a list of strings into TextViews added as children of the flow layout it extends, which
 * wraps them into rows. Each label's click handler captures its own text and index and forwards
 * them, with the view, to the single listener field.
 */
package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 标签列表: shows each text of setLabels as a tappable label, flowing into rows; a tap reports
 * the label view, its text and its position to the OnLabelClickListener.
 */
public class LabelsView extends FlowTagLayout {

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }

    private OnLabelClickListener mLabelClickListener;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Replaces the labels with one per text, in order. */
    public void setLabels(List<String> labels) {
        // Old labels are removed first, so each call replaces them; a null list leaves the view
        // empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        // Padding and margin are given in dp; at density 2 they come to 28, 14 and 12 px.
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (14 * density);
        int padV = (int) (7 * density);
        int margin = (int) (6 * density);
        for (int i = 0; i < labels.size(); i++) {
            final String text = labels.get(i);
            // Final copies let each click handler keep its own text and its index in the given
            // list.
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(0xFF333333);
            label.setBackgroundColor(0xFFF2F2F2);
            label.setPadding(padH, padV, padH, padV);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it can be set before or after
                    // setLabels; with none set, a tap does nothing.
                    if (mLabelClickListener != null) {
                        mLabelClickListener.onLabelClick(v, text, position);
                    }
                }
            });
            // FlowTagLayout casts every child's params to MarginLayoutParams, and the margin gives
            // 12 dp between neighbouring labels.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(label, lp);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        mLabelClickListener = l;
    }
}
