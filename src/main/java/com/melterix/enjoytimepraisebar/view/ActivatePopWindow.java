package com.melterix.enjoytimepraisebar.view;

import android.app.Activity;

/**
 * The v1 collect screen's "activate your terminal" pop-up: a MyPopupWindow of the given layout (like
 * TerminalPopWindow, its "buy a terminal" counterpart).
 */
public class ActivatePopWindow extends MyPopupWindow {

    /**
     * resource is the layout id to inflate.
     */
    public ActivatePopWindow(Activity context, int resource) {
        super(context, resource);
    }
}
