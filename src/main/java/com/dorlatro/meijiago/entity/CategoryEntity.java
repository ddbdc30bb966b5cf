/*
 * Category record with a name, description and two logo fields, holding its sub-categories as a
 * list of Children; it extends the raw BaseResponseEntity, so it also inherits status and an
 * untyped data list.
 */
package com.dorlatro.meijiago.entity;

import java.util.List;

public class CategoryEntity extends BaseResponseEntity {
    public String id;
    public String name;
    public String desc;
    public String logo_off;
    public String logo;

    public class Children {
        public String id;
        public String name;
        public String desc;
        public String logo;
        public String logo_off;
    }

    public List<Children> children;
}
