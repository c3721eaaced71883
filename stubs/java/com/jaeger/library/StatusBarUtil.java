/*
 * Stand-in for StatusBarUtil (com.jaeger.library.StatusBarUtil), written from the app's callers
 * (AssistantWatchActivity, AnchorSystemSetActivity).
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Status bar colour and transparency of an activity's window.
 */
public final class StatusBarUtil {

    /** Tag of the coloured view that stands for the status bar on Android 4.4. */
    private static final String FAKE_STATUS_BAR_TAG = "StatusBarUtil.fakeStatusBar";
    /** Views already moved down by the status bar height. */
    private static final Set<View> OFFSET_VIEWS =
            Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private StatusBarUtil() {
    }

    /**
     * Gives the status bar this colour, with the content below it. On a light colour the bar's
     * icons turn dark (Android 6.0+) so that they stay readable.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean light = (Color.red(color) * 299 + Color.green(color) * 587
                        + Color.blue(color) * 114) / 1000 > 160;
                flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View bar = decor.findViewWithTag(FAKE_STATUS_BAR_TAG);
            if (bar == null) {
                bar = new View(activity);
                bar.setTag(FAKE_STATUS_BAR_TAG);
                decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight(activity)));
            }
            bar.setBackgroundColor(color);
            View content = contentRoot(activity);
            if (content != null) {
                content.setFitsSystemWindows(true);
                if (content instanceof ViewGroup) {
                    ((ViewGroup) content).setClipToPadding(true);
                }
            }
        }
    }

    /**
     * Makes the status bar transparent with the content (e.g. a header image) reaching under it.
     * needOffsetView, if not null, is moved down by the bar's height (once).
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            return;
        }
        View content = contentRoot(activity);
        if (content != null) {
            content.setFitsSystemWindows(false);
        }
        if (needOffsetView != null && !OFFSET_VIEWS.contains(needOffsetView)
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
            OFFSET_VIEWS.add(needOffsetView);
        }
    }

    /** The root view of the activity's layout, or null before setContentView. */
    private static View contentRoot(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
