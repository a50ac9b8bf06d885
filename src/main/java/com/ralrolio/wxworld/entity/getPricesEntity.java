package com.ralrolio.wxworld.entity;

public class getPricesEntity {
    private PriceBean price;

    public PriceBean getPrice() {
        return price;
    }

    public static class PriceBean {
        private String pay_price;

        public String getPay_price() {
            return pay_price;
        }
    }
}
