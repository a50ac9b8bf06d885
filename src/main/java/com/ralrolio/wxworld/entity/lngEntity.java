package com.ralrolio.wxworld.entity;

public class lngEntity {
    private String lat;
    private String lng;

    public lngEntity(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
