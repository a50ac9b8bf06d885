// Stand-in for AMap's Marker: a marker kept in its map's overlay list.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public final class Marker {
    private final AMap map;
    private final List<Object> overlays;
    private final MarkerOptions options;
    private Point pinned;
    private Object object;
    private boolean infoShown;
    private Animation animation;

    public Marker(AMap map, List<Object> overlays, MarkerOptions options) {
        this.map = map;
        this.overlays = overlays;
        this.options = options;
    }

    public MarkerOptions getOptions() { return options; }

    public LatLng getPosition() {
        return pinned != null ? map.getProjection().fromScreenLocation(pinned) : options.position;
    }

    public void setPosition(LatLng position) {
        pinned = null;
        options.position(position);
    }

    public void setPositionByPixels(int x, int y) { pinned = new Point(x, y); }

    public String getTitle() { return options.title; }

    public void setTitle(String title) { options.title(title); }

    public String getSnippet() { return options.snippet; }

    public void setSnippet(String snippet) { options.snippet(snippet); }

    public Object getObject() { return object; }

    public void setObject(Object object) { this.object = object; }

    public boolean isVisible() { return options.visible; }

    public void setVisible(boolean visible) { options.visible(visible); }

    public void showInfoWindow() {
        for (Object o : overlays) if (o instanceof Marker) ((Marker) o).infoShown = false;
        infoShown = options.infoWindowEnable;
    }

    public void hideInfoWindow() { infoShown = false; }

    public boolean isInfoWindowShown() { return infoShown; }

    public void setAnimation(Animation animation) { this.animation = animation; }

    /**
     * Plays nothing and only reports whether an animation was set, where AMap runs it on the
     * marker.
     */
    public boolean startAnimation() { return animation != null; }

    public void remove() { overlays.remove(this); }
}
