// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.msg.constant.MsgTypeEnum: the kinds of
// message the in-process chat room carries.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    notification
}
