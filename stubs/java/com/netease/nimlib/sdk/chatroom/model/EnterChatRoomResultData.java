// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData: the
// room entered and the member record this client now has there.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
    private final String roomId;
    private final ChatRoomMember member;

    public EnterChatRoomResultData(String roomId, ChatRoomMember member) {
        this.roomId = roomId;
        this.member = member;
    }

    public String getRoomId() {
        return roomId;
    }

    public ChatRoomMember getMember() {
        return member;
    }
}
