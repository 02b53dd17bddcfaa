/*
 * Mutable holder for a phone string and a token string, each read and written through plain
 * accessors.
 */
package com.ixmetia.model;

public class Person {
    private String phone;
    private String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
