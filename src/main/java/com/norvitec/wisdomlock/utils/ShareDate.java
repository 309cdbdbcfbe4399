package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Local cache (SharedPreferences "share_date") of the last server answers that the home screen
 * falls back to when offline: the common keys, each key's buttons (tab) and gates (men), the
 * permission flag and the shop's delivery address.
 */
public class ShareDate {

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("share_date", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getChangyong() {
        return prefs().getString("changyong", null);
    }

    public static void setChangyong(String data) {
        put("changyong", data);
    }

    public static String getTab(String keyId) {
        return prefs().getString("tab_" + keyId, null);
    }

    public static void setTab(String keyId, String data) {
        put("tab_" + keyId, data);
    }

    public static String getMen(String keyId) {
        return prefs().getString("men_" + keyId, null);
    }

    public static void setMen(String keyId, String data) {
        put("men_" + keyId, data);
    }

    public static void setPermiss(int permiss) {
        prefs().edit().putInt("permiss", permiss).apply();
    }

    /** Keeps the address (an AddressObject) as JSON. */
    public static void setAddress(Object address) {
        put("address", new Gson().toJson(address));
    }
}
