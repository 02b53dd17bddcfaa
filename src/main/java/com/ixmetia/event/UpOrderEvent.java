/*
 * Pairs a list position with an int order-status flag, and getStatusString turns that flag into a
 * Chinese display label.
 */
package com.ixmetia.event;

public class UpOrderEvent {
    private int flag;

    private int position;

    public UpOrderEvent(int position, int flag) {
        this.position = position;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Each flag from 0 through 7 maps to its own fixed label, from awaiting payment at 0 to the
     * after-sale request at 7; any other value, such as -1 or 8, falls to the default error label
     * instead of throwing.
     */
    public String getStatusString() {
        String status;
        switch (flag) {
            case 0:
                status = "等待付款";
                break;
            case 1:
                status = "已确认";
                break;
            case 2:
                status = "已支付";
                break;
            case 3:
                status = "已发货";
                break;
            case 4:
                status = "已收货";
                break;
            case 5:
                status = "已完成";
                break;
            case 6:
                status = "已取消";
                break;
            case 7:
                status = "交易完成申请售后";
                break;

            default:
                status = "状态错误";
        }
        return status;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
