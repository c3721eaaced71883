// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.msg.model.QueryDirectionEnum: history
// direction from the anchor time (QUERY_OLD: older messages, newest first; QUERY_NEW: newer, oldest first).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
