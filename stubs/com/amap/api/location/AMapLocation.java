// Stand-in for AMap's AMapLocation: a device fix plus the address of the nearest place of the stand-in place list.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success", province = "", city = "", address = "", poiName = "", aoiName = "";

    public AMapLocation(Location l) {
        super(l);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getAddress() { return address; }

    public String getPoiName() { return poiName; }

    public String getAoiName() { return aoiName; }
}
