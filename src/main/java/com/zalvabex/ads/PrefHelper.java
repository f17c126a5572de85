/*
 * Reads and writes string settings in one shared preferences file opened by name on every call, so
 * any Context sees the same values.
 */
package com.zalvabex.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in the "sharepreference" file. A key that was never saved reads as "0".
 */
public final class PrefHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sharepreference", Context.MODE_MULTI_PROCESS);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        // commit blocks until the file is written, so callers see the value saved on return.
        prefs(context).edit().putString(key, value).commit();
    }
}
