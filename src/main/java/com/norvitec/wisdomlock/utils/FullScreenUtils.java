package com.norvitec.wisdomlock.utils;

import android.app.Activity;

/** Sizes for screens drawn under the status bar. */
public class FullScreenUtils {

    /** The height of the system status bar in pixels (0 when the system names none). */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
