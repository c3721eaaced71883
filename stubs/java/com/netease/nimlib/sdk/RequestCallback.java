// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.RequestCallback: the result of a request,
// called on the main thread.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
