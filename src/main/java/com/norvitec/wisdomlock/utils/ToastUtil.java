/*
 * Shows toasts, using a given context or, when none is given, the running application.
 */
package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages. The type (NORMAL, WARN) only picks the duration: warnings stay longer.
 */
public class ToastUtil {

    public static final int NORMAL = 0;
    public static final int WARN = 1;

    public static void ToastMessage(String message) {
        // Without a context, the running application is looked up, and AppContext throws
        // IllegalStateException if it can't be found.
        ToastMessage(AppContext.get(), message, NORMAL);
    }

    public static void ToastMessage(String message, int type) {
        ToastMessage(AppContext.get(), message, type);
    }

    public static void ToastMessage(Context context, String message) {
        ToastMessage(context, message, NORMAL);
    }

    public static void ToastMessage(Context context, String message, int type) {
        // A null message shows nothing.
        if (message == null) {
            return;
        }
        // Using the application context keeps the toast from holding on to an activity.
        Toast.makeText(context.getApplicationContext(), message,
                type == WARN ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
