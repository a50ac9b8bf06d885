// Stand-in for AMap's TMC (traffic status of a stretch of a DriveStep).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class TMC {
    private final List<LatLonPoint> polyline = new ArrayList<>();
    private String status = "";

    public List<LatLonPoint> getPolyline() { return polyline; }

    public String getStatus() { return status; }
}
