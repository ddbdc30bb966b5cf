/*
 * Fee breakdown for an order: raw and formatted goods amount, discount, bonus, bonus_kill, order
 * total and integral, plus an Ecshop_discount with its itemised discount entries.
 */
package com.dorlatro.meijiago.entity.result;

public class GetFeeInfoResult {

    public static class Ecshop_discount {
        public int total_discount;
        public java.util.List<List> list;
    }

    /**
     * This nested List shadows java.util.List inside the class, which is why Ecshop_discount
     * spells out java.util.List for its own list field.
     */
    public static class List {
        public String name;
        public String discount;
    }

    public String goods_amount;
    public String discount;
    public int bonus;
    public String bonus_kill;
    public String order_amount;
    public String formated_goods_amount;
    public String formated_discount;
    public String formated_bonus;
    public String formated_bonus_kill;
    public String formated_order_amount;
    public int integral;
    public String formated_integral;
    public Ecshop_discount ecshop_discount;
}
