/*
 * Read-only banner item holding an image URL and a link URL as Strings.
 */
package com.dorlatro.meijiago.entity.result;

public class ActivityBannerResult {

    private String img_url;
    private String link_url;

    public String getImg_url() {
        return img_url;
    }

    public String getLink_url() {
        return link_url;
    }
}
