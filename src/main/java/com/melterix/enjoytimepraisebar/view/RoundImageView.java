package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片 (avatars): the same circle-clipped ImageView as XCRoundImageView, under the name two screens use.
 */
public class RoundImageView extends XCRoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
