/*
 * Stand-in for SImagePicker (com.imnjh.imagepicker.PickerConfig), written from the app's callers:
 * the picker's app-wide configuration, made with its Builder and given to SImagePicker.init.
 */
package com.imnjh.imagepicker;

import android.content.Context;

/**
 * The app context, image loader and toolbar colour of the picker.
 */
public class PickerConfig {

    private final Context mAppContext;
    private final ImageLoader mImageLoader;
    private final int mToolbarColor;

    private PickerConfig(Builder builder) {
        mAppContext = builder.mAppContext;
        mImageLoader = builder.mImageLoader;
        mToolbarColor = builder.mToolbarColor;
    }

    public static class Builder {
        private Context mAppContext;
        private ImageLoader mImageLoader;
        private int mToolbarColor;

        public Builder setAppContext(Context context) {
            mAppContext = context.getApplicationContext();
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            mImageLoader = imageLoader;
            return this;
        }

        public Builder setToolbaseColor(int color) {
            mToolbarColor = color;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
