// Stand-in for AMap's CameraUpdate: the change to apply (NaN/null = keep).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    LatLng target;
    float zoom = Float.NaN, tilt = Float.NaN, bearing = Float.NaN;
    LatLngBounds bounds;
    int padding;
}
