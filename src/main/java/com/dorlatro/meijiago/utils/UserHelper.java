/*
 * Persists the signed-in User and Session as Gson JSON strings in shared preferences, under keys
 * from CommonDefine.KEY. An empty string stands for "absent". The getters turn it into null, and
 * the clear methods write it back instead of removing the key. Login state is simply whether a
 * Session is stored. A separate boolean timeout flag is kept through the application context.
 */
package com.dorlatro.meijiago.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.app.MyApplication;
import com.dorlatro.meijiago.entity.Session;
import com.dorlatro.meijiago.entity.User;

public class UserHelper {

    /**
     * Always returns true, whatever the preference write does.
     */
    public static boolean saveUser(User user) {
        String userString = new Gson().toJson(user);
        SharedPreferenceUtil.setString(CommonDefine.KEY.SHAREDPREFERENCE_USER.getKey(), userString);
        return true;
    }

    public static User getUser() {
        String userString = SharedPreferenceUtil.getString(CommonDefine.KEY.SHAREDPREFERENCE_USER.getKey(), "");
        // Covers both a missing key, which reads the default "", and a cleared one.
        if (TextUtils.isEmpty(userString))
            return null;
        else
            return new Gson().fromJson(userString, User.class);
    }

    public static boolean clearUser() {
        // Writing "" rather than removing the key makes getUser return null afterwards.
        SharedPreferenceUtil.setString(CommonDefine.KEY.SHAREDPREFERENCE_USER.getKey(), "");
        return true;
    }

    public static boolean saveSession(Session session) {
        String sessionString = new Gson().toJson(session);
        SharedPreferenceUtil.setString(CommonDefine.KEY.SHAREDPREFERENCE_SESSION.getKey(), sessionString);
        return true;
    }

    public static Session getSession() {
        String sessionString = SharedPreferenceUtil.getString(CommonDefine.KEY.SHAREDPREFERENCE_SESSION.getKey(), "");
        if (TextUtils.isEmpty(sessionString)) {
            return null;
        }
        else
            return new Gson().fromJson(sessionString, Session.class);
    }

    public static boolean clearSession() {
        SharedPreferenceUtil.setString(CommonDefine.KEY.SHAREDPREFERENCE_SESSION.getKey(), "");
        return true;
    }

    /**
     * Unlike the string calls, the boolean calls pass a context taken from MyApplication's
     * instance, so they need that instance to exist.
     */
    public static boolean setTimeOut(boolean isTimeOut) {
        SharedPreferenceUtil.setBoolean(MyApplication.getInstance().getApplicationContext(), CommonDefine.KEY.SHAREDPREFERENCE_TIMEOUT.getKey(), isTimeOut);
        return true;
    }

    public static boolean isTimeOut() {
        // Reads false when the flag was never stored.
        return SharedPreferenceUtil.getBoolean(MyApplication.getInstance().getApplicationContext(), CommonDefine.KEY.SHAREDPREFERENCE_TIMEOUT.getKey(), false);
    }

    public static boolean isLogin() {
        // A stored User without a Session still counts as logged out.
        return getSession() != null;
    }
}
