/*
 * Stand-in for the Baidu OCR general request (com.baidu.ocr.sdk.model.OcrRequestParams): holds the
 * image file the app sets. The OCR service cannot be had here. Only the members the app uses.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
