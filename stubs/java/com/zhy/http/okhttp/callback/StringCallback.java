/*
 * Stand-in for com.zhy:okhttputils' StringCallback: the response body as a string, handed to
 * onResponse on the main thread, or the failure to onError.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
