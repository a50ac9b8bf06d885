// Stand-in for AMap's AMapNavi: one shared instance; routes are straight segments between the points (walk 1.2, ride 4, drive 11 m/s), within China only, reported on the main thread.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private static int nextPathId = 12;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private boolean multipleRouteNaviMode, navigating;
    private int selectedRouteId = -1;
    private AMapCarInfo carInfo;

    /**
     * Never throws here, whereas AMap's getInstance throws AMapException when privacy consent has
     * not been reported.
     */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            AMapNavi n = instance = new AMapNavi();
            Places.post(() -> {
                for (AMapNaviListener l : new ArrayList<>(n.listeners)) l.onInitNaviSuccess();
            });
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance == null) return;
        instance.listeners.clear();
        instance.navigating = false;
        instance = null;
    }

    public void addAMapNaviListener(AMapNaviListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removeAMapNaviListener(AMapNaviListener l) {
        listeners.remove(l);
    }

    public void setMultipleRouteNaviMode(boolean multiple) { multipleRouteNaviMode = multiple; }

    public void setCarInfo(AMapCarInfo carInfo) { this.carInfo = carInfo; }

    /** Strategy code; -1 when avoiding and preferring highways at once. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) return -1;
        return (multipleRoute ? 10 : 0) + (avoidCongestion ? 2 : 0) + (avoidHighway ? 1 : 0) + (avoidCost ? 4 : 0) + (prioritiseHighway ? 8 : 0);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, null, to, 1.2);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, null, to, 4);
    }

    /**
     * Ignores strategy and carInfo, which AMap uses to plan drive routes.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculate(from == null || from.isEmpty() ? null : from.get(0), wayPoints,
                to == null || to.isEmpty() ? null : to.get(to.size() - 1), 11);
    }

    /**
     * Reports a single path even in multiple-route mode, where AMap can return several.
     */
    private boolean calculate(NaviLatLng from, List<NaviLatLng> wayPoints, NaviLatLng to, double speed) {
        int error = from == null || !covered(from) ? 3 : to == null || !covered(to) ? 6 : 0;
        List<NaviLatLng> coords = new ArrayList<>();
        if (error == 0) {
            coords.add(from);
            if (wayPoints != null) coords.addAll(wayPoints);
            coords.add(to);
        }
        int id = nextPathId++;
        Places.post(() -> {
            List<AMapNaviListener> ls = new ArrayList<>(listeners);
            if (error != 0) {
                for (AMapNaviListener l : ls) {
                    l.onCalculateRouteFailure(error);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(error, new int[0]));
                }
                return;
            }
            paths.clear();
            paths.put(id, new AMapNaviPath(id, coords, speed));
            selectedRouteId = id;
            for (AMapNaviListener l : ls) {
                l.onCalculateRouteSuccess(new int[]{id});
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, new int[]{id}));
            }
        });
        return error == 0;
    }

    /** AMap has road data for China only. */
    private static boolean covered(NaviLatLng p) {
        return p.getLatitude() > 3.8 && p.getLatitude() < 53.6 && p.getLongitude() > 73.5 && p.getLongitude() < 135.1;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public void selectRouteId(int routeId) {
        selectedRouteId = routeId;
    }

    /**
     * Sends only onStartNavi; AMap then keeps sending guidance callbacks such as onNaviInfoUpdate.
     */
    public boolean startNavi(int naviType) {
        if (paths.isEmpty()) return false;
        navigating = true;
        Places.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(naviType);
        });
        return true;
    }

    /**
     * Only clears the flag; AMap's stopNavi ends guidance.
     */
    public void stopNavi() {
        navigating = false;
    }
}
