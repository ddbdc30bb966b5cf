/*
 * Stand-in for com.zhy:okhttputils (OkHttpUtils by zhy), which no registry here serves: only the
 * members this app calls, doing real HTTP through okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
