/*
 * Place record: title, province and city, snippet, an int type, POI and network ids, distance and
 * an AMap LatLonPoint. It is either built empty and filled through the setters, or filled
 * completely by the nine-argument constructor.
 */
package com.ralrolio.wxworld.entity;

import com.amap.api.services.core.LatLonPoint;

public class ChooseMapEntity {
    private String title;
    /**
     * provinceName and cityName have no setters, so only the full constructor sets them; the empty
     * constructor leaves them null.
     */
    private String provinceName;
    private String cityName;
    private String snippet;
    /**
     * Set by callers; it is 0 after the empty constructor.
     */
    private int type;
    private String poiId;
    private String networkId;
    private String distance;
    /**
     * The empty constructor leaves this null, so callers must check it before reading coordinates.
     */
    private LatLonPoint latLonPoint;

    public ChooseMapEntity() {
    }

    public ChooseMapEntity(String title, String provinceName, String cityName, String snippet, int type, String poiId, String networkId, String distance, LatLonPoint latLonPoint) {
        this.title = title;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.snippet = snippet;
        this.type = type;
        this.poiId = poiId;
        this.networkId = networkId;
        this.distance = distance;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
