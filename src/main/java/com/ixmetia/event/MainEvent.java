/*
 * Holds no state, so an instance carries meaning only through its class.
 */
package com.ixmetia.event;

public class MainEvent {
    public MainEvent() {
    }
}
