// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.chatroom.model.ChatRoomIndependentCallback:
// in independent mode the real SDK asks it for the chat room's link addresses. The in-process stand-in
// links to no server, so it keeps the callback but never needs to call it.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.List;

public interface ChatRoomIndependentCallback {
    List<String> getChatRoomLinkAddresses(String roomId, String account);
}
