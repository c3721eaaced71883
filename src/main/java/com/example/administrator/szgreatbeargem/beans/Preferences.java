package com.example.administrator.szgreatbeargem.beans;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored IM login: account and token, kept in the "Preferences" SharedPreferences file of
 * the context that DemoCache holds. Both read "" until something stores them.
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }
}
