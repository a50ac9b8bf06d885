package com.ralrolio.wxworld.map;

import java.io.Serializable;

/**
 * A chosen place; also posted (sticky) as an EventBus event to the screen that asked for it.
 */
public class AddressBean implements Serializable {

    private double longitude;
    private double latitude;
    private String title;
    private String text;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String township;
    private String twoncode;
    private String indstanes;

    public AddressBean() {
    }

    public AddressBean(double longitude, double latitude, String title, String text) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.text = text;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public void setTwoncode(String twoncode) {
        this.twoncode = twoncode;
    }

    public String getIndstanes() {
        return indstanes;
    }

    public void setIndstanes(String indstanes) {
        this.indstanes = indstanes;
    }
}
