/*
 * Read-only pair of phone and token strings, each with a getter.
 */
package com.ixmetia.model;

public class JGModel {
    private String phone;
    private String token;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
