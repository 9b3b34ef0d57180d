// Stand-in for the Aliyun short-video common ScreenUtils: the screen's width in pixels.
package com.aliyun.svideo.common.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
