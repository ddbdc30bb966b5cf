/*
 * Reads and writes one private preferences file. The string accessors use the application instance
 * and the boolean accessors use the caller's context, and both reach the same file because the
 * file name is the same. Writes use commit, which stores the value synchronously on the calling
 * thread before returning.
 */
package com.dorlatro.meijiago.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlatro.meijiago.app.MyApplication;

public class SharedPreferenceUtil {

    private static final String FILE_NAME = "meijiago";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String val) {
        getPreferences(MyApplication.getInstance()).edit().putString(key, val).commit();
    }

    public static String getString(String key, String def) {
        return getPreferences(MyApplication.getInstance()).getString(key, def);
    }

    public static void setBoolean(Context context, String key, boolean val) {
        getPreferences(context).edit().putBoolean(key, val).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getPreferences(context).getBoolean(key, def);
    }
}
