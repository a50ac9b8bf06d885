// Stand-in for AMap's GeocodeQuery (place name and city to look up).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String name, city;

    public GeocodeQuery(String name, String city) {
        this.name = name;
        this.city = city;
    }
}
