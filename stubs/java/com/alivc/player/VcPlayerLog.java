// Stand-in for Aliyun player SDK's com.alivc.player.VcPlayerLog: the player's log, written to logcat.
package com.alivc.player;

import android.util.Log;

public final class VcPlayerLog {
    private VcPlayerLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
