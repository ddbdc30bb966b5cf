/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served here): the answer to a payment.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
