/*
 * Image loader for the lzy ImagePicker that draws local picture paths with Glide, tied to the
 * requesting Activity's lifecycle.
 */
package com.example.administrator.szgreatbeargem.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * ImagePicker 的图片加载器（Glide）
 * <p>
 * Shows the local pictures of the picker's grid with Glide, a grey square until each one is
 * loaded.
 */
public class GlideImageLoader implements ImageLoader {

    //最近一次加载用的 Context，用于清理内存缓存
    private Context appContext;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Storing the application context rather than the Activity lets clearMemoryCache run after
        // the page is gone; before any display, clearMemoryCache does nothing.
        appContext = activity.getApplicationContext();
        // DiskCacheStrategy.ALL keeps both the original file data and the resized result on disk.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(new ColorDrawable(Color.parseColor("#DDDDDD")))
                .error(new ColorDrawable(Color.parseColor("#DDDDDD")))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }
}
