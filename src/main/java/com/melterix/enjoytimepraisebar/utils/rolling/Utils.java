package com.melterix.enjoytimepraisebar.utils.rolling;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class Utils {

    /**
     * Formats a time in milliseconds with the given pattern (default "yyyy-MM-dd HH:mm:ss"),
     * in the device's time zone. Returns "" for a time of 0 or less.
     */
    public static String formatUTC(long time, String strPattern) {
        if (time <= 0) {
            return "";
        }
        if (strPattern == null || strPattern.length() == 0) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(strPattern, Locale.CHINA);
        return format.format(time);
    }
}
