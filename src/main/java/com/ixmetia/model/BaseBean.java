/*
 * Generic response wrapper holding a numeric code, a message and typed data.
 */
package com.ixmetia.model;

public class BaseBean<T> {
    public int code ;
    public String  message ;
    public T data ;
}
