/*
 * Fetches one picture URL into a "download_image" folder under the cache directory and reports the
 * outcome once through ImageDownLoadCallBack. run() calls download(). A null result or a caught
 * exception leads to onDownLoadFailed, and a file leads to onDownLoadSuccess(File). The file name
 * is the MD5 of the URL plus a suffix from extension(), so downloading the same URL again rewrites
 * the same file.
 */
package com.example.administrator.szgreatbeargem.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载（在子线程中运行：new Thread(service).start()）
 * <p>
 * Saves the picture at the URL as a file in the app's cache folder and passes the file to
 * onDownLoadSuccess(File); any failure calls onDownLoadFailed(). The callback runs on the
 * download thread.
 */
public class DownLoadImageService implements Runnable {

    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        File file = null;
        try {
            // Exceptions from the network or the file write leave file null, so exactly one
            // callback still runs.
            file = download();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        if (file != null) {
            callBack.onDownLoadSuccess(file);
        } else {
            callBack.onDownLoadFailed();
        }
    }

    private File download() throws IOException {
        File dir = new File(context.getCacheDir(), "download_image");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        //同一地址保存为同一文件名
        File file = new File(dir, MD5Util.md5(url) + extension());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any status but 200, such as 204 or 404, returns null before the output file is
            // opened; the outer finally still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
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
        } finally {
            connection.disconnect();
        }
        // An empty body leaves a zero-length file, which is reported as a failure.
        return file.length() > 0 ? file : null;
    }

    //保留地址中的图片后缀，默认 .jpg
    private String extension() {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/')) {
            String ext = path.substring(dot).toLowerCase();
            if (ext.matches("\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                return ext;
            }
        }
        return ".jpg";
    }
}
