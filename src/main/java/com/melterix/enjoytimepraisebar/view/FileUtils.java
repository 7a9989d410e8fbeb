package com.melterix.enjoytimepraisebar.view;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: turns a picture into a JPEG file small enough to upload.
 */
public class FileUtils {

    /** Largest size of the compressed picture. */
    private static final int MAX_BYTES = 500 * 1024;

    /**
     * Writes the bitmap as a JPEG of at most about 500 KB (the quality is lowered in steps of 10
     * until it fits, down to 10) into a new temporary file and returns it; null when the file
     * cannot be written.
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.size() > MAX_BYTES && options > 10) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        try {
            File file = File.createTempFile("upload_" + System.currentTimeMillis(), ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
