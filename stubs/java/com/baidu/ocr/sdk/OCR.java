/*
 * Stand-in for the Baidu OCR client (com.baidu.ocr.sdk.OCR). The OCR cloud service and its
 * licence cannot be had here, so nothing is ever recognised: initAccessToken's licence check
 * always refuses (onError with an OCRError), and every recognize call answers onError because no access
 * token was ever granted. Listeners are called on the main thread.
 * Only the members the app calls are here.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Asks for an access token. The licence check refuses: there is no OCR licence here. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        deliverError(listener, new OCRError(OCRError.NO_LICENCE,
                "OCR licence check failed: no licence or access token can be had here"));
    }

    /** Recognises an ID card. Refused: no access token was granted. */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        deliverError(listener, new OCRError(OCRError.NO_ACCESS_TOKEN,
                "OCR access token not initialised: the OCR service is not available here"));
    }

    /** Recognises a business licence. Refused: no access token was granted. */
    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        deliverError(listener, new OCRError(OCRError.NO_ACCESS_TOKEN,
                "OCR access token not initialised: the OCR service is not available here"));
    }

    /** Recognises a bank card. Refused: no access token was granted. */
    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        deliverError(listener, new OCRError(OCRError.NO_ACCESS_TOKEN,
                "OCR access token not initialised: the OCR service is not available here"));
    }

    /** Nothing is held, so nothing to free. */
    public void release() {
    }

    private static void deliverError(final OnResultListener<?> listener, final OCRError error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
