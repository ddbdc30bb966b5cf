/*
 * One specification group: a count String and a list of ValueEntity options. value stays null
 * until it is filled.
 */
package com.dorlatro.meijiago.entity;

import java.util.List;

public class SpecificationEntity {

    private String count;
    private List<ValueEntity> value;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ValueEntity> getValue() {
        return value;
    }
}
