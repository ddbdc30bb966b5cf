/*
 * A request holding the session and the goods_id String of the goods to collect.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestCollect extends BaseRequest {

    private String goods_id;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
