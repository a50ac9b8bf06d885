// Stand-in for AMap navigation's AMapNaviPath: a route of straight segments with real length (haversine) and time at a given speed.
package com.amap.api.navi.model;

import com.amap.api.services.core.Places;

import java.util.List;

public class AMapNaviPath {
    private final long pathId;
    private final List<NaviLatLng> coords;
    private final int length, time;

    public AMapNaviPath(long pathId, List<NaviLatLng> coords, double metresPerSecond) {
        this.pathId = pathId;
        this.coords = coords;
        double m = 0;
        for (int i = 1; i < coords.size(); i++) {
            NaviLatLng a = coords.get(i - 1), b = coords.get(i);
            m += Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        }
        length = (int) Math.round(m);
        time = (int) Math.round(m / metresPerSecond);
    }

    public long getPathid() { return pathId; }

    public int getAllLength() { return length; }

    public int getAllTime() { return time; }

    public List<NaviLatLng> getCoordList() { return coords; }
}
