/*
 * Request carrying the rec_id of one cart record to delete, on top of the BaseRequest fields.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestDeleteCart extends BaseRequest {

    private String rec_id;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }
}
