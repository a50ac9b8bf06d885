// Stand-in for AMap's RegeocodeAddress: the address of the nearest place of the stand-in place list.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Places;

public class RegeocodeAddress {
    private final Places.Place p;

    RegeocodeAddress(Places.Place p) {
        this.p = p;
    }

    public String getFormatAddress() { return p.fullAddress(); }

    public String getProvince() { return p.province; }

    public String getCity() { return p.city; }

    public String getDistrict() { return p.district; }

    public String getCityCode() { return p.cityCode; }

    public String getAdCode() { return p.adCode; }

    public String getTownship() { return ""; }

    public String getTowncode() { return ""; }
}
