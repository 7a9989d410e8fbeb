package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成: QR code bitmaps (black on white) of a text, plain or with a logo in the middle.
 */
public class EringUtils {

    /** Side in pixels of the QR code that carries a logo. */
    private static final int LOGO_QR_SIZE = 1200;

    /** A widthPix x heightPix QR code of url, or null when url is empty or cannot be encoded. */
    public static Bitmap createQRImage(String url, int widthPix, int heightPix) {
        return encode(url, widthPix, heightPix, ErrorCorrectionLevel.M);
    }

    /**
     * A QR code of url with logo drawn over its middle fifth. It uses the highest error
     * correction, so the code stays readable under the logo.
     */
    public static Bitmap createQRImageLogin(Context context, String url, Bitmap logo) {
        Bitmap qr = encode(url, LOGO_QR_SIZE, LOGO_QR_SIZE, ErrorCorrectionLevel.H);
        if (qr == null || logo == null) {
            return qr;
        }
        int side = LOGO_QR_SIZE / 5;
        int left = (LOGO_QR_SIZE - side) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        return qr;
    }

    private static Bitmap encode(String url, int widthPix, int heightPix, ErrorCorrectionLevel level) {
        if (TextUtils.isEmpty(url) || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        return bitmap;
    }
}
