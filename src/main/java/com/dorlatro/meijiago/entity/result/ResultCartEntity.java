/*
 * Cart contents: the goods lines, one Ecshop_discount with an int amount and a description, and a
 * Total block of prices, savings, item counts and goods_amount as a double.
 */
package com.dorlatro.meijiago.entity.result;

import com.dorlatro.meijiago.entity.PicturesEntity;

import java.io.Serializable;
import java.util.List;

public class ResultCartEntity implements Serializable {
    /**
     * Unlike its static siblings, Goods_list is an inner class, so each instance holds a reference
     * to an enclosing ResultCartEntity, and serializing an instance serializes that enclosing cart
     * too.
     */
    public class Goods_list implements Serializable {
        public String goods_id;
        public String goods_sn;
        public String goods_name;
        public String goods_number;
        public String goods_price;
        public String market_price;
        public String subtotal;
        public String goods_img;
        public String original_img;
        public String parent_id;
        public String is_gift;
        public String goods_attr_id;
        public String goods_attr;
        public String is_real;
        public String extension_code;
        public String is_shipping;
        public String item_id;
        public String rec_id;
        public String rec_type;
        public PicturesEntity img;
        public String pid;
        public String can_handsel;
    }

    public static class Ecshop_discount implements Serializable {
        public int discount;
        public String desc;
    }

    public static class Total implements Serializable {
        public String market_price;
        public String saving;
        public String goods_price;
        public int real_goods_count;
        public int virtual_goods_count;
        public String save_rate;
        /**
         * goods_amount is a double while the other prices in Total are Strings, so mixing them
         * needs parsing first.
         */
        public double goods_amount;
    }

    public List<Goods_list> goods_list;
    public Ecshop_discount ecshop_discount;
    public Total total;
}
