/*
 * Subclass of MyPopupWindow that adds only constructors: with three arguments id1 is the layout to
 * inflate, and with four id1 is a style and id2 the layout.
 */
package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.util.AttributeSet;

public class PickerViewPopWindow extends MyPopupWindow {
    public PickerViewPopWindow(Context context, int id) {
        super(context, id);
    }

    public PickerViewPopWindow(Context context, AttributeSet set, int id1) {
        super(context, set, id1);
    }

    public PickerViewPopWindow(Context context, AttributeSet set, int id1, int id2) {
        super(context, set, id1, id2);
    }
}
