// Stand-in for AMap's Polyline: a line kept in its map's overlay list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> overlays;
    private final PolylineOptions options;

    public Polyline(List<Object> overlays, PolylineOptions options) {
        this.overlays = overlays;
        this.options = options;
    }

    public List<LatLng> getPoints() { return new ArrayList<>(options.points); }

    public void remove() { overlays.remove(this); }
}
