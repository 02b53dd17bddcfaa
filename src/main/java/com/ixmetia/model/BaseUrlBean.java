/*
 * Carries a phone string and an int type, set only through setters.
 */
package com.ixmetia.model;

public class BaseUrlBean {
    private String phone;
    private int type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
