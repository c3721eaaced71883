// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage: a text or
// notification message of one chat room, as the in-process chat room stores and delivers it.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;
import java.util.UUID;

/**
 * Keeps one room message whose uuid and time are fixed when it is built, so history ordering
 * follows creation time; a null extension becomes an empty one, which lets
 * ChatRoomService.sendMessage call getSenderExtension without a null check.
 */
public class ChatRoomMessage {
    private final String uuid = UUID.randomUUID().toString();
    private final long time = System.currentTimeMillis();
    private final String roomId;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private String fromAccount;
    private Map<String, Object> remoteExtension;
    private ChatRoomMessageExtension chatRoomMessageExtension = new ChatRoomMessageExtension(null);

    /** Used by ChatRoomMessageBuilder and the stand-in's ChatRoomService. */
    public ChatRoomMessage(String roomId, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.roomId = roomId;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    public String getUuid() {
        return uuid;
    }

    public long getTime() {
        return time;
    }

    public String getSessionId() {
        return roomId;
    }

    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.ChatRoom;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return chatRoomMessageExtension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.chatRoomMessageExtension = extension == null ? new ChatRoomMessageExtension(null) : extension;
    }
}
