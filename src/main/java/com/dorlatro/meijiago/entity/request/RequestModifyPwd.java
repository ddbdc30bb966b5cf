/*
 * A request holding the session plus old_password and new_password. Both fields can only be
 * written, so only a serializer reads them back.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestModifyPwd extends BaseRequest {

    private String old_password;
    private String new_password;

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
