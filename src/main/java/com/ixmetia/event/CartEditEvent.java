/*
 * Wraps one boolean, fixed at construction; isUpdata reads it and setUpdata replaces it.
 */
package com.ixmetia.event;

public class CartEditEvent {
    public CartEditEvent(boolean isUpdata) {
        this.isUpdata = isUpdata;
    }

    private boolean isUpdata;

    public boolean isUpdata() {
        return isUpdata;
    }

    public void setUpdata(boolean updata) {
        isUpdata = updata;
    }
}
