/*
 * Generic wrapper pairing a Status with a list of typed data items.
 */
package com.dorlatro.meijiago.entity;

import java.util.List;

public class BaseResponseEntity<T> {
    public Status status;
    public List<T> data;
}
