/*
 * Category with a read-only cid and a name that can be replaced.
 */
package com.dorlatro.meijiago.entity.result;

public class TopCategoryEntity {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
