/*
 * Root of the region tree: a list of CityEntity with no id or name of its own.
 */
package com.dorlatro.meijiago.entity.result;

import java.io.Serializable;
import java.util.List;

public class ProvinceEntity implements Serializable {

    private List<CityEntity> cities;

    public List<CityEntity> getCities() {
        return cities;
    }
}
