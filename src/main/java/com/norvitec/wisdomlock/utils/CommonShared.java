package com.norvitec.wisdomlock.utils;

import android.preference.PreferenceManager;

/**
 * Values kept in the app's default shared preferences, read without a context (the login keeps
 * its token there under "loginToken").
 */
public class CommonShared {

    public static String getString(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getString(key, defValue);
    }
}
