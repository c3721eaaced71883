/*
 * Stand-in for lzy ImagePicker 0.6.x (com.lzy.imagepicker.loader.ImageLoader): the image loading
 * interface that the app implements (utils/GlideImageLoader). Written from the app's callers.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a local image into a view for the picker.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
