// Stand-in for Aliyun VOD player SDK's com.aliyun.vodplayer.b.c.f.c: the operation parameters of the
// GetVideoPlayAuth request (class a beside it): the action, the video id and the STS security token.
package com.aliyun.vodplayer.b.c.f;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

class c {
    private final String videoId;
    private final String securityToken;

    c(String videoId, String securityToken) {
        this.videoId = videoId;
        this.securityToken = securityToken;
    }

    Map<String, String> a() {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "GetVideoPlayAuth");
        params.put("VideoId", videoId);
        if (!TextUtils.isEmpty(securityToken)) {
            params.put("SecurityToken", securityToken);
        }
        return params;
    }
}
