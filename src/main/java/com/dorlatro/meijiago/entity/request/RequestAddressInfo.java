/*
 * A request holding the session and the address_id String of one address.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestAddressInfo extends BaseRequest {

    private String address_id;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
