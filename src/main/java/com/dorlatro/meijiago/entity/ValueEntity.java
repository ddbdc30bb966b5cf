/*
 * One option of a specification: item_id, label and qty, all Strings. Only item_id can be
 * replaced.
 */
package com.dorlatro.meijiago.entity;

public class ValueEntity {

    private String item_id;
    private String label;
    private String qty;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getLabel() {
        return label;
    }

    public String getQty() {
        return qty;
    }
}
