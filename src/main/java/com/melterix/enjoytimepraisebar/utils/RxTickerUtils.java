/*
 * Builds ordered character arrays in which an empty marker char takes a fixed slot. One array
 * covers chars 33 to 255 with '/' and '.' reordered, and the other holds the marker followed by
 * the digits.
 */
package com.melterix.enjoytimepraisebar.utils;

/**
 * 默认字符列表配置
 */

public class RxTickerUtils {
    public static final char EMPTY_CHAR = (char) 0;

    /**
     * 货币的默认配置
     */
    public static char[] getDefaultListForUSCurrency() {
        char[] charList = new char[224];
        for (int i = 33; i < 48; i++) {
            charList[i - 33] = (char) i;
        }

        // The first loop put '.' at index 13 and '/' at 14. These lines swap them and put the
        // empty marker at 15, so the order runs '/', '.', empty.
        charList[15] = EMPTY_CHAR;
        charList[13] = '/';
        charList[14] = '.';
        // Indices 16 to 223 receive chars 48 to 255, so index 16 is '0' and the last slot is char
        // 255.
        for (int i = 49; i < 257; i++) {
            charList[i - 33] = (char) (i - 1);
        }
        return charList;
    }

    /**
     * 金额的默认配置
     */
    public static char[] getDefaultNumberList() {
        char[] charList = new char[11];
        // Index 0 is the empty marker and indices 1 to 10 hold '0' to '9'.
        charList[0] = EMPTY_CHAR;
        for (int i = 0; i < 10; i++) {
            charList[i + 1] = (char) (i + 48);

        }
        return charList;
    }
}
