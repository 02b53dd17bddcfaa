/*
 * Read-only product details: an int id, a name and an H5 URL, each exposed only through a getter.
 */
package com.ixmetia.model;

public class DetailsModel {
    private int productId;
    private String productName;
    private String productH5Url;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductH5Url() {
        return productH5Url;
    }
}
