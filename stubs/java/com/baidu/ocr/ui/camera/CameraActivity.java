/*
 * Stand-in for the Baidu OCR camera screen (com.baidu.ocr.ui.camera.CameraActivity). No camera
 * capture is done here: the screen (built in code, no resources) shows a "使用照片" button that
 * returns the photo file it was given in KEY_OUTPUT_FILE_PATH. If that file exists the result is
 * RESULT_OK with the same extras it was started with (output path, content type, ...); otherwise RESULT_CANCELED.
 * Nothing is written to the file. Back also cancels. Only the members the app uses.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        TextView label = new TextView(this);
        label.setGravity(Gravity.CENTER);
        label.setText(getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH));
        root.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button use = new Button(this);
        use.setText("使用照片");
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usePhoto();
            }
        });
        root.addView(use, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** Returns the given photo file if it exists, else cancels. */
    private void usePhoto() {
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
