/*
 * Carries an int Sy and a boolean Flag; the three constructors set one or both, and a field a
 * constructor leaves unset stays 0 or false.
 */
package com.ixmetia.event;

public class TabEvent {
    private int Sy;

    public TabEvent(int sy) {
        Sy = sy;
    }

    private boolean Flag;

    public TabEvent(boolean flag) {
        Flag = flag;
    }

    public TabEvent(boolean flag, int sy) {
        Sy = sy;
        Flag = flag;
    }

    public int getSy() {
        return Sy;
    }

    public void setSy(int sy) {
        Sy = sy;
    }

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        Flag = flag;
    }
}
