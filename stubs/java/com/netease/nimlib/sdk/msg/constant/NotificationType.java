// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.msg.constant.NotificationType: the chat-room
// events the in-process chat room announces.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit,
    ChatRoomMemberMuteAdd,
    ChatRoomMemberMuteRemove
}
