/*
 * Holds one payment bean whose six fields (appid, partner_id, prepay_id, noncestr, timestamp,
 * sign) are all strings with getters only. GoodsPayEntity's data extends this class, so both
 * responses read payment the same way.
 */
package com.ralrolio.wxworld.entity;

public class PayEntity {
    private PaymentBean payment;

    public PaymentBean getPayment() {
        return payment;
    }

    public static class PaymentBean {
        private String appid;
        private String partner_id;
        private String prepay_id;
        private String noncestr;
        /**
         * timestamp is kept as a string, not a number.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
