/*
 * Stand-in for com.zhy:okhttputils' PostFormBuilder: a form POST
 * (application/x-www-form-urlencoded) built with okhttp3.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {

    private String url;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Adding the same key twice sends it twice in this stub, while okhttputils keeps its params in
     * a map, so the later value replaces the earlier one.
     */
    public PostFormBuilder addParams(String key, String val) {
        form.add(key, val);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
