// Stand-in for AMap's AMapUtils: real great-circle distances.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.Places;

public class AMapUtils {
    /** Distance in metres (haversine); as in AMap, a missing point is reported and gives 0. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            new IllegalArgumentException("非法坐标值").printStackTrace();
            return 0;
        }
        return (float) Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
