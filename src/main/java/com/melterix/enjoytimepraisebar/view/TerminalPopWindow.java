/*
 * Subclass of MyPopupWindow with only constructors; in the three-argument one, defStyleAttr is
 * inflated as a layout id, not applied as a style.
 */
package com.melterix.enjoytimepraisebar.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

public class TerminalPopWindow extends MyPopupWindow {
    public TerminalPopWindow(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public TerminalPopWindow(Activity context, int resource) {
        super(context,resource);
    }

}
