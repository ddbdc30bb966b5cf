/*
 * Serializable pair of image strings, url and thumb, so it can go into an Intent or Bundle. Only
 * thumb has a setter.
 */
package com.dorlatro.meijiago.entity;

import java.io.Serializable;

public class PicturesEntity implements Serializable {

    private String url;
    private String thumb;

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
