// Stand-in for AMap's AMapLocationClient: reports the device location from Android's LocationManager on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;
    private boolean started;
    private int session;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        // Unlike AMap, which positions the device, the first result is only the last known fix,
        // GPS before network.
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        final Location first = last;
        final int s = ++session;
        Places.post(() -> {
            if (s == session) deliver(first);
        });
        if (!option.onceLocation) {
            updates = this::deliver;
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, updates, Looper.getMainLooper());
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.interval, 0, updates, Looper.getMainLooper());
        }
    }

    private void deliver(Location l) {
        if (!started || listener == null) return;
        AMapLocation a;
        if (l == null) {
            a = new AMapLocation("lbs");
            a.errorCode = 12;
            a.errorInfo = "定位失败：没有可用的位置信息（请开启定位权限与定位服务）";
        } else {
            a = new AMapLocation(l);
            // The address is the nearest entry of the Places list, not an AMap reverse-geocoding
            // result.
            Places.Place p = Places.nearest(l.getLatitude(), l.getLongitude());
            if (option.needAddress) {
                a.province = p.province;
                a.city = p.city;
                a.address = p.fullAddress();
                a.poiName = p.name;
                a.aoiName = p.name;
            }
        }
        if (option.onceLocation) stopLocation();
        listener.onLocationChanged(a);
    }

    public void stopLocation() {
        started = false;
        if (updates != null) manager.removeUpdates(updates);
        updates = null;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
