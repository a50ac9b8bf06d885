// Stand-in helper (no AMap class): the place list (places.json) behind the search, geocode, location and map POI stand-ins.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class Places {
    public static final class Place {
        public String id, name, address, type, typeCode, province, city, cityCode, district, adCode;
        public double lat, lng;

        public String region() {
            return (province.equals(city) ? city : province + city) + district;
        }

        public String fullAddress() {
            return region() + address;
        }
    }

    private static List<Place> all;

    public static synchronized List<Place> all() {
        if (all == null) {
            all = new ArrayList<>();
            try {
                String s = new Scanner(Places.class.getResourceAsStream("places.json"), "UTF-8").useDelimiter("\\A").next();
                JSONArray cities = new JSONArray(s);
                for (int i = 0; i < cities.length(); i++) {
                    JSONObject c = cities.getJSONObject(i);
                    JSONArray l = c.getJSONArray("l");
                    for (int j = 0; j < l.length(); j++) {
                        JSONArray a = l.getJSONArray(j);
                        Place p = new Place();
                        p.id = String.format("B0%02d%03d", i, j);
                        p.province = c.getString("p");
                        p.city = c.getString("c");
                        p.cityCode = c.getString("cc");
                        p.name = a.getString(0);
                        p.district = a.getString(1);
                        p.adCode = a.getString(2);
                        p.address = a.getString(3);
                        p.type = a.getString(4);
                        p.typeCode = a.getString(5);
                        p.lat = a.getDouble(6);
                        p.lng = a.getDouble(7);
                        all.add(p);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return all;
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(Math.min(1, a)));
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || distance(lat, lng, p.lat, p.lng) < distance(lat, lng, best.lat, best.lng)) best = p;
        }
        return best;
    }

    /** City given as a name (with or without 市) or a city code; empty matches every place. */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        String c = city.trim();
        if (c.endsWith("市")) c = c.substring(0, c.length() - 1);
        return p.city.startsWith(c) || c.equals(p.cityCode);
    }

    /** Places matching the keyword (name, address, type, region) and type filter ("a|b"); empty values match all. */
    public static List<Place> find(String keyword, String type) {
        List<Place> r = new ArrayList<>();
        for (Place p : all()) {
            String hay = p.name + p.fullAddress() + p.type;
            if (keyword != null && !keyword.trim().isEmpty() && !hay.contains(keyword.trim())) continue;
            if (type != null && !type.isEmpty()) {
                boolean ok = false;
                for (String t : type.split("\\|")) ok |= p.type.contains(t) || p.typeCode.equals(t);
                if (!ok) continue;
            }
            r.add(p);
        }
        return r;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
