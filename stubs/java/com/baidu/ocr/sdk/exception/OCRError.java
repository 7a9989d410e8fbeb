/*
 * Stand-in for the Baidu OCR error (com.baidu.ocr.sdk.exception.OCRError): what the stand-in OCR
 * reports, with an error code and a message. The OCR service cannot be had here.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** The licence check refused: no licence / access token can be had here. */
    public static final int NO_LICENCE = 1;
    /** A request was made without an access token. */
    public static final int NO_ACCESS_TOKEN = 2;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
