/*
 * Checkout data for an order before payment: available bonuses, the consignee address, cart goods
 * lines, invoice content choices, payment and shipping options, and the user's integral figures
 * and limits. Every nested record implements Serializable, so the whole graph can be serialized
 * together. Values are mostly Strings, with a few ints such as counts, pay_fee and flags.
 */
package com.dorlatro.meijiago.entity.result;

import java.io.Serializable;
import java.util.List;

public class OrderPayResultEntity implements Serializable {

    /**
     * One bonus record with its type, money, minimum and maximum amounts and validity dates as
     * Strings; BonusEntity reuses this class for its own list.
     */
    public static class BounusList implements Serializable {
        public String bonus_id;
        public String bonus_type_id;
        public String bonus_sn;
        public String user_id;
        public String used_time;
        public String order_id;
        public String emailed;
        public String min_amount;
        public String max_amount;
        public String type_id;
        public String type_name;
        public String type_money;
        public String min_goods_amount;
        public String use_start_date;
        public String use_end_date;
        public String send_start_date;
        public String send_end_date;
        public String send_type;
        public String upgrade_user_id;
        public String bonus_money_formated;
        public String camp_on_time;
    }

    /**
     * count is stored separately from list and is not checked against its size.
     */
    public static class Bonus implements Serializable {
        public int count;
        public List<BounusList> list;
    }

    /**
     * A delivery address; Addr_id and id are both present as separate fields.
     */
    public static class Consignee implements Serializable {
        public String Addr_id;
        public String id;
        public String consignee;
        public String email;
        public String country;
        public String province;
        public String province_name;
        public String city;
        public String city_name;
        public String district;
        public String district_name;
        public String address;
        public String address_name;
        public String zipcode;
        public String tel;
        public String mobile;
        public String sign_building;
        public String best_time;
        public String country_name;
    }

    public static class DiscountList implements Serializable {
        public String name;
        public String discount;
    }

    /**
     * Itemised discounts with an int total; the total is not computed from the list here.
     */
    public static class Ecshop_discount implements Serializable {
        public int total_discount;
        public List<DiscountList> list;
    }

    public static class Goods_list implements Serializable {
        public String rec_id;
        public String goods_id;
        public String goods_sn;
        public String goods_name;
        public String goods_number;
        public String goods_price;
        public String market_price;
        public String subtotal;
        public String formated_goods_price;
        public String formated_market_price;
        public String formated_subtotal;
        public String goods_thumb;
        public String parent_id;
        public String is_gift;
        public String goods_attr;
        public String is_real;
        public String is_shipping;
        public String extension_code;
        public String user_id;
    }

    /**
     * One invoice content option as an int id with its text value.
     */
    public static class InvContentList implements Serializable {
        public int id;
        public String value;
    }

    /**
     * pay_fee is an int while format_pay_fee is its text form, and nothing keeps the two in step.
     */
    public static class Payment_list implements Serializable {
        public String format_pay_fee;
        public String pay_code;
        public String is_cod;
        public String pay_id;
        public String pay_name;
        public int pay_fee;

    }

    /**
     * flag is an int marker alongside a text description; its allowed values are not defined in
     * this class.
     */
    public static class Quarter_discount implements Serializable{
        public String desc;
        public int flag;
    }

    public static class Shipping_list implements Serializable {
        public String shipping_id;
        public String shipping_name;
        public String support_cod;
        public String shipping_code;
        public String shipping_fee;
        public String free_money;
        public String insure;
        public String insure_formated;
        public String format_shipping_fee;
    }

    public Bonus bonus;
    public Consignee consignee;
    public List<Goods_list> goods_list;
    public List<InvContentList> inv_content_list;
    public List<Payment_list> payment_list;
    public List<Shipping_list> shipping_list;
    /**
     * integral and your_integral are Strings, while allow_use_bonus and order_max_integral are
     * ints, so comparing them needs conversion.
     */
    public String integral;
    public String your_integral;
    public int allow_use_bonus;
    public int order_max_integral;

}
