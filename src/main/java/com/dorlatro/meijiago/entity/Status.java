/*
 * Status block of a response. succeed and error_code are ints that read 0 when unset, and
 * error_desc is text. All three are read-only.
 */
package com.dorlatro.meijiago.entity;

public class Status {

    private int succeed;
    private int error_code;
    private String error_desc;

    public int getSucceed() {
        return succeed;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_desc() {
        return error_desc;
    }
}
