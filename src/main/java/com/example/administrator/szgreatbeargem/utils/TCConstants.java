package com.example.administrator.szgreatbeargem.utils;

/**
 * 常量
 * <p>
 * URL is the server base, without a trailing slash; every request appends a path such as
 * "/api/...". It is not final because LoginActivity switches it between the online and the test
 * host (the system properties "dxzs.server.online" and "dxzs.server.test"). Its default is the
 * stand-in server on this machine, and the system property "dxzs.server" overrides it.
 */
public class TCConstants {

    //服务器地址
    public static String URL = System.getProperty("dxzs.server", "http://localhost:8080");

}
