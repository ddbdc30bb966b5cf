/*
 * Full detail of one order as nested records: OrderInfo with ids, statuses, payment and time; a
 * list of OrderSon sub-orders, each holding its own GoodsList lines; one AddressList delivery
 * address; and an Order_discount block of fees, totals and formatted amounts. Almost every value
 * is a String, numeric ones included, so any arithmetic needs parsing first. Only the outer class
 * and OrderInfo override toString; the other nested classes keep the default Object.toString.
 */
package com.dorlatro.meijiago.entity.result;

public class OrderInfoResult {

    /**
     * Despite List in its name this holds a single address, and the outer address_list field is
     * one AddressList, not a collection.
     */
    public static class AddressList {
        public String address;
        public String city_name;
        public String consignee;
        public String mobile;
        public String province_name;
        public String city;
        public String country;
        public String country_name;
        public String district;
        public String district_name;
        public String province;
    }

    /**
     * One goods line of a sub-order, with price, subtotal, quantity, attributes and comment_status
     * all kept as Strings.
     */
    public static class GoodsList {
        public String goods_id;
        public String store_name;
        public String store_cd;
        public String is_gift;
        public String goods_thumb;
        public String goods_price;
        public String original_img;
        public String goods_img;
        public String subtotal;
        public String goods_attr;
        public String is_real;
        public String extension_code;
        public String parent_id;
        public String rec_id;
        public String market_price;
        public String goods_attr_id;
        public String product_id;
        public String goods_name;
        public String discount;
        public String goods_number;
        public String send_number;
        public String order_id;
        public String vend_id;
        public String discount_desc;
        public String goods_sn;
        public String item_id;
        public String comment_status;
    }

    /**
     * A sub-order with its own serial, statuses and time, plus the goods lines it contains.
     */
    public static class OrderSon {
        public String order_sn;
        public java.util.List<GoodsList> goods_list;
        public String order_status;
        public String order_id;
        public String shipping_status;
        public String order_time;
    }

    public static class OrderInfo {
        public String order_id;
        public String order_sn;
        public String user_id;
        public String mj_order_id;
        public String shipping_status;
        public String order_status;
        public String pay_id;
        public String pay_name;
        /**
         * Builds a field=value text in a fixed order, with order_time, declared below, placed
         * last; any null field prints as null.
         */
        @Override
        public String toString() {
            return "OrderInfo{" +
                    "order_id='" + order_id + '\'' +
                    ", order_sn='" + order_sn + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", mj_order_id='" + mj_order_id + '\'' +
                    ", shipping_status='" + shipping_status + '\'' +
                    ", order_status='" + order_status + '\'' +
                    ", pay_id='" + pay_id + '\'' +
                    ", pay_name='" + pay_name + '\'' +
                    ", order_time='" + order_time + '\'' +
                    '}';
        }

        public String order_time;
    }

    /**
     * Money breakdown of the order; many amounts come both raw and in a _formated or formated_
     * variant, held as separate Strings with no link between them.
     */
    public static class Order_discount {
        public String card_fee;
        public String pay_fee;
        public String pack_fee;
        public String market_price_formated;
        public String saving_formated;
        public String cod_fee;
        public String shipping_fee;
        public String gift_amount;
        public String surplus_formated;
        public String saving;
        public String goods_price_formated;
        public String card_fee_formated;
        public String surplus;
        public String tax_formated;
        public String tax;
        public String market_price;
        public String save_rate;
        public String will_get_bonus;
        public String formated_goods_price;
        public String shipping_insure_formated;
        public String real_goods_count;
        public String bonus_formated;
        public String goods_price;
        public String will_get_integral;
        public String pack_fee_formated;
        public String bonus;
        public String shipping_insure;
        public String amount;
        public String integral;
        public String amount_formated;
        public String pay_fee_formated;
        public String discount;
        public String integral_formated;
        public String formated_market_price;
        public String shipping_fee_formated;
        public String integral_money;
        /**
         * ecshop_discount_desc carries the itemised list and its total, while ecshop_discount
         * below is a separate String value.
         */
        public Ecshop_discount_desc ecshop_discount_desc;
        public String ecshop_discount;
        public String formated_saving;
    }

    public static class Ecshop_discount_desc {
        public java.util.List<List> list;
        public String total_discount;
    }

    /**
     * This List shadows java.util.List inside the class, so the list fields here spell out
     * java.util.List.
     */
    public static class List {
        public String name;
        public String discount;
    }

    public OrderInfo order_info;
    public java.util.List<OrderSon> order_son;
    public AddressList address_list;
    public Order_discount order_discount;

    /**
     * order_son prints through the list's own toString, but address_list and order_discount print
     * as the default class-and-hash text because their classes do not override toString.
     */
    @Override
    public String toString() {
        return "OrderInfoResult{" +
                "order_info=" + order_info +
                ", order_son=" + order_son +
                ", address_list=" + address_list +
                ", order_discount=" + order_discount +
                '}';
    }
}
