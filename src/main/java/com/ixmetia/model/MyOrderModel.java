/*
 * Holds a list of DataListBean product rows under dataList, exposed through one getter with no
 * setter.
 */
package com.ixmetia.model;

import java.util.List;

public class MyOrderModel {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One row: product id, name, icon URL, maximum loan amount as an int and daily loan rate as a
     * double, all read through getters.
     */
    public static class DataListBean {
        private int productId;
        private String productName;
        private String productIconUrl;
        private int maxLoanAmount;
        private double dayLoanRate;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductIconUrl() {
            return productIconUrl;
        }

        public int getMaxLoanAmount() {
            return maxLoanAmount;
        }

        public double getDayLoanRate() {
            return dayLoanRate;
        }
    }
}
