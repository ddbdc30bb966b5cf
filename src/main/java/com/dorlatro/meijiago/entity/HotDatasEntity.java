/*
 * Describes one goods entry as strings: id, name, brief, price and three separate image strings
 * (thumb, goods_img, original_img).
 */
package com.dorlatro.meijiago.entity;

public class HotDatasEntity {

    private String id;
    private String name;
    private String brief;
    /**
     * The price is text, so it has to be parsed before it can be compared or added.
     */
    private String shop_price;
    private String thumb;
    private String goods_img;
    private String original_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    /**
     * original_img has only a getter, so callers can read it but cannot replace it.
     */
    public String getOriginal_img() {
        return original_img;
    }
}
