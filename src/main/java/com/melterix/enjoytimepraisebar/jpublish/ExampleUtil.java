package com.melterix.enjoytimepraisebar.jpublish;

/**
 * Small helpers for the push receiver.
 */
public class ExampleUtil {

    /** Whether a text is null, empty or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
