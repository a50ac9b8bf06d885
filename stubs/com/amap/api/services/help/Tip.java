// Stand-in for AMap's Tip (one input suggestion).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private String name, address, district, poiId, typeCode;
    private LatLonPoint point;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getDistrict() { return district; }

    public void setDistrict(String district) { this.district = district; }

    public LatLonPoint getPoint() { return point; }

    public void setPostion(LatLonPoint point) { this.point = point; }

    public String getPoiID() { return poiId; }

    public void setID(String id) { this.poiId = id; }

    public String getTypeCode() { return typeCode; }

    public void setTypeCode(String typeCode) { this.typeCode = typeCode; }
}
