// Part of the stand-in for NetEase IM (NIM) SDK's chat room: the in-process registry of rooms (members,
// mutes, stored messages), of the accounts this process has entered with, and of the receive observers.
// Its public members are what NetEase's server API gives the app's back end (a server in this process).
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatRooms {
    static final int CODE_OK = 200;
    static final int CODE_BAD_ACCOUNT = 302;
    static final int CODE_FORBIDDEN = 403;
    static final int CODE_NO_ROOM = 404;
    static final int CODE_BAD_PARAM = 414;
    static final int CODE_MUTED = 13004;

    static final class Room {
        final String id;
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        /** Accounts this process is in the room with. */
        final Set<String> local = new LinkedHashSet<>();
        final List<ChatRoomMessage> messages = new ArrayList<>();

        Room(String id) {
            this.id = id;
        }

        ChatRoomMember member(String account) {
            ChatRoomMember member = members.get(account);
            if (member == null) {
                member = new ChatRoomMember(id, account);
                members.put(account, member);
            }
            return member;
        }
    }

    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static final List<Observer<List<ChatRoomMessage>>> OBSERVERS = new ArrayList<>();
    private static Handler mainHandler;

    private ChatRooms() {
    }

    static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    static synchronized Room room(String roomId) {
        Room room = ROOMS.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            ROOMS.put(roomId, room);
        }
        return room;
    }

    static synchronized void observe(Observer<List<ChatRoomMessage>> observer, boolean register) {
        OBSERVERS.remove(observer);
        if (register && observer != null) {
            OBSERVERS.add(observer);
        }
    }

    /** A notification message of the room, sent by {@code account} with its member extension. */
    static ChatRoomMessage notification(Room room, NotificationType type, String account, List<String> targets) {
        ChatRoomMessage message = new ChatRoomMessage(room.id, MsgTypeEnum.notification, null,
                new ChatRoomNotificationAttachment(type, account, targets));
        message.setFromAccount(account);
        ChatRoomMember member = room.members.get(account);
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(member == null ? null : member.getExtension()));
        return message;
    }

    /**
     * Stores the message in its room and hands it, on the main thread, to every receive observer while
     * this process is still in that room.
     */
    static void deliver(final ChatRoomMessage message) {
        final Room room;
        synchronized (ChatRooms.class) {
            room = room(message.getSessionId());
            room.messages.add(message);
        }
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer<List<ChatRoomMessage>>> observers;
                synchronized (ChatRooms.class) {
                    if (room.local.isEmpty()) {
                        return;
                    }
                    observers = new ArrayList<>(OBSERVERS);
                }
                for (Observer<List<ChatRoomMessage>> observer : observers) {
                    List<ChatRoomMessage> batch = new ArrayList<>(1);
                    batch.add(message);
                    observer.onEvent(batch);
                }
            }
        });
    }

    /** Stored messages of the room before (QUERY_OLD, newest first) or after the anchor time. */
    static synchronized List<ChatRoomMessage> history(String roomId, long anchorTime, int limit, boolean older,
                                                      MsgTypeEnum[] types) {
        List<ChatRoomMessage> found = new ArrayList<>();
        Room room = ROOMS.get(roomId);
        if (room == null || TextUtils.isEmpty(roomId)) {
            return found;
        }
        List<ChatRoomMessage> messages = new ArrayList<>(room.messages);
        if (older) {
            Collections.reverse(messages);
        }
        for (ChatRoomMessage message : messages) {
            if (found.size() >= limit) {
                break;
            }
            boolean inRange = older ? message.getTime() < anchorTime : message.getTime() > anchorTime;
            if (inRange && ofType(message, types)) {
                found.add(message);
            }
        }
        return found;
    }

    /** The number of members online in the room. */
    public static synchronized int onlineCount(String roomId) {
        int count = 0;
        for (ChatRoomMember member : room(roomId).members.values()) {
            count += member.isOnline() ? 1 : 0;
        }
        return count;
    }

    /** Removes the account's text messages from the room's history. */
    public static synchronized void recall(String roomId, String account) {
        for (Iterator<ChatRoomMessage> it = room(roomId).messages.iterator(); it.hasNext(); ) {
            ChatRoomMessage message = it.next();
            if (account.equals(message.getFromAccount()) && message.getMsgType() == MsgTypeEnum.text) {
                it.remove();
            }
        }
    }

    private static boolean ofType(ChatRoomMessage message, MsgTypeEnum[] types) {
        if (types == null || types.length == 0) {
            return true;
        }
        for (MsgTypeEnum type : types) {
            if (type == message.getMsgType()) {
                return true;
            }
        }
        return false;
    }
}
