/*
 * Read-only order counts per state (await_pay, await_ship, shipped, in_service, finished). They
 * are Strings, so a caller must parse them before comparing or adding.
 */
package com.dorlatro.meijiago.entity;

public class OrderNum {

    private String await_pay;
    private String await_ship;
    private String shipped;
    private String in_service;
    private String finished;

    public String getAwait_pay() {
        return await_pay;
    }

    public String getAwait_ship() {
        return await_ship;
    }

    public String getShipped() {
        return shipped;
    }

    public String getIn_service() {
        return in_service;
    }

    public String getFinished() {
        return finished;
    }
}
