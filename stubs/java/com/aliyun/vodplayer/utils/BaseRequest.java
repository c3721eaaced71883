// Stand-in for Aliyun VOD player SDK's com.aliyun.vodplayer.utils.BaseRequest: a request whose subclass
// does its work in runInBackground (off the main thread) and reports through sendSuccessResult /
// sendFailResult; the listener is called on the main thread.
package com.aliyun.vodplayer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseRequest {

    public interface OnRequestListener {
        void onSuccess(Object data, String requestId);

        void onFail(int code, String msg, String requestId);
    }

    private final OnRequestListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseRequest(Context context, OnRequestListener listener) {
        this.listener = listener;
    }

    public abstract void runInBackground();

    protected void sendSuccessResult(final Object data, final String requestId) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(data, requestId);
            }
        });
    }

    protected void sendFailResult(final int code, final String msg, final String requestId) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(code, msg, requestId);
            }
        });
    }
}
