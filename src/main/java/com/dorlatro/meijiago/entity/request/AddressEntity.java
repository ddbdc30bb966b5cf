/*
 * Serializable shipping address held by RequestAddAddress and RequestEditAddress. Most location
 * fields can only be written here, while consignee, mobile and address can also be read back.
 */
package com.dorlatro.meijiago.entity.request;

import java.io.Serializable;

public class AddressEntity implements Serializable {

    private String consignee;
    private String mobile;
    private String tel;
    private String zipcode;
    /**
     * country, province, city and district are separate Strings, and nothing here checks that they
     * belong together.
     */
    private String country;
    private String province;
    private String city;
    private String district;
    private String address;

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

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Prints every field for logging.
     */
    @Override
    public String toString() {
        // String concatenation turns an unset field into the text null, for example
        // consignee='null'. The method therefore never throws because of a missing value.
        return "AddressEntity{" +
                "consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tel='" + tel + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
