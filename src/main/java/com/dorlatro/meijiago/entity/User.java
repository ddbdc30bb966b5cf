/*
 * User profile: name, head image, vip flag, rank name, points and the per-state order counts in
 * OrderNum.
 */
package com.dorlatro.meijiago.entity;

public class User {

    private String name;
    private String head_img;
    /**
     * is_vip and pay_points are Strings, so tests and sums need parsing first.
     */
    private String is_vip;
    private String rank_name;
    private String pay_points;
    /**
     * Stays null when it is never set, so callers must check it before reading counts through it.
     */
    private OrderNum order_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getPay_points() {
        return pay_points;
    }

    public OrderNum getOrder_num() {
        return order_num;
    }
}
