// Stand-in for AMap's Projection: linear (local Web-Mercator) mapping around the camera target, view centre = target.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final LatLng target;
    private final double cx, cy, pixelsPerDegree, cos;

    /**
     * Ignores bearing and tilt, which AMap's Projection applies.
     */
    Projection(CameraPosition c, int width, int height) {
        target = c.target;
        cx = width / 2.0;
        cy = height / 2.0;
        pixelsPerDegree = 256 * Math.pow(2, c.zoom) / 360;
        cos = Math.cos(Math.toRadians(target.latitude));
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(cx + (p.longitude - target.longitude) * pixelsPerDegree),
                (int) Math.round(cy - (p.latitude - target.latitude) * pixelsPerDegree / cos));
    }

    public LatLng fromScreenLocation(Point p) {
        return at(p.x, p.y);
    }

    LatLng at(double x, double y) {
        return new LatLng(target.latitude - (y - cy) * cos / pixelsPerDegree, target.longitude + (x - cx) / pixelsPerDegree);
    }
}
