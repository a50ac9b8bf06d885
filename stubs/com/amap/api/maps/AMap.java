// Stand-in for AMap's AMap: keeps what the app puts on the map and calls the app's listeners as a map would.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2, MAP_TYPE_NIGHT = 3;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    private final MapView view;
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerListener;
    private OnPOIClickListener poiListener;
    private OnMapClickListener clickListener;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean locating, located, notifyPending, trafficEnabled;
    boolean destroyed, loaded;
    private int mapType = MAP_TYPE_NORMAL;
    private float myLocationRotateAngle;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location l) {
            int type = myLocationStyle.getMyLocationType();
            // Unlike AMap, no location dot is drawn, and a fix only moves the camera. It does so
            // on every fix for style types 2 to 4, and only on the first fix for type 1.
            if ((type >= 2 && type <= 4) || (type == 1 && !located)) moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(l.getLatitude(), l.getLongitude())));
            located = true;
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnMapLoadedListener(OnMapLoadedListener l) { loadedListener = l; }

    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraListener = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerListener = l; }

    public void setOnPOIClickListener(OnPOIClickListener l) { poiListener = l; }

    public void setOnMapClickListener(OnMapClickListener l) { clickListener = l; }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    /**
     * Only kept here; no location icon is drawn to rotate.
     */
    public void setMyLocationRotateAngle(float angle) { myLocationRotateAngle = angle; }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !locating && locationSource != null) {
            locating = true;
            locationSource.activate(myLocationListener);
        } else if (!enabled && locating) {
            locating = false;
            locationSource.deactivate();
        }
    }

    public void setMapType(int type) {
        mapType = type;
        // Only the view's background colour changes here; AMap swaps the map tiles for the chosen
        // type.
        view.setBackgroundColor(type == MAP_TYPE_NIGHT ? 0xff1f2a3a : type == MAP_TYPE_SATELLITE ? 0xff3b5a3a : 0xfff2efe9);
    }

    public boolean isTrafficEnabled() { return trafficEnabled; }

    /**
     * Only kept as a flag here; AMap also draws the traffic layer when it is on.
     */
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() { return new Projection(camera, view.getWidth(), view.getHeight()); }

    public void moveCamera(CameraUpdate u) {
        LatLng t = u.target != null ? u.target : camera.target;
        float zoom = Float.isNaN(u.zoom) ? camera.zoom : u.zoom;
        if (u.bounds != null) {
            LatLngBounds b = u.bounds;
            t = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2, (b.southwest.longitude + b.northeast.longitude) / 2);
            int w = view.getWidth() - 2 * u.padding, h = view.getHeight() - 2 * u.padding;
            if (w > 0 && h > 0) {
                double dLng = Math.max(b.northeast.longitude - b.southwest.longitude, 1e-6);
                double dLat = Math.max(b.northeast.latitude - b.southwest.latitude, 1e-6);
                double scale = Math.min(w * 360 / (256 * dLng), h * 360 * Math.cos(Math.toRadians(t.latitude)) / (256 * dLat));
                zoom = (float) (Math.log(scale) / Math.log(2));
            }
        }
        camera = new CameraPosition(t, Math.max(3, Math.min(20, zoom)),
                Float.isNaN(u.tilt) ? camera.tilt : u.tilt, (Float.isNaN(u.bearing) ? camera.bearing : u.bearing) % 360);
        if (notifyPending) return;
        notifyPending = true;
        if (loaded) Places.post(this::notifyCamera);
    }

    /** Camera changes are reported once the map has loaded (its view laid out), as a rendering map does. */
    private void notifyCamera() {
        notifyPending = false;
        if (cameraListener != null && !destroyed) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    void onLoaded() {
        loaded = true;
        if (loadedListener != null) loadedListener.onMapLoaded();
        if (notifyPending) notifyCamera();
    }

    public void animateCamera(CameraUpdate u) {
        // Unlike AMap, which animates the move over time, the camera jumps at once and listeners
        // get one change-and-finish pair.
        moveCamera(u);
    }

    public Marker addMarker(MarkerOptions o) {
        Marker m = new Marker(this, overlays, o);
        overlays.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions o) {
        Polyline p = new Polyline(overlays, o);
        overlays.add(p);
        return p;
    }

    public Polygon addPolygon(PolygonOptions o) {
        Polygon p = new Polygon(o);
        overlays.add(p);
        return p;
    }

    public Circle addCircle(CircleOptions o) {
        Circle c = new Circle(o);
        overlays.add(c);
        return c;
    }

    public void clear() {
        clear(false);
    }

    /** The my-location layer is not an overlay here, so it is kept either way. */
    public void clear(boolean keepMyLocation) {
        overlays.clear();
    }

    public List<Marker> getMapScreenMarkers() {
        List<Marker> r = new ArrayList<>();
        Projection p = getProjection();
        for (Object o : overlays) {
            if (!(o instanceof Marker)) continue;
            Point s = p.toScreenLocation(((Marker) o).getPosition());
            if (s.x >= 0 && s.y >= 0 && s.x <= view.getWidth() && s.y <= view.getHeight()) r.add((Marker) o);
        }
        return r;
    }

    /** A user's drag moved the view centre by (dx, dy) pixels. */
    void drag(float dx, float dy, boolean finished) {
        if (!finished) camera = new CameraPosition(getProjection().at(view.getWidth() / 2.0 - dx, view.getHeight() / 2.0 - dy), camera.zoom, camera.tilt, camera.bearing);
        if (cameraListener == null) return;
        if (finished) cameraListener.onCameraChangeFinish(camera);
        else cameraListener.onCameraChange(camera);
    }

    /** A user's tap at a view point: nearest visible marker, else a base-map place (POI), else the map. */
    void tap(float x, float y, float radius) {
        Projection p = getProjection();
        Marker best = null;
        double bestD = radius;
        for (Object o : new ArrayList<>(overlays)) {
            if (!(o instanceof Marker) || !((Marker) o).isVisible()) continue;
            Point s = p.toScreenLocation(((Marker) o).getPosition());
            double d = Math.hypot(s.x - x, s.y - y);
            if (d <= bestD) {
                best = (Marker) o;
                bestD = d;
            }
        }
        if (best != null) {
            if (markerListener == null || !markerListener.onMarkerClick(best)) best.showInfoWindow();
            return;
        }
        if (poiListener != null) {
            Places.Place poi = null;
            bestD = radius;
            // Base-map places come from the Places list, not from AMap's map data.
            for (Places.Place place : Places.all()) {
                Point s = p.toScreenLocation(new LatLng(place.lat, place.lng));
                double d = Math.hypot(s.x - x, s.y - y);
                if (d <= bestD) {
                    poi = place;
                    bestD = d;
                }
            }
            if (poi != null) {
                poiListener.onPOIClick(new Poi(poi.name, new LatLng(poi.lat, poi.lng), poi.id));
                return;
            }
        }
        if (clickListener != null) clickListener.onMapClick(p.at(x, y));
    }

    void destroy() {
        destroyed = true;
        setMyLocationEnabled(false);
    }
}
