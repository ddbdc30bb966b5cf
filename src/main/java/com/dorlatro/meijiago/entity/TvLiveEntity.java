/*
 * Holds a single read-only cur_date String, kept as raw text with no date parsing.
 */
package com.dorlatro.meijiago.entity;

public class TvLiveEntity {

    private String cur_date;

    public String getCur_date() {
        return cur_date;
    }
}
