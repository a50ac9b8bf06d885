package com.ralrolio.wxworld.event;

public class SetMoveMapEvent {
    private double lat;
    private double lng;

    public SetMoveMapEvent(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
