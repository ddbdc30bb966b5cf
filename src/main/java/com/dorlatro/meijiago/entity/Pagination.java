/*
 * Paging values as Strings. page can only be written, while count can be both set and read back.
 */
package com.dorlatro.meijiago.entity;

public class Pagination {

    private String page;
    private String count;

    public void setPage(String page) {
        this.page = page;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
