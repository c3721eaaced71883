/*
 * Sends a form POST and hands the reply back synchronously. postRequset wraps post() in a
 * FutureTask, runs it on a new thread and waits for its result. post() encodes the parameters,
 * writes them as the request body and reads either the normal or the error stream as UTF-8 text.
 */
package com.example.administrator.szgreatbeargem.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 同步 HTTP 请求
 */
public class HttpConnectionUtil {

    /**
     * Used for both the connect and the read timeout; the caller waits twice this, 20 seconds, for
     * the whole request.
     */
    private static final int TIMEOUT = 10000;

    /**
     * Posts the parameters as a form (application/x-www-form-urlencoded) and returns the reply
     * body; "" when there is no reply. Blocks the caller until the reply is read: the request
     * itself runs on a worker thread, because Android refuses network on the main thread.
     */
    public static String postRequset(final String url, final Map<String, String> params) {
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return post(url, params);
            }
        });
        new Thread(task, "postRequset").start();
        try {
            // A timeout, an interruption or any exception thrown by post() (delivered wrapped)
            // lands in the catch below and gives "".
            String result = task.get(TIMEOUT * 2, TimeUnit.MILLISECONDS);
            return result == null ? "" : result;
        } catch (Exception e) {
            e.printStackTrace();
            // cancel(true) interrupts the worker thread after a timeout or failure.
            task.cancel(true);
            return "";
        }
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs are joined with '&' in the map's iteration order, so {a=1, b=x y} becomes
                // "a=1&b=x+y"; a null value is sent as an empty one.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // A status of 400 or above reads the error stream, so a server's error page comes back
            // as the result; a missing error stream gives "".
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            try {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    result.write(buffer, 0, len);
                }
                return result.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
