// Stand-in for AMap's MyLocationStyle (how the my-location layer looks and whether it moves the camera).
package com.amap.api.maps.model;

public final class MyLocationStyle {
    BitmapDescriptor icon;
    int strokeColor, fillColor, type = 4;
    float strokeWidth, anchorU = 0.5f, anchorV = 0.5f;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MyLocationStyle strokeColor(int color) { this.strokeColor = color; return this; }

    public MyLocationStyle strokeWidth(float width) { this.strokeWidth = width; return this; }

    public MyLocationStyle radiusFillColor(int color) { this.fillColor = color; return this; }

    public MyLocationStyle anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public MyLocationStyle myLocationType(int type) { this.type = type; return this; }

    public int getMyLocationType() { return type; }
}
