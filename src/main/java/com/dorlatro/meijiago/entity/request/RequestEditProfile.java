/*
 * Profile-edit request that nests one UserInfo block of user details, all held as Strings, inside
 * the BaseRequest fields.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestEditProfile extends BaseRequest {
    public static class UserInfo {
        public String id;
        public String alias;
        public String mobile_phone;
        public String birthday;
        public String office_phone;
        public String sex;
        public String qq;
        public String msn;
        public String head_img;
    }

    public UserInfo userinfo;
}
