package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;

import java.io.File;

/**
 * The one photo file that the OCR camera screen writes and the onboarding screens then upload and
 * recognise (licence, ID card, bank card, account-opening permit).
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
