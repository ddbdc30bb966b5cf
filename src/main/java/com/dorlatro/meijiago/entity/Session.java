/*
 * Holds sid and uid. With no accessors, these fields are reached only through reflection.
 */
package com.dorlatro.meijiago.entity;

public class Session {

    private String sid;
    private String uid;
}
