package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtil {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
