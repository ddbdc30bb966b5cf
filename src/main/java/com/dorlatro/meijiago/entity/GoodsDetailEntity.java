/*
 * Holds the details of one goods item: name, two prices, a shipping flag, a collected value, a
 * picture list, a main image and a specification list. Each SpecificationEntity holds ValueEntity
 * options that carry item ids.
 */
package com.dorlatro.meijiago.entity;

import java.util.List;

public class GoodsDetailEntity {

    private String id;
    private String goods_name;
    /**
     * Both prices are kept as Strings, so callers must parse them before doing any arithmetic.
     */
    private String shop_price;
    private String meijia_vip_price;
    private String is_shipping;
    /**
     * This is the only int field, so when it is never set it reads as 0 rather than null.
     */
    private int collected;
    /**
     * The list getters return the stored list itself. Callers that change that list therefore
     * change this entity, and they get null when the list was never set.
     */
    private List<PicturesEntity> pictures;
    private List<SpecificationEntity> specification;
    private PicturesEntity img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMeijia_vip_price() {
        return meijia_vip_price;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public List<PicturesEntity> getPictures() {
        return pictures;
    }

    public List<SpecificationEntity> getSpecification() {
        return specification;
    }

    public void setSpecification(List<SpecificationEntity> specification) {
        this.specification = specification;
    }

    public PicturesEntity getImg() {
        return img;
    }

    public void setImg(PicturesEntity img) {
        this.img = img;
    }
}
