/*
 * Converts dp values to pixels for the current display.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸转换
 */
public class DimensUtils {

    /** dp to pixels, rounded. */
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds positive values: 1 dp at density 1.5 is 1.5 px, which
        // gives 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
