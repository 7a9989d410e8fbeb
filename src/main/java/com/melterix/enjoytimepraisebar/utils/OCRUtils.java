package com.melterix.enjoytimepraisebar.utils;

/**
 * Held (never set or called) by the licence photo screen; recognition itself goes through
 * service.RecognizeService. No caller uses a member.
 */
public class OCRUtils {
}
