/*
 * Keeps one process-wide OkHttpClient, created on first request. It has a cookie store, read and
 * connect timeouts and request logging.
 */
package com.dorlatro.meijiago.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

public class OkHttpManager {
    private static OkHttpClient instance;
    private static final String TAG = "OkHttpManager";
    /**
     * Synchronized so concurrent first calls cannot create two clients with separate cookie
     * stores.
     */
    public synchronized static OkHttpClient getInstance() {
        if (instance == null) {
            instance = new OkHttpClient();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // set your desired log level
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // A null store makes CookieManager use its default in-memory store. It accepts cookies
            // only from the host that sent them, so cookies set by login go out on later calls to
            // that host.
            instance.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
            // 设置超时时间为 15s
            instance.setReadTimeout(15, TimeUnit.SECONDS);
            instance.setConnectTimeout(20, TimeUnit.SECONDS);
            // BASIC logs only the request and response lines, not headers or bodies.
            instance.interceptors().add(logging);
        }
        return instance;
    }
}
