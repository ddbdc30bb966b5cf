/*
 * Fee-calculation request built on BaseRequest, naming the payment method, a bonus by serial or by
 * id, and whether to apply integral points and the quarter discount.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestGetFeeInfo extends BaseRequest {

    private String pay_id;

    private String bonus_sn;

    private String bonus_id;

    /**
     * Every value, flags included, is a String, and no parsing or checks happen here, so the
     * caller supplies the text form the receiver expects.
     */
    private String use_integral;

    private String use_quarter_discount;

    public String getUse_integral() {
        return use_integral;
    }

    public void setUse_integral(String use_integral) {
        this.use_integral = use_integral;
    }

    public String getUse_quarter_discount() {
        return use_quarter_discount;
    }

    public void setUse_quarter_discount(String use_quarter_discount) {
        this.use_quarter_discount = use_quarter_discount;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getBonus_sn() {
        return bonus_sn;
    }

    public void setBonus_sn(String bonus_sn) {
        this.bonus_sn = bonus_sn;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

}
