/*
 * A request holding the session, rec_id and new_number. new_number is text that can only be
 * written.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestUpdateCart extends BaseRequest {

    private String rec_id;
    private String new_number;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setNew_number(String new_number) {
        this.new_number = new_number;
    }
}
