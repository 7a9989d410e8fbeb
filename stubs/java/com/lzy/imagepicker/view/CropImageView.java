/*
 * Small working replacement for the image picker library (com.lzy.imagepicker), which Maven Central
 * does not serve: only the crop frame shape that ImagePicker.setStyle takes. The replacement crops
 * without a frame on screen (see ImagePicker), so there is no view here.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
