package com.norvitec.wisdomlock.utils;

/**
 * Keeps the app's badge number: the count of unread messages that the tabs last received.
 */
public class BoundUtil {

    private static int bound;

    public static void setBound(int count) {
        bound = Math.max(count, 0);
    }
}
