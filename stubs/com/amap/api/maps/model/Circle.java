// Stand-in for AMap's Circle: a circle kept in its map's overlay list.
package com.amap.api.maps.model;

public final class Circle {
    final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
