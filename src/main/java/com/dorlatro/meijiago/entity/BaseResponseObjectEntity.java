/*
 * Generic wrapper pairing a Status with one typed data object rather than a list.
 */
package com.dorlatro.meijiago.entity;

public class BaseResponseObjectEntity<T> {
    public Status status;
    public T data;
}
