/*
 * A request holding the session and the order_id String of the order to cancel.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestCancelOrder extends BaseRequest {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
