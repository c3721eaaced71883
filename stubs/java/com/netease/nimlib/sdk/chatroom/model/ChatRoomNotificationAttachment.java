// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment:
// the attachment of a chat-room notification (member in/out, mute added/removed), with who did it to whom.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomNotificationAttachment extends NotificationAttachment {
    private final String operator;
    private final List<String> targets;

    public ChatRoomNotificationAttachment(NotificationType type, String operator, List<String> targets) {
        super(type);
        this.operator = operator;
        this.targets = targets == null ? new ArrayList<String>() : new ArrayList<>(targets);
    }

    public String getOperator() {
        return operator;
    }

    public List<String> getTargets() {
        return targets;
    }
}
