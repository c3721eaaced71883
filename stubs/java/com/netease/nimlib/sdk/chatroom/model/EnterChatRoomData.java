// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData: what to
// enter (room id), as whom (independent-mode account and token) and the member's extension.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/**
 * Keeps the room id fixed at construction; the extension, callback, account and token stay null
 * until their setters run.
 */
public class EnterChatRoomData {
    private final String roomId;
    private Map<String, Object> extension;
    private ChatRoomIndependentCallback independentModeCallback;
    private String account;
    private String token;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public void setIndependentMode(ChatRoomIndependentCallback callback, String account, String token) {
        this.independentModeCallback = callback;
        this.account = account;
        this.token = token;
    }

    public ChatRoomIndependentCallback getIndependentModeCallback() {
        return independentModeCallback;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
