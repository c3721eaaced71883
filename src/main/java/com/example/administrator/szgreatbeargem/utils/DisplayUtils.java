/*
 * Converts pixels to dp using the context's screen density.
 */
package com.example.administrator.szgreatbeargem.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DisplayUtils {

    /**
     * px 转 dp，四舍五入到整数
     */
    public static int px2dp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 50 px at density 3 gives 16.67
        // + 0.5, which becomes 17.
        return (int) (pxValue / density + 0.5f);
    }
}
