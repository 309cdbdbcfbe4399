package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.res.Resources;

/** Converts dp to pixels and gives the screen width. */
public class DensityUtil {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
