package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtil {

    /** dp to pixels, rounded, as DimensUtils.dipToPx. */
    public static int dip2px(Context context, float dpValue) {
        return DimensUtils.dipToPx(context, dpValue);
    }
}
