/*
 * Serializable holder of three chosen region names (province, city and district) as plain Strings.
 * It keeps names only, not the ids that CityEntity, AreaEntity and CountyEntity carry.
 */
package com.dorlatro.meijiago.entity;

import java.io.Serializable;

public class ProvinceCityDistrictEntity implements Serializable {

    private String provinceName;
    private String cityName;
    private String districtName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
