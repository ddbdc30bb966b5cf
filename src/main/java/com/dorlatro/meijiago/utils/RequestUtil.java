/*
 * Joins CommonDefine.URL_BASE with the endpoint path held by a URL_SUB value.
 */
package com.dorlatro.meijiago.utils;

import com.dorlatro.meijiago.app.CommonDefine;

public class RequestUtil {
    public static String getRequestUrl(CommonDefine.URL_SUB urlSub) {
        String url = CommonDefine.URL_BASE + urlSub.getFunc();
        // Strips every space, for example "a/ b" becomes "a/b".
        url = url.replace(" ", "");

        return url;
    }
}
