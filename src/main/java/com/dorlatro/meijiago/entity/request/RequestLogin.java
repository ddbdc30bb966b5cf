/*
 * Login body with phone_number and password as plain Strings. It does not extend BaseRequest, so
 * it carries no session.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestLogin {

    private String phone_number;
    private String password;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
