package com.ralrolio.wxworld.entity;

public class VersionEntity {
    private int VersionCode;

    public int getVersionCode() {
        return VersionCode;
    }
}
