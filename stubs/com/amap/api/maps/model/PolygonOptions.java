// Stand-in for AMap's PolygonOptions: holds the polygon's values.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    float strokeWidth = 10;
    int strokeColor = 0xff000000, fillColor = 0xff000000;

    public PolygonOptions add(LatLng... points) { this.points.addAll(Arrays.asList(points)); return this; }

    public PolygonOptions strokeWidth(float width) { this.strokeWidth = width; return this; }

    public PolygonOptions strokeColor(int color) { this.strokeColor = color; return this; }

    public PolygonOptions fillColor(int color) { this.fillColor = color; return this; }
}
