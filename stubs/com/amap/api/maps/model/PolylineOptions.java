// Stand-in for AMap's PolylineOptions: holds the line's values.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    List<Integer> colorValues;
    BitmapDescriptor texture;
    int color = 0xff000000;
    float width = 10, transparency = 1, zIndex;

    public PolylineOptions add(LatLng... points) { this.points.addAll(Arrays.asList(points)); return this; }

    public PolylineOptions color(int color) { this.color = color; return this; }

    public PolylineOptions width(float width) { this.width = width; return this; }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) { this.texture = texture; return this; }

    public PolylineOptions colorValues(List<Integer> colors) { this.colorValues = colors; return this; }

    public PolylineOptions transparency(float transparency) { this.transparency = transparency; return this; }

    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
}
