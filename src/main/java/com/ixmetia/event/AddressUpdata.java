/*
 * Wraps a single boolean flag, set at construction and changeable afterwards through its setter.
 */
package com.ixmetia.event;

public class AddressUpdata {
    public AddressUpdata(boolean updata) {
        this.updata = updata;
    }

    private boolean updata;

    public boolean isUpdata() {
        return updata;
    }

    public void setUpdata(boolean updata) {
        this.updata = updata;
    }
}
