// Stand-in for Aliyun VOD player SDK's com.aliyun.vodplayer.c.b: the common parameters of an Alibaba Cloud
// RPC (OpenAPI) request, as Alibaba Cloud's public API documentation lists them.
package com.aliyun.vodplayer.c;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class b {
    private final String accessKeyId;

    public b(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
    }

    /** A new, changeable map for each request (fresh nonce and time stamp). */
    public Map<String, String> a() {
        SimpleDateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso8601.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> params = new HashMap<>();
        params.put("Format", "JSON");
        params.put("AccessKeyId", accessKeyId);
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("SignatureVersion", "1.0");
        params.put("SignatureNonce", UUID.randomUUID().toString());
        params.put("Timestamp", iso8601.format(new Date()));
        return params;
    }
}
