/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served here): base of an answer from
 * the WeChat app.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /**
     * The real ErrCode has more codes, ERR_COMM (-1) among them; this stub defines only these two.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
