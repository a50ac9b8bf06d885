package com.ralrolio.wxworld.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.ralrolio.wxworld.WGApp;

import java.util.ArrayList;
import java.util.List;

/**
 * One-shot AMap location: every listener waiting when a fix arrives gets it once.
 */
public class GDLocationUtil {
    private static AMapLocationClient client;
    private static final List<MyLocationListener> listeners = new ArrayList<>();

    public interface MyLocationListener {
        void result(AMapLocation location);
    }

    public static void init(Context context) {
        try {
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            List<MyLocationListener> waiting = new ArrayList<>(listeners);
            listeners.clear();
            if (location == null || location.getErrorCode() != 0) {
                Log.e("GDLocationUtil", location == null ? "no location" : location.getErrorCode() + " " + location.getErrorInfo());
                return;
            }
            for (MyLocationListener l : waiting) {
                l.result(location);
            }
        });
    }

    /**
     * A call before init (the privacy consent was given in an earlier run) sets the client up first.
     */
    public static void getLocation(MyLocationListener listener) {
        if (client == null) {
            init(WGApp.getInstanse());
        }
        if (client != null) {
            listeners.add(listener);
            client.startLocation();
        }
    }
}
