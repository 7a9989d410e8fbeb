/*
 * Turns a drawable into a bitmap. It reuses a BitmapDrawable's own bitmap when there is one and
 * otherwise renders the drawable onto a new canvas.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap 工具
 */
public class BitmapUtils {

    /** Draws the drawable at its intrinsic size (1x1 when it has none) into a new bitmap. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // This is the drawable's own bitmap, not a copy, so drawing on the result also changes
            // the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        // Non-opaque drawables get ARGB_8888 so alpha is kept. Opaque ones use RGB_565, which has
        // no alpha channel and half the bytes per pixel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
