// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.NIMClient: the IM service lives behind
// its maker's servers, so this stand-in runs the chat room in this process (see chatroom.ChatRoomService).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static Context context;
    private static LoginInfo loginInfo;
    private static SDKOptions options;

    static {
        SERVICES.put(ChatRoomService.class, new ChatRoomService());
        SERVICES.put(ChatRoomServiceObserver.class, new ChatRoomServiceObserver());
    }

    private NIMClient() {
    }

    /** Keeps the application context, the auto-login account (may be null) and the options. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx == null ? null : ctx.getApplicationContext();
        loginInfo = info;
        options = sdkOptions == null ? new SDKOptions() : sdkOptions;
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("No such NIM service in the stand-in: " + clazz.getName());
        }
        return clazz.cast(service);
    }

    /** The account given to init, or null (used as the sender of messages built in this process). */
    public static String getLoginAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }
}
