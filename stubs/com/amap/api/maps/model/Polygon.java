// Stand-in for AMap's Polygon: a polygon kept in its map's overlay list.
package com.amap.api.maps.model;

public final class Polygon {
    final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }
}
