package com.ixmetia.event;

/**
 * Asks MainActivity to open a product: its id, H5 url and name.
 */
public class SubmitEvent {
    private int productId;
    private String h5Url;
    private String name;

    public SubmitEvent(int productId, String h5Url, String name) {
        this.productId = productId;
        this.h5Url = h5Url;
        this.name = name;
    }

    public int getProductId() {
        return productId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getName() {
        return name;
    }
}
