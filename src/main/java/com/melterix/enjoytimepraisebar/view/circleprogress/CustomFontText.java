package com.melterix.enjoytimepraisebar.view.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for the large money figures (QR and result screens), in the text style its layout
 * gives (the app ships no font file, so the platform typeface is used).
 */
public class CustomFontText extends TextView {

    public CustomFontText(Context context) {
        super(context);
    }

    public CustomFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
