// Stand-in for AMap's GeocodeSearch: answers (reverse) geocoding from the stand-in place list, on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Places.post(() -> {
            Places.Place p = Places.nearest(query.point.getLatitude(), query.point.getLongitude());
            // The result code is always success here, while the real service reports network and
            // key failures through rCode.
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(p)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        Places.post(() -> {
            Places.Place best = null;
            boolean bestInCity = false;
            String q = query.name.trim();
            for (Places.Place p : Places.all()) {
                if (q.isEmpty() || !(p.name.contains(q) || q.contains(p.name) || p.fullAddress().contains(q))) continue;
                boolean in = Places.inCity(p, query.city);
                if (best == null || (in && !bestInCity) || (in == bestInCity && p.name.length() < best.name.length())) {
                    best = p;
                    bestInCity = in;
                }
            }
            List<GeocodeAddress> list = new ArrayList<>();
            if (best != null) list.add(new GeocodeAddress(best));
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(list), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
