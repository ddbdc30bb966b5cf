/*
 * Inherits every RequestOrderPay field and adds address_id as a String, which stays null until it
 * is set.
 */
package com.dorlatro.meijiago.entity.request;

/**
 * RequestOrderPay plus the consignee address chosen at checkout.
 */
public class RequestOrderDone extends RequestOrderPay {

    private String address_id;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
