// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.InvocationFuture: the pending result of a
// service call; the callback is called once, on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
