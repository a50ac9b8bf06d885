// Stand-in for AMap's MarkerOptions: holds the marker's values.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f, zIndex;
    boolean draggable, visible = true, infoWindowEnable = true, autoOverturnInfoWindow, flat;
    int period = 1;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public LatLng getPosition() { return position; }

    public MarkerOptions title(String title) { this.title = title; return this; }

    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }

    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }

    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }

    public MarkerOptions infoWindowEnable(boolean enable) { this.infoWindowEnable = enable; return this; }

    public MarkerOptions autoOverturnInfoWindow(boolean auto) { this.autoOverturnInfoWindow = auto; return this; }

    public MarkerOptions setFlat(boolean flat) { this.flat = flat; return this; }

    public MarkerOptions period(int period) { this.period = period; return this; }
}
