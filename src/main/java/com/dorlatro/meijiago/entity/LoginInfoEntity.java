/*
 * Holds a login response: the User, a Session of the same type that BaseRequest carries, and
 * old_user. Only the session has a setter.
 */
package com.dorlatro.meijiago.entity;

public class LoginInfoEntity {

    private User user;
    private Session session;
    private String old_user;

    public User getUser() {
        return user;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public String getOld_user() {
        return old_user;
    }
}
