/*
 * Keeps one process-wide instance, published in onCreate and returned by getInstance, along with a
 * list of activities. Activities add themselves through addActivity, and exit finishes every one
 * of them in the order they were added.
 */
package com.dorlatro.meijiago.app;

import android.app.Activity;
import android.app.Application;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Stays null until onCreate has run, so getInstance must not be relied on before the
     * application is created.
     */
    private static MyApplication instance;

    /**
     * Entries leave the list only through exit, so every registered activity stays referenced
     * until then.
     */
    private List<Activity> listActivity = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Adapters call dp2px before any MaterialHeader has initialised it.
        PtrLocalDisplay.init(this);
    }

    public void addActivity(Activity activity) {
        listActivity.add(activity);
    }

    /**
     * Finishes every registered activity.
     */
    public void exit() {
        // An activity added twice is also finished twice.
        for (Activity activity : listActivity) {
            activity.finish();
        }
        listActivity.clear();
    }
}
