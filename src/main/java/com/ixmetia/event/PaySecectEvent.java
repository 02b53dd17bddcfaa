/*
 * Holds a ship string and an int shippingTime, set only through setters; until then they read as
 * null and 0.
 */
package com.ixmetia.event;

public class PaySecectEvent {
    private String ship;

    private int shippingTime;

    public String getShip() {
        return ship;
    }

    public int getShippingTime() {
        return shippingTime;
    }

    public void setShip(String ship) {
        this.ship = ship;
    }

    public void setShippingTime(int shippingTime) {
        this.shippingTime = shippingTime;
    }
}
