/*
 * Turns a Uri returned by a picker into a readable file path. getPath returns a file Uri's path
 * directly. On KitKat and later it routes document Uris through getDocumentPath, and it sends
 * other content Uris through getDataColumn. It accepts the result only if the file can be read.
 * When no readable path comes out, copyToCache streams the content into a "picked" folder under
 * the cache directory and names the copy with queryName.
 */
package com.example.administrator.szgreatbeargem.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 由选择器返回的 Uri 得到文件路径
 */
public class GetPathFromUri {

    /**
     * The file path of a picked Uri: a file Uri's own path, the media store's file of a content
     * or document Uri, and otherwise (a provider that gives no path) a copy of the content in the
     * cache folder. null when the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri's path is returned without the readability check applied below.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // isDocumentUri exists only from KitKat, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A path that is empty or unreadable, for example because storage permission is missing,
        // falls back to copying the content.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            //primary:DCIM/xxx.mp4
            String[] split = docId.split(":");
            // Only the primary volume maps to a path: "primary:DCIM/a.jpg" becomes the external
            // storage directory plus "/DCIM/a.jpg", and another volume's id returns null.
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id carries the path itself after its four-character prefix.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                // A non-numeric id makes parseLong throw NumberFormatException, which is caught
                // below and returns null.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (RuntimeException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            //video:123
            String[] split = docId.split(":");
            // The id must have the shape "type:number", such as "image:42"; any other shape
            // returns null.
            if (split.length != 2) {
                return null;
            }
            Uri contentUri;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                return null;
            }
            // The number after the colon selects the row by _ID in the matching media table.
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested and only the first row is read. Exceptions from
            // the provider, such as a SecurityException, are logged and yield null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider does not expose DATA.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    //没有文件路径时把内容复制到缓存目录
    private static String copyToCache(Context context, Uri uri) {
        String name = queryName(context, uri);
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Without a display name the copy is named "picked_" plus the current milliseconds; a
        // repeated display name overwrites the earlier copy.
        File file = new File(dir, TextUtils.isEmpty(name) ? "picked_" + System.currentTimeMillis() : name);
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // A provider may return a null stream, which counts as no copy.
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String queryName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is DISPLAY_NAME, the only column projected.
                String name = cursor.getString(0);
                //只保留文件名
                return name == null ? null : new File(name).getName();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
