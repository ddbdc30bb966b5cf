/*
 * Parent of the request bodies that carry a login Session. Subclasses add their own fields beside
 * it.
 */
package com.dorlatro.meijiago.entity.request;

import com.dorlatro.meijiago.entity.Session;

public class BaseRequest {

    private Session session;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
