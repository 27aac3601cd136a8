/*
 * Typed wrapper over one private preferences file. setParam picks the editor method from the
 * value's runtime type, and getParam picks the getter from the default's type, so a key must be
 * read back with a default of the type it was written with. UtilsTest reads the stored gaid this
 * way with the string default "nul".
 */
package com.galtetec.interactivesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    /**
     * Every caller shares this one file; renaming it would lose all values saved so far.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the value under its own type; any other type is saved as text.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A Double, a String or null lands here; String.valueOf turns null into the text
            // "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates memory at once and writes to disk in the background, so an immediate
        // getParam already sees the value.
        editor.apply();
    }

    /**
     * Reads the value as the default's type, or returns the default when the key is missing.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            // A key stored under another type makes the framework getter throw ClassCastException,
            // for example a String read with an Integer default.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default turns into the text "null", so a missing key then returns "null" and not
        // null.
        return sp.getString(key, String.valueOf(defaultObject));
    }

    /**
     * Removes this key only.
     */
    public static void clearAll(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
