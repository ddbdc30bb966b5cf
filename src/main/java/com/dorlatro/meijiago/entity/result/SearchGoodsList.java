/*
 * Serializable goods entry with goods_id, name, price and a PicturesEntity image.
 * CollectListResult extends it without changes, so collected goods share the same fields.
 */
package com.dorlatro.meijiago.entity.result;

import com.dorlatro.meijiago.entity.PicturesEntity;

import java.io.Serializable;

public class SearchGoodsList implements Serializable {

    private String goods_id;
    private String name;
    /**
     * The price is a String and must be parsed before it can be used in any arithmetic.
     */
    private String shop_price;
    /**
     * A nested object that holds both url and thumb, and it stays null when it is never set.
     */
    private PicturesEntity img;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public PicturesEntity getImg() {
        return img;
    }

    public void setImg(PicturesEntity img) {
        this.img = img;
    }
}
