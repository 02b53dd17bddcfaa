package com.ixmetia.base;

/**
 * JSON body of the calls that post one: the product of an apply click, or a feedback text.
 */
public class JsonBean {
    private Integer productId;
    private String content;

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
