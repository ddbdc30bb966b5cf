/*
 * Serializable address entry of a list, so a whole entry can be put in an Intent.
 */
package com.dorlatro.meijiago.entity.result;

import java.io.Serializable;

public class AddressListResultEntity implements Serializable {

    private String id;
    private String consignee;
    private String mobile;
    /**
     * Region names come as text only, without ids.
     */
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    /**
     * default_address is an int, so when it is never set it reads as 0.
     */
    private int default_address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDefault_address() {
        return default_address;
    }
}
