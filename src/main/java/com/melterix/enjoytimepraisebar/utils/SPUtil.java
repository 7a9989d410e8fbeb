package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences 工具类: the login data (token, timestamp, clientDigest, type, userCode, APPID...)
 * and the cached screen data all live in the "config" file.
 */
public class SPUtil {

    /** The preferences file every caller shares. */
    public static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves a value; the stored type follows the value's type (String, Integer, Boolean, Float,
     * Long, a Set of Strings). Any other object is stored as its toString(); null removes the key.
     */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set<String>) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.commit();
    }

    /**
     * Returns the value saved under key as a string, "" when nothing is saved. A value that was
     * saved as a number or boolean is returned in its string form.
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = getSp(context);
        Object value = sp.getAll().get(key);
        if (value == null) {
            return "";
        }
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /** Returns the boolean saved under key, false when nothing is saved. */
    public static boolean getBoolean(Context context, String key) {
        Object value = getSp(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    /** The app id ("1" or "2") chosen at login and saved under "APPID"; "" when none is saved. */
    public static String getSPAPPID(Context context) {
        return getString(context, "APPID");
    }

    /** Removes one key. */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).commit();
    }

    /** Removes everything saved in the file (used on logout). */
    public static void clear(Context context) {
        getSp(context).edit().clear().commit();
    }
}
