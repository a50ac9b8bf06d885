/*
 * Carries one location as a mutable object: latitude, longitude, address text, an int type, and
 * optional isFk and poiId strings. Three constructors differ only in how many of the optional
 * strings they fill; getters and setters then read or replace each value.
 */
package com.ralrolio.wxworld.event;

public class AddressEvent {

    /**
     * Boxed Double, so lat and lng hold null whenever a caller passes null for them.
     */
    private Double lat;
    private Double lng;
    private String address;
    private String isFk;
    /**
     * Primitive int that every constructor sets, so it is never null and no constructor leaves it
     * unset.
     */
    private int type;
    public String getIsFk() {
        return isFk;
    }

    public void setIsFk(String isFk) {
        this.isFk = isFk;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    private String poiId;

    public AddressEvent(Double lat, Double lng, String address, int type, String isFk,String poiId) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.type = type;
        this.isFk=isFk;
        this.poiId=poiId;
    }

    /**
     * Same as the six-argument form but leaves isFk null.
     */
    public AddressEvent(Double lat, Double lng, String address, int type,String poiId) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.type = type;
        this.poiId=poiId;
    }

    /**
     * Leaves both isFk and poiId null.
     */
    public AddressEvent(Double lat, Double lng, String address, int type) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
