/*
 * Stand-in for SImagePicker (com.imnjh.imagepicker.ImageLoader): the image loading interface that
 * the app implements (utils/FrescoImageLoader) and hands to PickerConfig. Written from the app's
 * callers and that implementation.
 */
package com.imnjh.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Makes the picker's image views and loads pictures into them. The stand-in picker shows no
 * pictures of its own (the system's picker does), so it only keeps the loader in its config.
 */
public interface ImageLoader {
    /** Loads the picture at uri into imageView, resized to width x height when both are > 0. */
    void bindImage(ImageView imageView, Uri uri, int width, int height);

    /** Loads the picture at uri into imageView at its own size. */
    void bindImage(ImageView imageView, Uri uri);

    /** A view for a grid cell (cropped to fill). */
    ImageView createImageView(Context context);

    /** A view for a full picture (fitted inside). */
    ImageView createFakeImageView(Context context);
}
