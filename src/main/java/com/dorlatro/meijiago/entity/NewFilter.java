/*
 * Search filter that is only written: keywords, category id, sort field and order flag, all
 * Strings. With no getters here, the fields are reached only by reflection, for example by a JSON
 * serializer.
 */
package com.dorlatro.meijiago.entity;

public class NewFilter {

    private String keywords;
    private String category_id;
    private String sort_by;
    private String order_flag;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setSort_by(String sort_by) {
        this.sort_by = sort_by;
    }

    public void setOrder_flag(String order_flag) {
        this.order_flag = order_flag;
    }
}
