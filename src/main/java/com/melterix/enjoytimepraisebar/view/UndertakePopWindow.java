/*
 * Only forwards constructors to MyPopupWindow: the Activity one passes the layout resource, and in
 * the three-argument one defStyleAttr is likewise treated as the layout to inflate.
 */
package com.melterix.enjoytimepraisebar.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

public class UndertakePopWindow  extends MyPopupWindow{

    public UndertakePopWindow(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public UndertakePopWindow(Activity context, int resource) {
        super(context,resource);
    }
}
