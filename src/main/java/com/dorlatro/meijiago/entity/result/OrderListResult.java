/*
 * Serializable entry for one order in an order list: order id, serial, time and total fee,
 * formatted shipping, bonus and integral figures, an OrderInfo payment block, and the Goods_list
 * lines, each with a PicturesEntity image. The nested classes implement Serializable too, which
 * the whole object graph needs in order to serialize, provided PicturesEntity does as well.
 */
package com.dorlatro.meijiago.entity.result;

import com.dorlatro.meijiago.entity.PicturesEntity;

import java.io.Serializable;
import java.util.List;

public class OrderListResult implements Serializable {
    public static class OrderInfo implements Serializable {
        public String subject;
        public String desc;
        public String order_sn;
        public String order_amount;
        public String order_id;
        public String pay_code;
        public String pay_online;
    }

    public static class Goods_list implements Serializable {
        public String name;
        public String formated_shop_price;
        public String subtotal;
        public String goods_id;
        public String goods_number;
        public PicturesEntity img;
        public String comment_status;
    }

    public String order_id;

    public OrderInfo order_info;
    public List<Goods_list> goods_list;

    public String order_sn;
    public String order_time;
    public String total_fee;

    public String formated_shipping_fee;
    public String formated_bonus;
    public String formated_integral_money;
}
