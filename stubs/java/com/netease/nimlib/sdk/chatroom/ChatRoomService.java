// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.chatroom.ChatRoomService. The real chat room
// runs on NetEase's servers; this one runs in this process (ChatRooms): entering registers the account as
// an online member and announces ChatRoomMemberIn, leaving announces ChatRoomMemberExit, mutes change the
// member and announce ChatRoomMemberMuteAdd/Remove, and sendMessage stores a message in its room and
// delivers it to the receive observers (ChatRoomServiceObserver). Messages reach observers only while this
// process is in the room; every callback comes on the main thread. The app itself sends chat through its
// own server, so a server running in this process posts each chat message here with
// ChatRoomMessageBuilder.createChatRoomTextMessage + setFromAccount/setRemoteExtension + sendMessage.
package com.netease.nimlib.sdk.chatroom;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRoomService {

    /**
     * Enters data's room as its independent-mode account (else the account NIMClient was given). There is
     * no server to link to, so retryCount and the link-address callback are not needed. Fails with 404
     * for an empty room id and 302 when there is no account.
     */
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        if (data == null || TextUtils.isEmpty(data.getRoomId())) {
            return RoomFuture.failure(ChatRooms.CODE_NO_ROOM);
        }
        String account = TextUtils.isEmpty(data.getAccount()) ? NIMClient.getLoginAccount() : data.getAccount();
        if (TextUtils.isEmpty(account)) {
            return RoomFuture.failure(ChatRooms.CODE_BAD_ACCOUNT);
        }
        ChatRoomMessage memberIn;
        RoomFuture<EnterChatRoomResultData> future;
        synchronized (ChatRooms.class) {
            ChatRooms.Room room = ChatRooms.room(data.getRoomId());
            ChatRoomMember member = room.member(account);
            member.setExtension(data.getExtension());
            member.setOnline(true);
            room.local.add(account);
            future = RoomFuture.success(new EnterChatRoomResultData(room.id, member));
            memberIn = ChatRooms.notification(room, NotificationType.ChatRoomMemberIn, account,
                    Collections.singletonList(account));
        }
        // Posted after the success callback, so an observer registered there receives it.
        ChatRooms.deliver(memberIn);
        return future;
    }

    /** Leaves the room with every account this process entered it with. */
    public void exitChatRoom(String roomId) {
        List<ChatRoomMessage> exits = new ArrayList<>();
        synchronized (ChatRooms.class) {
            if (TextUtils.isEmpty(roomId)) {
                return;
            }
            ChatRooms.Room room = ChatRooms.room(roomId);
            for (String account : room.local) {
                room.member(account).setOnline(false);
                exits.add(ChatRooms.notification(room, NotificationType.ChatRoomMemberExit, account,
                        Collections.singletonList(account)));
            }
            room.local.clear();
        }
        for (ChatRoomMessage exit : exits) {
            ChatRooms.deliver(exit);
        }
    }

    /**
     * Sends a message into its room: stored for history and delivered to the receive observers. The
     * sender is the message's from account (else the NIMClient account); a muted sender gets 13004.
     */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        if (message == null || TextUtils.isEmpty(message.getSessionId())) {
            return RoomFuture.failure(ChatRooms.CODE_BAD_PARAM);
        }
        synchronized (ChatRooms.class) {
            if (message.getFromAccount() == null) {
                message.setFromAccount(NIMClient.getLoginAccount());
            }
            ChatRooms.Room room = ChatRooms.room(message.getSessionId());
            ChatRoomMember sender = message.getFromAccount() == null ? null : room.members.get(message.getFromAccount());
            if (sender != null && sender.isMuted()) {
                return RoomFuture.failure(ChatRooms.CODE_MUTED);
            }
            if (sender != null && message.getChatRoomMessageExtension().getSenderExtension() == null) {
                message.setChatRoomMessageExtension(new ChatRoomMessageExtension(sender.getExtension()));
            }
        }
        RoomFuture<Void> future = RoomFuture.success(null);
        ChatRooms.deliver(message);
        return future;
    }

    /** Up to limit stored messages of the given types before (QUERY_OLD, newest first) or after startTime. */
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
                                                                            QueryDirectionEnum direction,
                                                                            MsgTypeEnum[] typeEnums) {
        if (TextUtils.isEmpty(roomId) || limit <= 0) {
            return RoomFuture.failure(ChatRooms.CODE_BAD_PARAM);
        }
        return RoomFuture.success(ChatRooms.history(roomId, startTime, limit,
                direction != QueryDirectionEnum.QUERY_NEW, typeEnums));
    }

    /**
     * Adds (isAdd) or removes option's account on the room's muted list and announces it. The caller must
     * be in the room from this process (else 403).
     */
    public InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option) {
        if (option == null || TextUtils.isEmpty(option.getRoomId()) || TextUtils.isEmpty(option.getAccount())) {
            return RoomFuture.failure(ChatRooms.CODE_BAD_PARAM);
        }
        ChatRoomMessage notice;
        RoomFuture<ChatRoomMember> future;
        synchronized (ChatRooms.class) {
            ChatRooms.Room room = ChatRooms.room(option.getRoomId());
            if (room.local.isEmpty()) {
                return RoomFuture.failure(ChatRooms.CODE_FORBIDDEN);
            }
            ChatRoomMember member = room.member(option.getAccount());
            member.setMuted(isAdd);
            future = RoomFuture.success(member);
            notice = ChatRooms.notification(room,
                    isAdd ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove,
                    room.local.iterator().next(), Collections.singletonList(option.getAccount()));
        }
        ChatRooms.deliver(notice);
        return future;
    }
}
