package com.ralrolio.wxworld.event;

public class ChooseAddressEvent {
    private Double lat;
    private Double lng;
    private String address;

    public ChooseAddressEvent(Double lat, Double lng, String address, int type) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }
}
