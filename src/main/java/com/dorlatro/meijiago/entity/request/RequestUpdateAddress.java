/*
 * A request holding the session and a single flag String that can only be written.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestUpdateAddress extends BaseRequest {

    private String flag;

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
