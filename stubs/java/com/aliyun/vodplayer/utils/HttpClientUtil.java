// Stand-in for Aliyun VOD player SDK's com.aliyun.vodplayer.utils.HttpClientUtil: a plain HTTP GET. An
// answer of 400 or more comes back wrapped as {"StatusCode": code, "ResponseStr": body}.
package com.aliyun.vodplayer.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClientUtil {
    private static final int TIMEOUT_MS = 10000;

    private HttpClientUtil() {
    }

    public static String doHttpGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code < 400) {
                return read(connection.getInputStream());
            }
            JSONObject wrapped = new JSONObject();
            wrapped.put("StatusCode", code);
            wrapped.put("ResponseStr", read(connection.getErrorStream()));
            return wrapped.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
