/*
 * Lets the image picker show pictures through Fresco drawee views. createImageView builds
 * SimpleDraweeViews with center-crop scaling and createFakeImageView builds them with fit-center
 * scaling, both with no fade. Both bindImage overloads turn the Uri into an ImageRequest and hand
 * it to bind(). bind() attaches a new controller to a drawee view, or falls back to setImageURI
 * for any other ImageView. Fresco must be initialized before a view is created or an image is
 * bound.
 */
package com.example.administrator.szgreatbeargem.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.imnjh.imagepicker.ImageLoader;

/**
 * SImagePicker 的图片加载器（Fresco）
 * <p>
 * The picker asks it for its image views (SimpleDraweeView) and binds the picked pictures' Uris
 * to them, resized to the cell when a size is given. Constructing it touches no Fresco class:
 * MyApplication creates it before Fresco.initialize.
 */
public class FrescoImageLoader implements ImageLoader {

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Both sizes must be positive; a zero or negative size leaves the picture decoded at full
        // resolution.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        bind(imageView, builder.build());
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        bind(imageView, ImageRequestBuilder.newBuilderWithSource(uri).build());
    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.setHierarchy(hierarchy(context, ScalingUtils.ScaleType.CENTER_CROP));
        return view;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        // Fit-center shows the whole picture, unlike the cropped grid cells.
        view.setHierarchy(hierarchy(context, ScalingUtils.ScaleType.FIT_CENTER));
        return view;
    }

    private void bind(ImageView imageView, ImageRequest request) {
        // The plain path ignores any ResizeOptions set on the request.
        if (!(imageView instanceof DraweeView)) {
            //不是 Fresco 的视图时直接显示
            imageView.setImageURI(request.getSourceUri());
            return;
        }
        DraweeView<?> draweeView = (DraweeView<?>) imageView;
        // Passing the old controller lets Fresco reuse it when a recycled cell is bound again.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(request)
                .build();
        draweeView.setController(controller);
    }

    private GenericDraweeHierarchy hierarchy(Context context, ScalingUtils.ScaleType scaleType) {
        // A fade duration of 0 makes each picture appear at once.
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(scaleType)
                .setFadeDuration(0)
                .build();
    }
}
