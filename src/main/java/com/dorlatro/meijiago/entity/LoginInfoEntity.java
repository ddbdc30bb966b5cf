package com.dorlatro.meijiago.entity;

public class LoginInfoEntity {

    private User user;
    private Session session;
    private String old_user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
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

    public void setOld_user(String old_user) {
        this.old_user = old_user;
    }
}
