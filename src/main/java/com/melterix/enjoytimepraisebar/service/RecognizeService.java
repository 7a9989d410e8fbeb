package com.melterix.enjoytimepraisebar.service;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Sends a photo to the OCR service and hands back what it read: for a business licence the service's
 * JSON reply (words_result ...), for a bank card the card number. When recognition fails the
 * listener gets "" (nothing read), so the screen leaves its fields for the user to type.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBusinessLicense(String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult("");
            }
        });
    }

    public static void recBankCard(String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                listener.onResult(result.getBankCardNumber());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult("");
            }
        });
    }
}
