// Stand-in for AMap's PoiSearch: keyword/type/city or around-a-point search over the stand-in place list, answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword, type, city;
        int pageSize = 20, pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Places.post(() -> {
            List<PoiItem> hits = new ArrayList<>();
            for (Places.Place p : Places.find(query.keyword, query.type)) {
                if (bound != null) {
                    int d = (int) Math.round(Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng));
                    if (d > bound.radius) continue;
                    int i = 0;
                    while (i < hits.size() && hits.get(i).getDistance() <= d) i++;
                    hits.add(i, new PoiItem(p, d));
                } else if (Places.inCity(p, query.city)) {
                    hits.add(new PoiItem(p, -1));
                }
            }
            int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
            ArrayList<PoiItem> page = new ArrayList<>(hits.subList(Math.min(from, hits.size()), Math.min(from + query.pageSize, hits.size())));
            // The result code is always success here, while the real search reports network and
            // key failures through rCode.
            if (listener != null) listener.onPoiSearched(new PoiResult(query, page), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
