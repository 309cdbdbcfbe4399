// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which needs a licence that can't
// be had here: screen size and dp/pixel conversions.
package com.baidu.idl.face.platform.utils;

import android.content.Context;

public class DensityUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
