/*
 * Picks the base API address from two constants: the test one when ServerConfig.testServer() is
 * true, otherwise the production one. chatRoomAPIServer appends chatroom/ to whichever is chosen,
 * rechecking the flag on each call.
 */
package com.example.administrator.szgreatbeargem.beans;

import com.example.administrator.szgreatbeargem.utils.ServerConfig;

public class DemoServers {
    private static final String API_SERVER_TEST = "http://apptest.netease.im/api/";
    private static final String API_SERVER = "https://app.netease.im/api/";

    /**
     * 基础API服务器地址
     */
    public static String apiServer() {
        return (ServerConfig.testServer() ? API_SERVER_TEST : API_SERVER);
    }

    public static String chatRoomAPIServer() {
        return apiServer() + "chatroom/";
    }

}
