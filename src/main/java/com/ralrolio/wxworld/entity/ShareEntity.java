package com.ralrolio.wxworld.entity;

public class ShareEntity {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
