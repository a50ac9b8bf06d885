// Stand-in for AMap search SDK's PoiItem: one place of the stand-in place list.
package com.amap.api.services.core;

public class PoiItem {
    private final Places.Place place;
    private final int distance;

    /** distance in metres from the search centre, -1 without a bound. */
    public PoiItem(Places.Place place, int distance) {
        this.place = place;
        this.distance = distance;
    }

    public String getPoiId() { return place.id; }

    public String getTitle() { return place.name; }

    public String getSnippet() { return place.address; }

    public LatLonPoint getLatLonPoint() { return new LatLonPoint(place.lat, place.lng); }

    public int getDistance() { return distance; }

    public String getProvinceName() { return place.province; }

    public String getCityName() { return place.city; }

    public String getDirection() { return ""; }
}
