package com.norvitec.wisdomlock.utils.face;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The face-capture settings kept on the device (e.g. "quality_save", the chosen quality level).
 * A read returns the stored value in the type of its default, or the default when none is stored.
 */
public class SharedPreferencesUtil {

    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("face_settings", Context.MODE_PRIVATE);
    }

    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        }
        return preferences.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
