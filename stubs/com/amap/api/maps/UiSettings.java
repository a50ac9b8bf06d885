// Stand-in for AMap's UiSettings: keeps the map's control switches.
package com.amap.api.maps;

/**
 * Only records switches; AMap shows or hides controls.
 */
public final class UiSettings {
    boolean scaleControls, myLocationButton, compass, zoomControls = true;

    public void setScaleControlsEnabled(boolean enabled) { scaleControls = enabled; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
