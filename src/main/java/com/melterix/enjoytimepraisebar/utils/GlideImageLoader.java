package com.melterix.enjoytimepraisebar.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.melterix.enjoytimepraisebar.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * The image picker's image loader: shows a local image file in a view. It loads through Picasso,
 * the image library the app already uses.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) {
            Picasso.with(activity).load(new File(path))
                    .placeholder(R.drawable.ic_image_add)
                    .error(R.drawable.ic_image_add)
                    .resize(width, height)
                    .centerCrop()
                    .into(imageView);
        } else {
            Picasso.with(activity).load(new File(path))
                    .placeholder(R.drawable.ic_image_add)
                    .error(R.drawable.ic_image_add)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
    }
}
