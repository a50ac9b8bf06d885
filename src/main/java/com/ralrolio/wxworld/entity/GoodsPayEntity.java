/*
 * Response wrapper holding an int code and data; because data's type extends PayEntity,
 * data.getPayment() returns the payment fields.
 */
package com.ralrolio.wxworld.entity;

public class GoodsPayEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends PayEntity {
    }
}
