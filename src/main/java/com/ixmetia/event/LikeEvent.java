/*
 * Wraps one int, Tingle, given at construction and readable or replaceable through its accessors.
 */
package com.ixmetia.event;

public class LikeEvent {
    public LikeEvent(int tingle) {
        Tingle = tingle;
    }

    private int Tingle;

    public int getTingle() {
        return Tingle;
    }

    public void setTingle(int tingle) {
        Tingle = tingle;
    }
}
