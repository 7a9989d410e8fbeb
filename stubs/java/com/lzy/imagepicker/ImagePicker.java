/*
 * Small working replacement for the image picker library (com.lzy.imagepicker), which Maven Central
 * does not serve. The singleton holds the settings the callers make before they start
 * ui.ImageGridActivity; the grid returns the picked images as
 * setResult(RESULT_CODE_ITEMS, intent with EXTRA_RESULT_ITEMS = ArrayList<ImageItem>), and
 * ui.ImagePreviewDelActivity returns what is left after deleting as
 * setResult(RESULT_CODE_BACK, intent with EXTRA_IMAGE_ITEMS = ArrayList<ImageItem>).
 * With crop on and a limit of one image, the picked image is cut to the outPutX:outPutY shape around
 * its centre (no frame to drag) and saved at outPutX x outPutY pixels in the app's cache dir; the
 * frame settings (style, focus size, saveRectangle) are kept but have nothing to draw.
 */
package com.lzy.imagepicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePicker {

    /** Result extra of ImageGridActivity: ArrayList<ImageItem> picked. */
    public static final String EXTRA_RESULT_ITEMS = "imagepicker.extra_result_items";
    /** Extra of ImagePreviewDelActivity, in and out: ArrayList<ImageItem> shown / left. */
    public static final String EXTRA_IMAGE_ITEMS = "imagepicker.extra_image_items";
    /** Extra of ImagePreviewDelActivity: int index of the image shown first. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "imagepicker.extra_selected_image_position";
    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity when it closes. */
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    /** The images picked the last time the grid returned. */
    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    // ---- used by the picker's own activities (package ui) ----

    public boolean isShowCamera() {
        return showCamera;
    }

    /** How many images one visit of the grid may return (at least one). */
    public int selectLimit() {
        return Math.max(1, selectLimit);
    }

    public void setSelected(ArrayList<ImageItem> items) {
        selectedImages.clear();
        selectedImages.addAll(items);
    }

    /** Shows the file at path in view: through the app's loader if set, else decoded here. */
    public void display(Activity activity, String path, ImageView view, int size) {
        if (imageLoader != null) {
            imageLoader.displayImage(activity, path, view, size, size);
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, size, size);
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    /** The picked item as it is returned: cut and scaled when cropping applies. */
    public ImageItem finish(Activity activity, ImageItem item) {
        if (!crop || selectLimit() != 1 || outPutX <= 0 || outPutY <= 0) {
            return item;
        }
        try {
            String cropped = cropCentre(activity, item.path);
            if (cropped == null) return item;
            ImageItem out = new ImageItem();
            out.path = cropped;
            return out;
        } catch (IOException e) {
            return item;
        }
    }

    private String cropCentre(Activity activity, String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, outPutX, outPutY);
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) return null;
        int w = source.getWidth();
        int h = source.getHeight();
        // The largest outPutX:outPutY rectangle around the centre of the image.
        int cw = w;
        int ch = (int) ((long) w * outPutY / outPutX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * outPutX / outPutY);
        }
        Rect area = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        Bitmap cut = Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
        Bitmap scaled = Bitmap.createScaledBitmap(cut, outPutX, outPutY, true);
        File dir = new File(activity.getCacheDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    static int sampleSize(int width, int height, int wantW, int wantH) {
        int sample = 1;
        if (wantW <= 0 || wantH <= 0) return sample;
        while (width / (sample * 2) >= wantW && height / (sample * 2) >= wantH) {
            sample *= 2;
        }
        return sample;
    }
}
