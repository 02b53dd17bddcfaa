/*
 * Holds two integers, uiType and ab, which the indexui request returns wrapped in BaseBean.
 */
package com.ixmetia.model;

public class ABModel {

    private int uiType;
    private int ab;

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getAb() {
        return ab;
    }

    public void setAb(int ab) {
        this.ab = ab;
    }
}
