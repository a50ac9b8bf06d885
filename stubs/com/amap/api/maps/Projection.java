// Stand-in for AMap's Projection: linear (local Web-Mercator) mapping around the camera target, view centre = target.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final LatLng t;
    private final double cx, cy, k, cos;

    Projection(CameraPosition c, int width, int height) {
        t = c.target;
        cx = width / 2.0;
        cy = height / 2.0;
        k = 256 * Math.pow(2, c.zoom) / 360;
        cos = Math.cos(Math.toRadians(t.latitude));
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(cx + (p.longitude - t.longitude) * k),
                (int) Math.round(cy - (p.latitude - t.latitude) * k / cos));
    }

    public LatLng fromScreenLocation(Point p) {
        return at(p.x, p.y);
    }

    LatLng at(double x, double y) {
        return new LatLng(t.latitude - (y - cy) * cos / k, t.longitude + (x - cx) / k);
    }
}
