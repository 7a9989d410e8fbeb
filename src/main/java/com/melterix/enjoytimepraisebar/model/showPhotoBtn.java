/*
 * Wraps one boolean flag, false until setShowPhotoBtn is called, in a Serializable holder.
 */
package com.melterix.enjoytimepraisebar.model;

import java.io.Serializable;

public class showPhotoBtn implements Serializable {
    public boolean isShowPhotoBtn() {
        return showPhotoBtn;
    }

    public void setShowPhotoBtn(boolean showPhotoBtn) {
        this.showPhotoBtn = showPhotoBtn;
    }

    private boolean showPhotoBtn;
}
