// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.Observer: receives events on the main thread.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
