// Part of the stand-in for NetEase IM (NIM) SDK's chat room: the InvocationFuture its calls return. The
// outcome is known when the call returns; the callback gets it once, on the main thread.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class RoomFuture<T> implements InvocationFuture<T> {
    private final int code;
    private final T result;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };
    private RequestCallback<T> callback;
    private boolean firstRunDone;
    private boolean delivered;

    private RoomFuture(int code, T result) {
        this.code = code;
        this.result = result;
        ChatRooms.post(deliver);
    }

    static <T> RoomFuture<T> success(T result) {
        return new RoomFuture<>(ChatRooms.CODE_OK, result);
    }

    static <T> RoomFuture<T> failure(int code) {
        return new RoomFuture<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> cb) {
        boolean postNow;
        synchronized (this) {
            callback = cb;
            postNow = firstRunDone && !delivered;
        }
        if (postNow) {
            ChatRooms.post(deliver);
        }
    }

    private void deliver() {
        RequestCallback<T> cb;
        synchronized (this) {
            firstRunDone = true;
            if (delivered || callback == null) {
                return;
            }
            delivered = true;
            cb = callback;
        }
        if (code == ChatRooms.CODE_OK) {
            cb.onSuccess(result);
        } else {
            cb.onFailed(code);
        }
    }
}
