// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.msg.attachment.MsgAttachment: the attachment
// of a message (text messages have none).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
