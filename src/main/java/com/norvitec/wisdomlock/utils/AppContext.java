package com.norvitec.wisdomlock.utils;

import android.content.Context;

/**
 * The running Application, for the utils that are called without a context (toasts, caches).
 */
class AppContext {

    static Context get() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Context) thread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
