/*
 * Goods suggestion with goods_id, name, price and one image, all Strings with getters and setters.
 */
package com.dorlatro.meijiago.entity.result;

public class GuessLikeEntity {

    private String goods_id;
    private String goods_name;
    private String shop_price;
    /**
     * Unlike SearchGoodsList, the image here is a plain String rather than a PicturesEntity, so
     * code that shows both must read the image differently.
     */
    private String goods_img;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }
}
