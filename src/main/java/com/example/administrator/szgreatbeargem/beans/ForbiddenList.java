package com.example.administrator.szgreatbeargem.beans;

/**
 * A muted chat-room member: login name, avatar URL, the chat room id and the member's IM account.
 */
public class ForbiddenList {
    private String name;

    /** Avatar URL. */
    private String imageUrl;

    /** Chat room id, from "creator_room_id". */
    private String roomId;

    /** IM account, from "im_accid". */
    private String account;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
