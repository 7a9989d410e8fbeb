/*
 * Small working replacement for the image picker library (com.lzy.imagepicker), which Maven Central
 * does not serve: what the picker's grid and preview need from an image loader, which the app supplies
 * (utils.GlideImageLoader) through ImagePicker.setImageLoader.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /**
     * Shows the image file at path in imageView, scaled to about width x height pixels (0 = the
     * view's own size).
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
