/*
 * Order payment request built on BaseRequest, bundling shipping and payment method ids, a bonus
 * serial and bonus amount, integral and quarter-discount choices, and the invoice type, content
 * and payee. Each field is a String behind a plain getter and setter with no validation, so any
 * rule on value formats lives with the caller or the receiver.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestOrderPay extends BaseRequest {

    private String shipping_id;
    private String pay_id;
    /**
     * bonus_sn and bonus are separate fields, and setting one leaves the other untouched.
     */
    private String bonus_sn;
    private String integral;
    private String quarter_discount;
    /**
     * The three inv_ fields together describe the invoice; this class does not require them to be
     * set together, and any of them may stay null.
     */
    private String inv_type;
    private String inv_content;
    private String inv_payee;
    private String bonus;

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    public String getBonus_sn() {
        return bonus_sn;
    }

    public void setBonus_sn(String bonus_sn) {
        this.bonus_sn = bonus_sn;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getInv_type() {
        return inv_type;
    }

    public void setInv_type(String inv_type) {
        this.inv_type = inv_type;
    }

    public String getInv_content() {
        return inv_content;
    }

    public void setInv_content(String inv_content) {
        this.inv_content = inv_content;
    }

    public String getInv_payee() {
        return inv_payee;
    }

    public void setInv_payee(String inv_payee) {
        this.inv_payee = inv_payee;
    }

    public String getQuarter_discount() {
        return quarter_discount;
    }

    public void setQuarter_discount(String quarter_discount) {
        this.quarter_discount = quarter_discount;
    }

}
