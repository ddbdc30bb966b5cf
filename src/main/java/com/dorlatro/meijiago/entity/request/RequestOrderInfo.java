/*
 * A request holding the session and two identifiers, order_id and order_sn. order_sn can only be
 * written, and either one stays null if only the other is set.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestOrderInfo extends BaseRequest {

    private String order_id;
    private String order_sn;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
