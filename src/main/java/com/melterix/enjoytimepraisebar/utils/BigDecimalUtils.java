/*
 * Turns a numeric string into a percentage string by multiplying it by 100 and rounding to two
 * decimal places.
 */
package com.melterix.enjoytimepraisebar.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {
    /**
     * 将数值乘以100并格式化为百分比
     *
     * @param value1 被乘数
     * @return 保留两位小数的百分比字符串
     */
    public static String ToBigDecimal(String value1) {
        // A null or non-numeric string throws here, and nothing is caught.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(100);
        // For example, "0.12345" becomes 12.345, which rounds half-up to "12.35%". "1" becomes
        // "100.00%".
        return b1.multiply(b2).setScale(2, RoundingMode.HALF_UP) + "%";
    }
}
