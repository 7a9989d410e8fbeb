/*
 * Stand-in for the Baidu OCR result listener (com.baidu.ocr.sdk.OnResultListener); the OCR
 * service cannot be had here, so the stand-in OCR only ever calls onError.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
