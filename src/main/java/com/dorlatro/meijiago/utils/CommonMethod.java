/*
 * Static helpers that open the login screen, with or without waiting for its result, and that
 * share one search-history database helper across the app.
 */
package com.dorlatro.meijiago.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.ui.activity.LoginActivity;
import com.dorlatro.meijiago.ui.widget.MySqliteOpenHelper;

public class CommonMethod {

    private static MySqliteOpenHelper sqliteOpenHelper;

    /**
     * 打开登录界面
     */
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开登录界面，登录结果返回到 context 所在的 Activity
     */
    public static void openLoginForResult(Context context) {
        // context must be an Activity or the cast below throws; the result arrives in that
        // Activity's onActivityResult with REQUEST_CODE_LOGIN.
        Intent intent = new Intent(context, LoginActivity.class);
        ((Activity) context).startActivityForResult(intent, CommonDefine.RequestAndResultCode.REQUEST_CODE_LOGIN);
    }

    /**
     * Created lazily on the first call and then shared. It is synchronized so two threads cannot
     * create two helpers, and it is built on the application context so the static field holds no
     * Activity.
     */
    public static synchronized MySqliteOpenHelper getSqliteInstance(Context context) {
        if (sqliteOpenHelper == null) {
            sqliteOpenHelper = new MySqliteOpenHelper(context.getApplicationContext());
        }
        return sqliteOpenHelper;
    }
}
