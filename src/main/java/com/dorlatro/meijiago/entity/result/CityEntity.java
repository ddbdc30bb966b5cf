/*
 * Serializable city node: an id, a name and its AreaEntity list. ProvinceEntity holds a list of
 * these, which gives the chain province to city to area to county.
 */
package com.dorlatro.meijiago.entity.result;

import java.io.Serializable;
import java.util.List;

public class CityEntity implements Serializable {

    private String id;
    private String name;
    private List<AreaEntity> areas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaEntity> getAreas() {
        return areas;
    }
}
