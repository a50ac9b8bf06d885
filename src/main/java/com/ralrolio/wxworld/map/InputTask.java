/*
 * Runs keyword POI searches through the AMap PoiSearch service and receives the results as its own
 * listener. getInstance returns one shared object that keeps the Context passed on the first call.
 * Each onSearch call starts an asynchronous query, and AMap then delivers the outcome to
 * onPoiSearched. That method turns each POI into an AddressBean and logs it.
 */
package com.ralrolio.wxworld.map;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class InputTask implements PoiSearch.OnPoiSearchListener {
    private PoiSearch mSearch;
    private Context mContext;
    /**
     * Shared instance. Once it is set, later getInstance calls ignore their context argument.
     */
    private static InputTask mInstance = null;

    private InputTask(Context context) {
        this.mContext = context;
    }

    /**
     * 单例的实现
     */
    public static InputTask getInstance(Context context) {
        // Double-checked locking means the class lock is taken only while the instance is still
        // null.
        if (mInstance == null) {
            synchronized (InputTask.class) {
                if (mInstance == null) {
                    mInstance = new InputTask(context);
                }
            }

        }
        return mInstance;
    }

    // 通过搜索关键字获取对应的地址
    public void onSearch(String key, String type) {
        Log.i("TAG","key---"+key);
        Toast.makeText(mContext, key, Toast.LENGTH_SHORT).show();
        // The query uses the keyword, an empty type and a fixed city string. The type argument of
        // onSearch is not used.
        PoiSearch.Query query = new PoiSearch.Query(key,"","合肥");
        try {
            mSearch = new PoiSearch(mContext, query);
            // Each search makes a new PoiSearch that replaces the previous one in mSearch, and
            // registers this object as its listener.
            mSearch.setOnPoiSearchListener(this);
            query.setPageSize(10);
            query.setPageNum(1);
            // The call returns at once, and the first page of up to 10 results arrives later in
            // onPoiSearched.
            mSearch.searchPOIAsyn();
        } catch (Exception e) {
            System.out.println("Wrong!");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
        Log.i("TAG","poiItem---"+item.toString());
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        Log.i("TAG",rcode+"------");
        // A result code of 0 is taken as success. Any other code, or a null result, produces only
        // the log line above.
        if (rcode == 0) {
            if (poiResult != null) {
                List<AddressBean> list = new ArrayList<>();
                ArrayList<PoiItem> items = poiResult.getPois();
                Log.i("TAG","items---"+items.size());
                // Each POI's coordinates, title and snippet go into an AddressBean, with longitude
                // passed before latitude.
                for (PoiItem item : items) {
                    LatLonPoint latLonPoint = item.getLatLonPoint();
                    double longitude = latLonPoint.getLongitude();
                    double latitude = latLonPoint.getLatitude();
                    String title = item.getTitle();
                    String text = item.getSnippet();
                    AddressBean bean = new AddressBean(longitude, latitude, title, text);
                    list.add(bean);
                    Log.i("TAG","title---"+title+"--text--"+text);
                }

            }
        }
    }
}
