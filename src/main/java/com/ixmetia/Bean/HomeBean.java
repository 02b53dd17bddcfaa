/*
 * Holds an int id and a name, each read only through a getter.
 */
package com.ixmetia.Bean;

public class HomeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
