/*
 * Shrinks a picture before upload in two stages: a power-of-two sample size while decoding keeps
 * memory down, then a Matrix pass scales the longest side to at most MAX_SIDE and undoes the
 * camera's EXIF rotation. The JPEG goes into an upload_image folder under the app cache, or under
 * the system temp folder when no application context is set.
 */
package com.example.administrator.szgreatbeargem.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.example.administrator.szgreatbeargem.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩
 */
public class BitmapUtils {

    //压缩后最长边不超过的像素
    private static final int MAX_SIDE = 1280;
    //JPEG 质量
    private static final int QUALITY = 80;

    /**
     * Writes a smaller JPEG copy of the picture (longest side at most 1280 px, upright, quality
     * 80) to the cache folder and returns its path, for uploading. The original path comes back
     * when the picture cannot be read or written.
     */
    public static String compressImageUpload(String path) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // A bounds-only decode leaves the size non-positive when the file is not a readable
            // image, so the original path is returned.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return path;
            }
            int sampleSize = 1;
            // For a 5000-px side, 5000/2 = 2500 ≥ 1280 gives 2, then 5000/4 = 1250 stops the loop;
            // the picture decodes at 2500 and scaleAndRotate brings it to 1280, so decoding never
            // drops below MAX_SIDE.
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            bitmap = scaleAndRotate(bitmap, readDegree(path));

            File dir = new File(cacheDir(), "upload_image");
            if (!dir.exists() && !dir.mkdirs()) {
                return path;
            }
            // The timestamp plus the hash of the source name keeps successive uploads from
            // overwriting each other.
            File file = new File(dir, "upload_" + System.currentTimeMillis() + "_" + new File(path).getName().hashCode() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                // Recycling in finally frees the bitmap's memory even when writing fails.
                bitmap.recycle();
            }
            // An empty file means compress wrote nothing, so the original is used instead.
            return file.length() > 0 ? file.getAbsolutePath() : path;
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            // OutOfMemoryError is caught too, so a huge picture falls back to its original path
            // rather than crashing.
            e.printStackTrace();
            return path;
        }
    }

    private static File cacheDir() {
        if (MyApplication.getContext() != null) {
            return MyApplication.getContext().getCacheDir();
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }

    //相机照片的旋转角度
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled; flipped orientations, a missing tag or an
            // unreadable file give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap scaleAndRotate(Bitmap bitmap, int degree) {
        // The factor is capped at 1: a 2500-px side gives 1280/2500 = 0.512, while a side already
        // under 1280 is never enlarged.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // With nothing to change, the same bitmap comes back and stays owned by the caller.
        if (scale >= 1f && degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return its input when the matrix changes nothing, so only a distinct
        // source is recycled.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
