// Stand-in for AMap's BitmapDescriptor: keeps the icon source (resource id, Bitmap or View).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
