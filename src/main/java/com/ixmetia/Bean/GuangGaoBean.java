/*
 * Holds one ad product H5 URL string, read only through its getter.
 */
package com.ixmetia.Bean;

public class GuangGaoBean {
    private String adProductH5Url;

    public String getAdProductH5Url() {
        return adProductH5Url;
    }
}
