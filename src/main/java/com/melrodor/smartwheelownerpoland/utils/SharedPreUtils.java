/*
 * Wraps one app-private SharedPreferences file in static typed put and get methods. Every method
 * first calls getSharedPreferencesInstance, which opens the file on the first call and keeps it in
 * a static field, so a Context only matters until that first call. Writes go through one of two
 * putValue helpers, each of which creates an editor and commits synchronously. Reads pass straight
 * to the stored instance with a default. The byte constants select the value type for the
 * type-switched putValue and getValue.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 运行数据操作工具类
 */
public class SharedPreUtils {
    /**
     * Type codes for putValue with a type argument and for both getValue overloads. Float has no
     * code, so floats go only through putFloat and getFloat.
     */
    public static final byte STRING = 0;
    public static final byte INT = 1;
    public static final byte BOOLEAN = 2;
    public static final byte LONG = 3;
    private static SharedPreferences preferences;

    /**
     * Synchronized so that concurrent first calls open the preferences once; afterwards the null
     * check skips the lookup and the Context argument is ignored.
     */
    public static synchronized void getSharedPreferencesInstance(Context context) {
        if (preferences == null)
            preferences = context.getSharedPreferences("share.keyvallue", Context.MODE_PRIVATE);//有则打开，无则创建
    }

    public static void putValue(String key, Object value, byte type, Context context) {
        getSharedPreferencesInstance(context);
        SharedPreferences.Editor editor = preferences.edit();

        // The cast must match the type code: INT with a String value throws ClassCastException. An
        // unknown code writes nothing but still commits.
        switch (type) {
            case STRING:
                editor.putString(key, (String) value);
                break;
            case INT:
                editor.putInt(key, (int) value);
                break;
            case BOOLEAN:
                editor.putBoolean(key, (boolean) value);
                break;
            case LONG:
                editor.putLong(key, (long) value);
                break;
        }
        // commit writes synchronously, and its boolean result is discarded.
        editor.commit();
    }

    private static void putValue(String key, Object obj, Context context) {
        getSharedPreferencesInstance(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Chooses the editor method from the runtime class of obj. Anything that is not an
        // Integer, Long, Float or Boolean is cast to String, so other types throw
        // ClassCastException.
        if (obj instanceof Integer) {
            editor.putInt(key, (int) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (long) obj);

        } else if (obj instanceof Float) {
            editor.putFloat(key, (float) obj);

        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (boolean) obj);
        } else {
            editor.putString(key, (String) obj);
        }
        editor.commit();
    }

    /**
     * The public typed putters box their value and rely on the private putValue to dispatch it
     * back to the matching editor method.
     */
    public static void putString(String key, String value, Context context) {
        putValue(key, value, context);
    }

    public static void putInt(String key, int value, Context context) {
        putValue(key, value, context);
    }

    public static void putLong(String key, long value, Context context) {
        putValue(key, value, context);
    }

    public static void putFloat(String key, float value, Context context) {
        putValue(key, value, context);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        putValue(key, value, context);
    }

    public static String getString(String key, String defValue, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getString(key, defValue);
    }

    /**
     * The two-argument getters fall back to "", 0, 0L, 0f or false when the key is absent.
     */
    public static String getString(String key, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getString(key, "");
    }

    public static int getInt(String key, int defValue, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getInt(key, defValue);
    }

    public static int getInt(String key, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getInt(key, 0);
    }

    public static long getLong(String key, long defValue, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getLong(key, defValue);
    }

    public static long getLong(String key, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getLong(key, 0);
    }

    public static float getFloat(String key, float defValue, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getFloat(key, defValue);
    }

    public static float getFloat(String key, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getFloat(key, 0);
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.getBoolean(key, false);
    }

    public static boolean contains(String key, Context context) {
        getSharedPreferencesInstance(context);
        return preferences.contains(key);
    }

    public static Object getValue(String key, byte type, Context context) {
        getSharedPreferencesInstance(context);
        // These defaults differ from the typed getters: a missing INT returns -1 and a missing
        // BOOLEAN returns true. An unknown type code returns null.
        switch (type) {
            case STRING:
                return preferences.getString(key, "");
            case INT:
                return preferences.getInt(key, -1);
            case BOOLEAN:
                return preferences.getBoolean(key, true);
            case LONG:
                return preferences.getLong(key, 0);
        }
        return null;
    }

    public static Object getValue(String key, byte type, Object defValue, Context context) {
        getSharedPreferencesInstance(context);
        switch (type) {
            case STRING:
                return preferences.getString(key, (String) defValue);
            case INT:
                // defValue must match the type code; a null defValue for INT, BOOLEAN or LONG
                // throws NullPointerException when it is unboxed.
                return preferences.getInt(key, (Integer) defValue);
            case BOOLEAN:
                return preferences.getBoolean(key, (Boolean) defValue);
            case LONG:
                return preferences.getLong(key, (Long) defValue);
        }
        return null;

    }
}
