/*
 * A request holding the session, the address_id of the edited address and the new AddressEntity.
 * Both stay null until they are set.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestEditAddress extends BaseRequest {

    private String address_id;
    private AddressEntity address;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
    }
}
