/*
 * Stand-in for the Baidu OCR native camera helper (com.baidu.ocr.ui.camera.CameraNativeHelper).
 * The native quality-control module cannot be had here and is never loaded, so release() has
 * nothing to free.
 */
package com.baidu.ocr.ui.camera;

public class CameraNativeHelper {

    public static void release() {
    }
}
