/*
 * Wraps one boolean, isFinsh, given at construction and readable or replaceable through its getter
 * and setter.
 */
package com.ixmetia.event;

public class ToStroeEvent {

    public ToStroeEvent(boolean isFinsh) {
        this.isFinsh = isFinsh;
    }

    public boolean isFinsh() {
        return isFinsh;
    }

    public void setFinsh(boolean finsh) {
        isFinsh = finsh;
    }

    private boolean isFinsh;

}
