/*
 * Holds a single message string that can be read and replaced.
 */
package com.dorlatro.meijiago.entity;

public class RegCodeEntity {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
