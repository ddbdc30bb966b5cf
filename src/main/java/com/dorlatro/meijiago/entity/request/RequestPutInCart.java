/*
 * A request holding the session plus goods_id, number, item_id and one_step_buy, all Strings.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestPutInCart extends BaseRequest {

    private String goods_id;
    /**
     * number is a count held as text, so the caller converts it to a String before setting it.
     * Like one_step_buy, it can only be written.
     */
    private String number;
    private String item_id;
    private String one_step_buy;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setOne_step_buy(String one_step_buy) {
        this.one_step_buy = one_step_buy;
    }
}
