package com.ralrolio.wxworld.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ralrolio.wxworld.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: keeps the start / end markers, step markers and lines it adds to the
 * map so removeFromMap can take them off again.
 */
public abstract class RouteOverlay {
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    protected boolean nodeIconVisible = true;
    private final List<Marker> stationMarkers = new ArrayList<>();
    private final List<Polyline> allPolyLines = new ArrayList<>();

    public RouteOverlay(Context context) {
    }

    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        stationMarkers.clear();
        allPolyLines.clear();
    }

    protected abstract LatLngBounds getLatLngBounds();

    public float getRouteWidth() {
        return 18f;
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.gps_point);
    }

    protected void addStartAndEndMarker() {
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start)).title("起点"));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)).title("终点"));
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options != null) {
            Marker marker = mAMap.addMarker(options);
            if (marker != null) {
                stationMarkers.add(marker);
            }
        }
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options != null) {
            Polyline line = mAMap.addPolyline(options);
            if (line != null) {
                allPolyLines.add(line);
            }
        }
    }
}
