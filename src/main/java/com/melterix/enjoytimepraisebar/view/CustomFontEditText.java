package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The amount field of the collect screen: an EditText in the text style its layout gives (the
 * app ships no font file, so the platform typeface is used).
 */
public class CustomFontEditText extends EditText {

    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
