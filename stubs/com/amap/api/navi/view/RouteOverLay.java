// Stand-in for AMap navigation's RouteOverLay: draws an AMapNaviPath on an AMap as a polyline with start and end markers.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private final PolylineOptions line = new PolylineOptions().color(0xff537edc).width(20);
    private final List<LatLng> points = new ArrayList<>();
    private Bitmap startBitmap, endBitmap;
    private boolean trafficLine;
    private Polyline polyline;
    private Marker start, end;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
        for (NaviLatLng p : path.getCoordList()) points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        line.add(points.toArray(new LatLng[0]));
    }

    public AMapNaviPath getAMapNaviPath() { return path; }

    /**
     * Stored but never read, so the route is always drawn in one colour; the real overlay colours
     * the line by traffic state when this is on.
     */
    public void setTrafficLine(boolean enabled) { trafficLine = enabled; }

    public void setStartPointBitmap(Bitmap bitmap) { startBitmap = bitmap; }

    public void setEndPointBitmap(Bitmap bitmap) { endBitmap = bitmap; }

    public void setTransparency(float transparency) { line.transparency(transparency); }

    public void setZindex(int zIndex) { line.zIndex(zIndex); }

    public void addToMap() {
        removeFromMap();
        polyline = map.addPolyline(line);
        start = map.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));
        end = map.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));
    }

    public void removeFromMap() {
        if (polyline != null) polyline.remove();
        if (start != null) start.remove();
        if (end != null) end.remove();
    }

    public void zoomToSpan(int padding) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng p : points) b.include(p);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), padding));
    }
}
