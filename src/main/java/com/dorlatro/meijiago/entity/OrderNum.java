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

    public void setAwait_pay(String await_pay) {
        this.await_pay = await_pay;
    }

    public String getAwait_ship() {
        return await_ship;
    }

    public void setAwait_ship(String await_ship) {
        this.await_ship = await_ship;
    }

    public String getShipped() {
        return shipped;
    }

    public void setShipped(String shipped) {
        this.shipped = shipped;
    }

    public String getIn_service() {
        return in_service;
    }

    public void setIn_service(String in_service) {
        this.in_service = in_service;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }
}
