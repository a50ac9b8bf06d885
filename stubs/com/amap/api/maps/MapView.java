// Stand-in for AMap's MapView: a placeholder view ("map") that owns one AMap, follows the host lifecycle and passes a user's taps and drags to it.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private AMap map;
    private Bundle saved;
    private boolean laidOut, loaded, dragging;
    private float downX, downY, lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows only a text label, where AMap's MapView draws the map.
        TextView label = new TextView(context);
        label.setText("map");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(0xfff2efe9);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
            map.loaded = loaded;
            if (saved != null) map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(saved.getDouble("amap.lat"), saved.getDouble("amap.lng")), saved.getFloat("amap.zoom")));
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.lat")) saved = savedInstanceState;
    }

    /**
     * Empty here; AMap's MapView resumes map drawing in onResume.
     */
    public void onResume() {
    }

    /**
     * Empty here; AMap's MapView pauses map drawing in onPause.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map == null) return;
        outState.putDouble("amap.lat", map.getCameraPosition().target.latitude);
        outState.putDouble("amap.lng", map.getCameraPosition().target.longitude);
        outState.putFloat("amap.zoom", map.getCameraPosition().zoom);
    }

    public void onDestroy() {
        if (map != null) map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (laidOut || r - l == 0) return;
        laidOut = true;
        post(() -> {
            loaded = true;
            if (map != null && !map.destroyed) map.onLoaded();
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging) {
                    map.drag(e.getX() - lastX, e.getY() - lastY, false);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) map.drag(0, 0, true);
                else map.tap(e.getX(), e.getY(), 24 * getResources().getDisplayMetrics().density);
                break;
        }
        return true;
    }
}
