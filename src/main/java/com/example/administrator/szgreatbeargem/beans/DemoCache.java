package com.example.administrator.szgreatbeargem.beans;

import android.content.Context;

/**
 * Process-wide cache of the application context and the logged-in IM account.
 */
public class DemoCache {
    private static Context context;

    private static String account;

    public static void setContext(Context context) {
        DemoCache.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
