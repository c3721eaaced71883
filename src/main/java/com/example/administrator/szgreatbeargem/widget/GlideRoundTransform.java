/*
 * Crops each picture centred to the requested size and then draws it into a rounded rectangle of
 * the same size. transform hands the crop to roundCrop and gives any bitmap it no longer needs
 * back to Glide's pool, so it never pools the input or the result. The corner radius is fixed in
 * pixels when the object is built, and getId puts it into the cache key.
 */
package com.example.administrator.szgreatbeargem.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation that crops the picture to fill the target (as centerCrop does) and rounds
 * its corners, 4dp by default.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels: density times dp, so 4dp on a density-3 display gives 12px.
     */
    private final float radius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        // Uses the system display metrics, not the passed context, to turn dp into pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Some bitmaps report no config, and ARGB_8888 is then used for the pooled target.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The pool may answer null; centerCrop then makes its own bitmap.
        Bitmap recycled = pool.get(outWidth, outHeight, config);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // When centerCrop did not draw into the pooled bitmap, for example because the input
        // already had the output size, that bitmap goes back to the pool unused.
        if (recycled != null && recycled != cropped) {
            pool.put(recycled);
        }
        Bitmap rounded = roundCrop(pool, cropped);
        // The crop is an intermediate only when it is neither the caller's input nor the returned
        // result; only then does it return to the pool.
        if (cropped != toTransform && cropped != rounded) {
            pool.put(cropped);
        }
        return rounded;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // The result keeps the source's size, so the rounded shape covers exactly the cropped
        // picture.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // A pooled bitmap still holds old pixels; without clearing them they would show in the
            // corners that drawRoundRect leaves unpainted.
            result.eraseColor(Color.TRANSPARENT);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's pixels through the rounded rectangle, and anti-aliasing
        // smooths the curved edges.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The key holds the radius rounded to whole pixels, so 12px gives the class name followed
        // by 12. Pictures cached with another radius are then not reused.
        return getClass().getName() + Math.round(radius);
    }
}
