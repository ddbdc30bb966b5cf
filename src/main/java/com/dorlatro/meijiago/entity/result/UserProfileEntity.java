/*
 * Profile fields alias, sex and head_img, all Strings. sex is raw text, and only head_img can be
 * replaced.
 */
package com.dorlatro.meijiago.entity.result;

public class UserProfileEntity {

    private String alias;
    private String sex;
    private String head_img;

    public String getAlias() {
        return alias;
    }

    public String getSex() {
        return sex;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
