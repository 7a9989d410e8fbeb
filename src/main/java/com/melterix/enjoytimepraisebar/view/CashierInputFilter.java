package com.melterix.enjoytimepraisebar.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤器: the amount field takes only digits and one decimal point, with at most two digits
 * after the point (yuan and fen). An edit that would break this is dropped.
 */
public class CashierInputFilter implements InputFilter {

    /** Digits, then optionally a point and up to two digits. */
    private static final Pattern AMOUNT = Pattern.compile("[0-9]*(\\.[0-9]{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (AMOUNT.matcher(result).matches()) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
