package com.example.administrator.szgreatbeargem.utils;

/**
 * 网易云信服务器环境配置
 * <p>
 * DemoServers chooses the NetEase API base from this: the test server when testServer() is true,
 * the online server otherwise.
 */
public class ServerConfig {

    //是否使用测试服务器
    private static final boolean TEST_SERVER = false;

    public static boolean testServer() {
        return TEST_SERVER;
    }
}
