// Stand-in for Aliyun VOD player SDK's com.aliyun.vodplayer.c.a: signs an Alibaba Cloud RPC request as the
// public API documentation describes (signature version 1.0): sort all parameters by name, percent-encode
// names and values (RFC 3986), StringToSign = METHOD + "&%2F&" + percentEncode(canonicalized query),
// Signature = Base64(HMAC-SHA1(key = AccessKeySecret + "&", StringToSign)).
package com.aliyun.vodplayer.c;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class a {
    private final String accessKeySecret;

    public a(String accessKeyId, String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    /** The full signed request URL: endpoint + "?Signature=...&" + canonicalized query. */
    public String a(String endpoint, String httpMethod, Map<String, String> publicParams, Map<String, String> actionParams) {
        TreeMap<String, String> sorted = new TreeMap<>();
        putAll(sorted, publicParams);
        putAll(sorted, actionParams);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(percentEncode(entry.getKey())).append('=').append(percentEncode(entry.getValue()));
        }
        String stringToSign = httpMethod.toUpperCase() + "&" + percentEncode("/") + "&" + percentEncode(query.toString());
        String signature = hmacSha1(accessKeySecret + "&", stringToSign);
        return endpoint + "?Signature=" + percentEncode(signature) + "&" + query;
    }

    private static void putAll(Map<String, String> into, Map<String, String> from) {
        if (from == null) {
            return;
        }
        for (Map.Entry<String, String> entry : from.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                into.put(entry.getKey(), entry.getValue());
            }
        }
    }

    static String percentEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("HMAC-SHA1 signing failed", e);
        }
    }
}
