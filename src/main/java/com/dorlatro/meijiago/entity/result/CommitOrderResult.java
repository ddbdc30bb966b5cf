/*
 * Result of committing an order: order id, order serial and Mj_Ord_Id at top level, plus an
 * Order_info block with subject, amount, description and pay_code.
 */
package com.dorlatro.meijiago.entity.result;

import java.io.Serializable;

public class CommitOrderResult implements Serializable {
    public int order_id;
    public String order_sn;
    public String Mj_Ord_Id;

    public Order_info order_info;

    public static class Order_info implements Serializable {
        public int order_id;
        public String order_sn;
        public String subject;
        public String order_amount;
        public String desc;
        public String pay_code;

    }
}
