/*
 * Home advert item with a type String, a content String and a PicturesEntity. It does not extend
 * BaseRequest, so it carries no session, and pict has no setter.
 */
package com.dorlatro.meijiago.entity.request;

import com.dorlatro.meijiago.entity.PicturesEntity;

public class RequestHomeAdEntity {

    private String type;
    private String content;
    private PicturesEntity pict;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PicturesEntity getPict() {
        return pict;
    }
}
