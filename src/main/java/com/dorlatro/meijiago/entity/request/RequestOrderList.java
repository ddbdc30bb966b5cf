/*
 * A request holding the session, an order type String and a Pagination. The type selects the list
 * and the Pagination selects the page.
 */
package com.dorlatro.meijiago.entity.request;

import com.dorlatro.meijiago.entity.Pagination;

public class RequestOrderList extends BaseRequest {

    private String type;
    private Pagination pagination;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
