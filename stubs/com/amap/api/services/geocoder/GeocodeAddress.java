// Stand-in for AMap's GeocodeAddress (one geocoding match).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

/**
 * Unlike AMap's GeocodeAddress, this gives no formatted address.
 */
public class GeocodeAddress {
    private final Places.Place p;

    GeocodeAddress(Places.Place p) {
        this.p = p;
    }

    public LatLonPoint getLatLonPoint() { return new LatLonPoint(p.lat, p.lng); }

    public String getAdcode() { return p.adCode; }
}
