// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder: builds a
// text message for a room, to be sent with ChatRoomService.sendMessage.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public final class ChatRoomMessageBuilder {
    private ChatRoomMessageBuilder() {
    }

    /** From the NIMClient account; a server posting for someone else sets the sender with setFromAccount. */
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.text, text, null);
        message.setFromAccount(NIMClient.getLoginAccount());
        return message;
    }
}
