package com.melterix.enjoytimepraisebar.utils;

/**
 * Held (never set or called) by UpLoadLincenseActivity; recognition itself goes through
 * service.RecognizeService. No caller uses a member.
 */
public class OCRUtils {
}
