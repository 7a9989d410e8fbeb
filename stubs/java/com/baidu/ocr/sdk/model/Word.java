/*
 * Stand-in for one recognised field of a Baidu OCR result (com.baidu.ocr.sdk.model.Word). The OCR
 * service cannot be had here. Only the member the app reads.
 */
package com.baidu.ocr.sdk.model;

public class Word {

    private String words;

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return String.valueOf(words);
    }
}
