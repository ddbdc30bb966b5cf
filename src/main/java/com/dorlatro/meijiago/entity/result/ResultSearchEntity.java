/*
 * Search result holding a cat_banner string and the list of SearchGoodsList matches, both reached
 * through plain getters and setters and null until set.
 */
package com.dorlatro.meijiago.entity.result;

import java.io.Serializable;
import java.util.List;

public class ResultSearchEntity implements Serializable {

    private String cat_banner;
    private List<SearchGoodsList> goods_list;

    public String getCat_banner() {
        return cat_banner;
    }

    public void setCat_banner(String cat_banner) {
        this.cat_banner = cat_banner;
    }

    public List<SearchGoodsList> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<SearchGoodsList> goods_list) {
        this.goods_list = goods_list;
    }
}
