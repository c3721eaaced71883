// Stand-in for Aliyun VOD player SDK's com.aliyun.vodplayer.utils.JsonUtil: reads a string field, "" when
// it is missing or null.
package com.aliyun.vodplayer.utils;

import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static String getString(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key);
    }
}
