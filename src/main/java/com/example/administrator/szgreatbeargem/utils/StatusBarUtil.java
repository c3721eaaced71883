package com.example.administrator.szgreatbeargem.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具（亮色模式）
 * <p>
 * Not com.jaeger.library.StatusBarUtil: this one only gives light pages a white status bar
 * with dark icons.
 */
public class StatusBarUtil {

    /**
     * White status bar with dark icons (Android 6.0 and later; earlier systems keep theirs).
     */
    public static void setStatusBarLightMode(Window window, Activity activity) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
