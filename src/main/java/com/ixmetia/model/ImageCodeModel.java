/*
 * Holds an image code string and its matching key, exposed through plain getters and setters.
 */
package com.ixmetia.model;

public class ImageCodeModel {
    private String imgCode;
    private String key;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
