// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.msg.constant.SessionTypeEnum: the session
// kinds (only chat rooms exist in the stand-in).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    ChatRoom
}
