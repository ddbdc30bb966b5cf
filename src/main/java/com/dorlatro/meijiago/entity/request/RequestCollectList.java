/*
 * A request holding the session and a Pagination whose page and count Strings carry the paging.
 */
package com.dorlatro.meijiago.entity.request;

import com.dorlatro.meijiago.entity.Pagination;

public class RequestCollectList extends BaseRequest {

    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
