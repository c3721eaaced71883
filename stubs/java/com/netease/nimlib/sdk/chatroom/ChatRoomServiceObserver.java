// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver: registers
// the observers that receive, on the main thread, the messages and notifications of the rooms this
// process is in (see ChatRoomService).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public class ChatRoomServiceObserver {

    /** register true adds the observer (once), false removes it. */
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        ChatRooms.observe(observer, register);
    }
}
