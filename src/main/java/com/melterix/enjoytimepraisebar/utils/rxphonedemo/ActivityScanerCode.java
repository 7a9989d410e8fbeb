/*
 * Opens the camera in onResume once the CAMERA permission is held, starts the preview once both
 * the camera and the surface exist, then asks for one preview frame at a time and decodes each
 * before asking for the next. A picked photo is decoded from its pixels through the same decode
 * method. Both paths end in deliver, which stops the camera, copies the caller's extras into the
 * result and finishes. onPause releases the camera, so each return to the screen reopens it.
 */
package com.melterix.enjoytimepraisebar.utils.rxphonedemo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: reads a QR code or bar code with zxing, from the camera's preview frames where the
 * device has a camera, and from a photo the user picks when the caller asks for the album button
 * (extra "showPhotoBtn"). The text read goes back to the caller in the extras "code" and "cede"
 * (and "titlecode" for titlecode "1", the terminal transfer code), with the caller's own extras
 * (type, fq_num, lnglat, seller_fq_fee); the result code is 100 for titlecode "1", else 200.
 */
public class ActivityScanerCode extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * The request codes tell the photo picker's result apart from the camera permission result.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    private SurfaceView preview;
    private TextView hint;
    private Camera camera;
    /**
     * The preview needs both a ready surface and an open camera; whichever of surfaceCreated or
     * openCamera happens second starts it.
     */
    private boolean surfaceReady;
    /**
     * Set by the first successful read; it ends the frame loop and turns later calls to deliver
     * into no-ops.
     */
    private boolean delivered;
    /**
     * Set on refusal so onResume stops asking again on every return; it lasts only as long as this
     * activity instance.
     */
    private boolean cameraDenied;
    /**
     * One reader is shared by the frame and photo paths; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scaner_code);
        setTitlebartext("扫一扫");
        setShowTitleReturn();
        setHiddenRight();
        preview = (SurfaceView) findViewById(R.id.scaner_preview);
        hint = (TextView) findViewById(R.id.scaner_hint);
        TextView photo = (TextView) findViewById(R.id.scaner_photo);
        photo.setVisibility(getIntent().getBooleanExtra("showPhotoBtn", false) ? View.VISIBLE : View.GONE);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PHOTO);
            }
        });
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time per image for accuracy, and UTF-8 is the character set used
        // for the code's text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void initDate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no camera the screen stays open, showing the hint, for the album button only.
        if (Camera.getNumberOfCameras() == 0) {
            hint.setText("没有可用的相机");
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!cameraDenied) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
            return;
        }
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults means the request was interrupted; it is handled as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                cameraDenied = true;
                hint.setText("请在设置中允许使用相机");
            }
        }
    }

    private void openCamera() {
        // Both the permission result and the following onResume can reach here, so a second open
        // is skipped.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open throws when the camera is in use and returns null when there is no
            // back-facing camera; both end in the failure hint.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            hint.setText("相机打开失败");
            return;
        }
        hint.setText("将二维码/条码放入框内，即可自动扫描");
        if (surfaceReady) {
            startPreview(preview.getHolder());
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, and camera is set to null so
            // openCamera and requestFrame see it as closed.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            hint.setText("相机打开失败");
            return;
        }
        // A rotation of 90 shows the landscape sensor frames upright on a portrait screen; the
        // frames passed to the decoder keep the camera's own orientation.
        camera.setDisplayOrientation(90);
        camera.startPreview();
        requestFrame();
    }

    /** Asks the camera for the next preview frame and tries to read a code from it. */
    private void requestFrame() {
        // The loop ends after delivery or when the camera is closed; a later openCamera restarts
        // it through startPreview.
        if (camera == null || delivered) {
            return;
        }
        // A one-shot callback yields a single frame, so the next frame is requested only after
        // this one is decoded and frames never queue behind a slow decode.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                if (data == null || cam == null) {
                    requestFrame();
                    return;
                }
                // The preview size is read on each frame, and the whole frame is scanned with no
                // crop to an on-screen box.
                Camera.Size size = cam.getParameters().getPreviewSize();
                String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false));
                if (text != null) {
                    deliver(text);
                } else {
                    requestFrame();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a uri is ignored.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String text = decodePhoto(data.getData());
            if (text != null) {
                deliver(text);
            } else {
                showToast("未识别到二维码");
            }
        }
    }

    private String decodePhoto(Uri uri) {
        Bitmap bitmap;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // A null stream is handled like an unreadable picture.
            if (in == null) {
                return null;
            }
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        // decodeStream returns null when the data is not an image it can read.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are copied row by row with a stride equal to the width; a 1000 by 800 photo gives
        // 800,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /** The text of the code in the image, or null when none can be read. */
    private String decode(LuminanceSource source) {
        try {
            // HybridBinarizer is tried first, then GlobalHistogramBinarizer on the same source,
            // with a reset after each attempt so the shared reader carries no state over.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // try the other binarizer before giving up
        } finally {
            reader.reset();
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void deliver(String text) {
        // Ensures only one result is set even if deliver is reached again before finish takes
        // effect.
        if (delivered) {
            return;
        }
        delivered = true;
        closeCamera();
        Intent result = new Intent();
        if (getIntent().getExtras() != null) {
            // The caller's extras are copied first, so its own keys come back unchanged while
            // code, cede and titlecode overwrite any of the same name.
            result.putExtras(getIntent().getExtras());
        }
        result.putExtra("code", text);
        result.putExtra("cede", text);
        if ("1".equals(getIntent().getStringExtra("titlecode"))) {
            // For titlecode "1" the titlecode extra is overwritten with the scanned text.
            result.putExtra("titlecode", text);
            setResult(100, result);
        } else {
            setResult(200, result);
        }
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Covers the case where the camera opened before the surface existed.
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Only the preview stops with the surface; the camera itself is released in onPause.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
