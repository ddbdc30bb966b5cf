/*
 * Stand-in for com.zhy:okhttputils' Callback: turns an okhttp3 response into T off the main
 * thread, then onResponse or onError runs on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onResponse(T response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
