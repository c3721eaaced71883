// Stand-in for Aliyun player SDK's com.alivc.player.AliyunErrorCode: the errors the VOD requests report,
// each with a code and a description (codes chosen by this stand-in).
package com.alivc.player;

import android.content.Context;

public enum AliyunErrorCode {
    ALIVC_ERR_NO_NETWORK(4101, "网络不可用"),
    ALIVC_ERR_REQUEST_ERROR(4102, "请求失败"),
    ALIVC_ERR_DATA_ERROR(4103, "数据错误");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /** The context may be null (the stand-in's descriptions are not resources). */
    public String getDescription(Context context) {
        return description;
    }
}
