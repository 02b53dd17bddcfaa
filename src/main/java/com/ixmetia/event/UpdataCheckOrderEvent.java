/*
 * Carries a boolean flag, a position and a shiptypeid, all set together by the single constructor;
 * each can be read back and changed afterwards through its getter and setter.
 */
package com.ixmetia.event;

public class UpdataCheckOrderEvent {
    private boolean flag;

    private int position;
    private int shiptypeid;

    public UpdataCheckOrderEvent(boolean flag, int position, int shiptypeid) {
        this.flag = flag;
        this.position = position;
        this.shiptypeid = shiptypeid;
    }

    public int getPosition() {
        return position;
    }

    public int getShiptypeid() {
        return shiptypeid;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShiptypeid(int shiptypeid) {
        this.shiptypeid = shiptypeid;
    }
}
