/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served here): receives what the
 * WeChat app hands back.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The real interface also declares onReq(BaseReq) for requests coming from WeChat; this stub has
 * only onResp.
 */
public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
