/*
 * Search request pairing a NewFilter with a Pagination; it does not extend BaseRequest, and both
 * parts stay null until their setters are called.
 */
package com.dorlatro.meijiago.entity.request;

import com.dorlatro.meijiago.entity.NewFilter;
import com.dorlatro.meijiago.entity.Pagination;

public class RequestSearch {

    /**
     * 筛选信息
     */
    private NewFilter newfilter;

    /**
     * pagination
     */
    private Pagination pagination;

    public NewFilter getNewfilter() {
        return newfilter;
    }

    public void setNewfilter(NewFilter newfilter) {
        this.newfilter = newfilter;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

}
