/*
 * A request holding the session and one AddressEntity, which stays null until it is set.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestAddAddress extends BaseRequest {

    private AddressEntity address;

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
    }
}
