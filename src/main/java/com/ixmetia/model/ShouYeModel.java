/*
 * Data holder for one home-page response: a list of hot products, a recommend block of four slots
 * and a list of ad entries. The outer class, RecommendBean and FieldBean have getters only, so
 * nothing in this code fills them; HotProductListBean and ABListBean also have setters. Every list
 * or bean field stays null until something assigns it.
 */
package com.ixmetia.model;

import java.util.List;

public class ShouYeModel {
    /**
     * The getters return these references as they are, so a caller that changes a returned list
     * changes the one held here.
     */
    private List<HotProductListBean> hotProductList;
    private RecommendBean recommend;
    private List<ABListBean> adList;

    public List<HotProductListBean> getHotProductList() {
        return hotProductList;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public List<ABListBean> getAdList() {
        return adList;
    }

    /**
     * productId is an int here while FieldBean holds its productId as a String, so matching a slot
     * to a hot product needs a conversion.
     */
    public static class HotProductListBean {
        private int productId;
        private String productName;
        private String productIconUrl;
        private String productH5Url;
        /**
         * The term is kept as a String and the daily rate as a double; nothing here parses, rounds
         * or formats them.
         */
        private String loanTerm;
        private double dayLoanRate;
        private String productSellPoint;
        /**
         * Both amounts default to 0 when never set, and nothing here checks that minLoanAmount is
         * at most maxLoanAmount.
         */
        private int maxLoanAmount;
        private int minLoanAmount;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductIconUrl() {
            return productIconUrl;
        }

        public void setProductIconUrl(String productIconUrl) {
            this.productIconUrl = productIconUrl;
        }

        public String getProductH5Url() {
            return productH5Url;
        }

        public void setProductH5Url(String productH5Url) {
            this.productH5Url = productH5Url;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public void setLoanTerm(String loanTerm) {
            this.loanTerm = loanTerm;
        }

        public double getDayLoanRate() {
            return dayLoanRate;
        }

        public void setDayLoanRate(double dayLoanRate) {
            this.dayLoanRate = dayLoanRate;
        }

        public String getProductSellPoint() {
            return productSellPoint;
        }

        public void setProductSellPoint(String productSellPoint) {
            this.productSellPoint = productSellPoint;
        }

        public int getMaxLoanAmount() {
            return maxLoanAmount;
        }

        public void setMaxLoanAmount(int maxLoanAmount) {
            this.maxLoanAmount = maxLoanAmount;
        }

        public int getMinLoanAmount() {
            return minLoanAmount;
        }

        public void setMinLoanAmount(int minLoanAmount) {
            this.minLoanAmount = minLoanAmount;
        }
    }

    /**
     * The four recommend slots of the home page.
     */
    public static class RecommendBean {
        /**
         * Any of the four slots can be null on its own, so a caller has to check each one
         * separately.
         */
        private FieldBean firstField;
        private FieldBean secondField;
        private FieldBean thirdField;
        private FieldBean fourthField;

        public FieldBean getFirstField() {
            return firstField;
        }

        public FieldBean getSecondField() {
            return secondField;
        }

        public FieldBean getThirdField() {
            return thirdField;
        }

        public FieldBean getFourthField() {
            return fourthField;
        }
    }

    /**
     * All four values are Strings; id and productId are separate fields.
     */
    public static class FieldBean {
        private String id;
        private String title;
        private String productIconUrl;
        private String productId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getProductIconUrl() {
            return productIconUrl;
        }

        public String getProductId() {
            return productId;
        }
    }

    /**
     * Its int productId has the same type as HotProductListBean's, so the two can be compared
     * directly, unlike FieldBean's String id.
     */
    public static class ABListBean {
        private String adImgUrl;
        private String adProductH5Url;
        private int productId;

        public String getAdImgUrl() {
            return adImgUrl;
        }

        public void setAdImgUrl(String adImgUrl) {
            this.adImgUrl = adImgUrl;
        }

        public String getAdProductH5Url() {
            return adProductH5Url;
        }

        public void setAdProductH5Url(String adProductH5Url) {
            this.adProductH5Url = adProductH5Url;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }
}
