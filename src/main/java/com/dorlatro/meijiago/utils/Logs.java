/*
 * Thin wrappers over android.util.Log that print only while CommonDefine.isPrintLog is true; the
 * calls without a tag use the shared TAG.
 */
package com.dorlatro.meijiago.utils;

import android.util.Log;

import com.dorlatro.meijiago.app.CommonDefine;

public class Logs {

    private static final String TAG = "meijiago";

    public static void d(String msg) {
        if (CommonDefine.isPrintLog) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (CommonDefine.isPrintLog) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (CommonDefine.isPrintLog) {
            Log.e(tag, msg);
        }
    }
}
