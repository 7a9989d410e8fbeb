/*
 * Small working replacement for the image picker library (com.lzy.imagepicker), which Maven Central
 * does not serve: one picked image, handed back to the caller in an ArrayList extra.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Absolute path of the image file. */
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
