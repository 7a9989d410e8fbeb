package com.melterix.enjoytimepraisebar.utils.rolling;

import android.content.Context;
import android.widget.TextView;

/**
 * A marquee of single lines of text: each datum is shown in a TextView.
 */
public class SimpleMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView textView = new TextView(mContext);
        textView.setSingleLine(true);
        textView.setText(data);
        return textView;
    }
}
