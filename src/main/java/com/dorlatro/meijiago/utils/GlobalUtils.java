/*
 * Static helpers for toasts, checking phone numbers, reading a stream to text, the screen width,
 * hiding the keyboard and placing a call.
 */
package com.dorlatro.meijiago.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GlobalUtils {

    public static void shortToast(Context context, String content) {
        ToastUtil.shortToast(context, content);
    }

    /**
     * 大陆11位手机号
     */
    public static boolean isMobileNum(String mobile) {
        // Needs exactly 11 digits, a leading 1 and a second digit from 3 to 9: "13800000000"
        // passes, while "1390000" and "12800000000" fail; null gives false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readText(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes are collected and decoded only once at the end, so a multi-byte UTF-8 character
        // split across two 4096-byte reads still decodes correctly.
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            is.close();
        }
        return out.toString("UTF-8");
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels from the current display metrics, which change with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard is hidden; flags 0 hides it
        // whether it was shown explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 拨打电话，需要 CALL_PHONE 权限
     */
    public static void callNum(Context context, String num) {
        // ACTION_CALL places the call directly, without the dialer's confirmation step; num goes
        // into the tel: URI exactly as given.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
        context.startActivity(intent);
    }
}
