/*
 * Holds phone_number, sm_code, password and resetpasswd for a registration or reset call; unlike
 * most request classes shown it does not extend BaseRequest, so it carries none of that class's
 * fields, and every field stays null until its setter is called.
 */
package com.dorlatro.meijiago.entity.request;

public class RequestRegister {

    private String phone_number;
    private String sm_code;
    private String password;
    private String resetpasswd;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getSm_code() {
        return sm_code;
    }

    public void setSm_code(String sm_code) {
        this.sm_code = sm_code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getResetpasswd() {
        return resetpasswd;
    }

    public void setResetpasswd(String resetpasswd) {
        this.resetpasswd = resetpasswd;
    }
}
