/*
 * Creates the SDK handle with CommonDefine.APPID and passes each arriving intent to it. The SDK
 * calls back onResp, which only shows the outcome as a toast and closes the screen.
 */
package com.dorlatro.meijiago.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果。WeChat starts this screen with its answer to a PayReq; the order itself is not
 * changed here.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, CommonDefine.APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest answer when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid; cancelling and every error code share the second message.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            GlobalUtils.shortToast(this, "支付成功");
        } else {
            GlobalUtils.shortToast(this, "支付未完成");
        }
        // Closes whatever the result, so this screen never stays open.
        finish();
    }
}
