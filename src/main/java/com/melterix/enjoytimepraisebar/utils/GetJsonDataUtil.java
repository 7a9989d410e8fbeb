/*
 * Reads a text file from the app's assets into one string.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 目录下的 json 文件
 */
public class GetJsonDataUtil {

    /** The whole text of the asset fileName (UTF-8), "" when it cannot be read. */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips line endings and nothing adds them back, so the lines are
                    // joined with no separator between them.
                    stringBuilder.append(line);
                }
            } finally {
                // The reader is closed in finally, so the asset stream is released even when a
                // read throws.
                bf.close();
            }
        } catch (IOException e) {
            // On an IOException the lines read so far are still returned, so a read that fails
            // midway yields partial text rather than "".
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
