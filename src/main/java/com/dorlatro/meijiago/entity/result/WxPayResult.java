/*
 * Plain public fields with no accessors, which Gson fills directly.
 */
package com.dorlatro.meijiago.entity.result;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat payment parameters of one order, as the shop server signs them for a PayReq.
 */
public class WxPayResult {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * package is a reserved word in Java, so this annotation maps the JSON key package onto
     * packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String sign;
}
