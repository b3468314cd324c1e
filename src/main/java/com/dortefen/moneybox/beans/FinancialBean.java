/*
 * Plain data holder for the finance page answer, with no logic: lists of banners, news items and
 * products, a newbie product, a fixed-term block and two counts kept as strings. Each entry kind
 * has its own nested type with public fields.
 */
package com.dortefen.moneybox.beans;

import java.util.List;

/**
 * 理财页面接口 (cfloanmoney/show) 的 data
 */
public class FinancialBean {

    public List<Banner> banners;

    public List<NewsList> newsList;

    /**
     * 新手专享
     */
    public ProductBean newbieProduct;

    public List<ProductBean> productList;

    /**
     * 定期理财
     */
    public BillMoney piaojuLoanMoney;

    /**
     * 散标数量
     */
    public String cfloanmoneyCount;

    /**
     * 债权转让数量
     */
    public String cfCreditorCount;

    public static class Banner {
        public String imageSrc;
        public String pageUrl;
    }

    public static class NewsList {
        public String newsTitle;
        public String newsContent;
    }

    public static class ProductBean {
        public String productName;
        public String orderCount;
        public String yearRateShow;
        public String dueTime;
        public String interestWayShow;
        public String accessUrl;
        /**
         * The only numeric field among the products; rates, terms and counts stay strings as
         * received.
         */
        public double remainingInvestmentRate;
    }

    public static class BillMoney {
        public String loan_money_name;
        public String investCount;
        public String loan_rate;
        public String due_time;
        public String unit;
        public String remainState;
        public String desc;
        /**
         * Tags under the fixed-term block, each an image and text pair.
         */
        public List<DesTag> tagList;
        public String url;
        public String listUrl;
    }

    public static class DesTag {
        public String img;
        public String text;
    }
}
